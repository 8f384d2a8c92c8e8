/*
 * Builds a SpannableStringBuilder by appending plain text or resource strings while opening and
 * closing spans around the appended parts. Open spans are kept on a stack with their start offsets
 * and are applied when they are closed. replaceAndSpan swaps the first literal match of a string
 * for new text and styles it, and build copies the result.
 */
package com.Lorlanix.GreenMessenger.common.util;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyledStringBuilder {
    private final Resources resources;
    /**
     * Stack of open spans, newest first, so endSpan always closes the innermost one.
     */
    private LinkedList<StyledStringBuilder$SpanStart> spanStarts =
            Lists.newLinkedList();
    private SpannableStringBuilder text = new SpannableStringBuilder();

    public StyledStringBuilder(Resources resources) {
        this.resources = resources;
    }

    public StyledStringBuilder appendResource(int resource) {
        String label = resources.getString(resource);
        text.append(label);
        return this;
    }

    public StyledStringBuilder append(String string) {
        text.append(string);
        return this;
    }

    public StyledStringBuilder startSpan(Object span, int flags) {
        spanStarts.addFirst(new StyledStringBuilder$SpanStart(text.length(), span, flags));
        return this;
    }

    public StyledStringBuilder endSpan() {
        // Calling endSpan with no open span throws IllegalStateException.
        Preconditions.checkState(!spanStarts.isEmpty());
        StyledStringBuilder$SpanStart start = spanStarts.removeFirst();
        text.setSpan(start.span, start.start, text.length(), start.flags);
        return this;
    }

    public StyledStringBuilder replaceAndSpan(String find, String replace, Object span, int flags) {
        // All spans must be closed, since a replacement would shift the text that the stored start
        // offsets point into.
        Preconditions.checkState(spanStarts.isEmpty());

        // Pattern.quote makes find match literally, so regex characters in it have no special
        // meaning; only the first match is replaced.
        Pattern pattern = Pattern.compile(Pattern.quote(find));
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            text.replace(start, end, replace);
            text.setSpan(span, start, start + replace.length(), flags);
        }
        return this;
    }

    public SpannableString build() {
        return new SpannableString(text);
    }
}
