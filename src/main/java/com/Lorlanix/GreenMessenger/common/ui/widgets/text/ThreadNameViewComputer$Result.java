/*
 * Pairs the paint chosen by the name-fitting step with the lines of text to be drawn using it.
 */
package com.Lorlanix.GreenMessenger.common.ui.widgets.text;

import android.text.TextPaint;

import java.util.List;

class ThreadNameViewComputer$Result {
    final TextPaint paint;
    final List<String> names;

    public ThreadNameViewComputer$Result(TextPaint paint, List<String> names) {
        this.paint = paint;
        this.names = names;
    }
}
