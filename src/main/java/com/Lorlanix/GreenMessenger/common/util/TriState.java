/*
 * A yes or no value with a third UNSET state that is distinct from both.
 */
package com.Lorlanix.GreenMessenger.common.util;

public enum TriState {
    YES,
    NO,
    UNSET
}
