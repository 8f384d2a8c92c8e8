package com.Lorlanix.GreenMessenger.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding qualifier: the signed-in user.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface MeUser {
}
