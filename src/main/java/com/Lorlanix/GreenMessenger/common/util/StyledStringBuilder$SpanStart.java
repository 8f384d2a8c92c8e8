/*
 * Records where an open span began in the text, with the span object and the flags to apply when
 * it is closed.
 */
package com.Lorlanix.GreenMessenger.common.util;

class StyledStringBuilder$SpanStart {
    final int start;
    final Object span;
    final int flags;

    public StyledStringBuilder$SpanStart(int start, Object span, int flags) {
        this.start = start;
        this.span = span;
        this.flags = flags;
    }
}
