package com.Lorlanix.GreenMessenger.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding qualifier: the flag that asks the server to profile its calls.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface PhpProfiling {
}
