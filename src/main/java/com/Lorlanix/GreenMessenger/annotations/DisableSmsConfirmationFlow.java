package com.Lorlanix.GreenMessenger.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding qualifier: the flag that turns the SMS confirmation flow off.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface DisableSmsConfirmationFlow {
}
