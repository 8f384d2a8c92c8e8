package com.Lorlanix.GreenMessenger.compose;

/**
 * Whether the composer is a single line under the messages or open for writing.
 */
public enum ComposeMode {
    SHRUNK,
    EXPANDED,
}
