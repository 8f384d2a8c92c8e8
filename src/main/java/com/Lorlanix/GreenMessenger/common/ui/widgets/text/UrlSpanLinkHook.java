/*
 * Adds press-and-click handling for URLSpan links in a TextView through the TextViewHook
 * callbacks. A down event records the URLSpan under the finger and requests a redraw, and draw
 * then fills that span's selection path with the highlight paint. An up event over the same span
 * clears the press and calls the span's onClick; an up elsewhere or a cancel just clears it.
 * pressedSpan is the only state shared between touch handling and drawing.
 */
package com.Lorlanix.GreenMessenger.common.ui.widgets.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class UrlSpanLinkHook implements TextViewHook {
    private final TextView textView;
    /**
     * The span under the last down event, or null; while it is non-null a highlight is drawn and
     * onTouchEvent returns true.
     */
    private URLSpan pressedSpan;
    private final Paint highlightPaint;
    private Rect bounds = new Rect();

    public UrlSpanLinkHook(TextView textView) {
        this(textView, Color.LTGRAY);
    }

    public UrlSpanLinkHook(TextView textView, int highlightColor) {
        this.textView = textView;

        highlightPaint = new Paint();
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Text without spans can hold no URLSpan, so the event is not consumed.
        if (textView.getText() instanceof Spanned) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = getSpanAt(ev);
                textView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (pressedSpan != null) {
                    // Compared by identity: the click fires only if the up event lands on the same
                    // span instance as the down event.
                    if (pressedSpan == getSpanAt(ev)) {
                        URLSpan span = pressedSpan;
                        // The press is cleared and a redraw requested before onClick runs, so the
                        // next draw shows no highlight.
                        pressedSpan = null;

                        textView.invalidate();

                        span.onClick(textView);
                    } else {
                        pressedSpan = null;
                        textView.invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressedSpan != null) {
                    pressedSpan = null;
                    textView.invalidate();
                }
                break;
            default:
                break;
            }
            return pressedSpan != null;
        } else {
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (pressedSpan != null) {
            canvas.save();
            Rect bounds = getContentBounds();
            // Layout coordinates start at the padded content origin, so the canvas is shifted by
            // the total left and top padding before the path is drawn.
            canvas.translate(bounds.left, bounds.top);

            Layout layout = textView.getLayout();
            Spanned spannable = (Spanned) textView.getText();

            int start = spannable.getSpanStart(pressedSpan);
            int end = spannable.getSpanEnd(pressedSpan);
            Path path = new Path();
            // Fills path with the region covering the span's characters, which may cover several
            // lines.
            layout.getSelectionPath(start, end, path);

            canvas.drawPath(path, highlightPaint);
            canvas.restore();
        }
    }

    private URLSpan getSpanAt(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        Rect bounds = getContentBounds();
        if (bounds.contains(x, y)) {
            // Turns view coordinates into layout coordinates; a touch in the padding has already
            // returned null without the layout being consulted.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            Spanned spanned = (Spanned) textView.getText();
            // A zero-length range returns the spans covering that offset; when several overlap,
            // the first in the returned array is used.
            URLSpan[] spans = spanned.getSpans(offset, offset, URLSpan.class);

            return spans.length > 0 ? spans[0] : null;
        }

        return null;
    }

    private Rect getContentBounds() {
        Rect bounds = new Rect(0, 0, textView.getWidth(), textView.getHeight());
        bounds.left += textView.getTotalPaddingLeft();
        bounds.top += textView.getTotalPaddingTop();
        bounds.bottom -= textView.getTotalPaddingBottom();
        bounds.right -= textView.getTotalPaddingRight();
        return bounds;
    }
}
