/*
 * Draws a thread's title as a text Layout built by ThreadNameViewComputer. The layout is rebuilt
 * when the thread changes and when the view's size changes, so the text fits the current width.
 * Each rebuild also sets the text as the content description. onDraw needs a built layout, so
 * setThreadSummary or onSizeChanged must run before the first draw.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;

import com.Lorlanix.GreenMessenger.common.ui.widgets.text.ThreadNameViewComputer;
import com.Lorlanix.GreenMessenger.common.util.SizeUtil;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A thread's title: its name, or its members' names fitted to the room there is. The text is also
 * the view's content description.
 */
public class ThreadTitleView extends android.view.View {
    private final ThreadNameViewComputer computer;
    private final List<TextPaint> paints;
    private ThreadSummary thread;
    private Layout layout;

    public ThreadTitleView(Context context) {
        super(context);
        computer = FbInjector.get(context).getInstance(ThreadNameViewComputer.class);
        // Two paints, at 18 and 14 sp, are passed together to the computer.
        paints = ImmutableList.of(createPaint(context, 18), createPaint(context, 14));
    }

    private static TextPaint createPaint(Context context, int sp) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(SizeUtil.spToPx(context, sp));
        return paint;
    }

    public void setThreadSummary(ThreadSummary thread) {
        this.thread = thread;
        buildLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding here makes the text fit the new width after layout or rotation.
        buildLayout();
    }

    private void buildLayout() {
        // This is the width left inside the padding. It is 0 or less before the view has been
        // measured.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // An unknown width is passed as Integer.MAX_VALUE / 2, so the width is not limited. An
        // unknown height is passed as -1.
        layout = computer.buildLayout(paints, thread, width > 0 ? width : Integer.MAX_VALUE / 2,
                Layout.Alignment.ALIGN_NORMAL, 2, getHeight() > 0 ? getHeight() : -1);
        // The content description is set from the same text that is drawn.
        setContentDescription(layout.getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // This centres the text vertically. For example, with a view height of 100 and a layout
        // height of 40, the text is drawn 30 pixels down.
        canvas.translate(getPaddingLeft(), (getHeight() - layout.getHeight()) / 2);
        layout.draw(canvas);
        canvas.restore();
    }
}
