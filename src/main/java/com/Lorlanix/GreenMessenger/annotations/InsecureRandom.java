package com.Lorlanix.GreenMessenger.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding qualifier: a Random that need not be secure.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface InsecureRandom {
}
