package com.Lorlanix.GreenMessenger.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding qualifier: an object bound to the application's context rather than a screen's.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface FromApplication {
}
