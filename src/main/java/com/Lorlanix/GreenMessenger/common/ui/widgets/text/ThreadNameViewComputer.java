/*
 * Builds a text layout naming a conversation thread. A thread with its own name is drawn with the
 * first candidate paint. Otherwise the participant names from ThreadDisplayCache are fitted: each
 * paint is tried in order for a single line, and if none fits, the last paint is used with the
 * names spread over several lines and a count of the names left out. The fitting step returns a
 * paint and a list of lines, which createLayout joins with newlines into a StaticLayout.
 */
package com.Lorlanix.GreenMessenger.common.ui.widgets.text;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.PeekingIterator;

import java.util.List;

public class ThreadNameViewComputer {
    private ThreadDisplayCache threadDisplayCache;
    private Resources resources;

    public ThreadNameViewComputer(ThreadDisplayCache threadDisplayCache, Resources resources) {
        this.threadDisplayCache = threadDisplayCache;
        this.resources = resources;
    }

    /**
     * candidatePaints must hold at least one paint, since the first is read unconditionally. A
     * null thread yields a layout of empty text, and maxLines and maxHeight only matter for
     * unnamed threads.
     */
    public Layout buildLayout(List<TextPaint> candidatePaints,
            ThreadSummary thread, int maxWidth, Layout.Alignment alignment, int maxLines, int maxHeight) {
        TextPaint paintToUse;
        Layout layout;

        paintToUse = candidatePaints.get(0);
        if (thread == null) {
            layout = createLayout(ImmutableList.<String>of(), paintToUse, maxWidth, alignment);
        } else {
            if (thread.hasName()) {
                layout = createLayout(ImmutableList.of(thread.getName()),
                        paintToUse, maxWidth, alignment);
            } else {
                List<String> shortNames = threadDisplayCache.getParticipantNames(thread);
                ThreadNameViewComputer$Result result =
                        fitNames(candidatePaints, shortNames, maxWidth, maxLines, maxHeight);
                layout = createLayout(result.names, result.paint, maxWidth, alignment);
            }
        }
        return layout;
    }

    /**
     * Fits the names into lines of the given width. The first paint that fits all names on a
     * single line is used; otherwise the last paint is used and the names are spread over at
     * most maxLines lines, ending with a count of the names left out.
     */
    private ThreadNameViewComputer$Result fitNames(List<TextPaint> candidatePaints,
            List<String> rawNames, int maxWidth, int maxLines, int maxHeight) {
        // With no participants the joined text is the no-participants string; that list has fewer
        // than two names, so the string is returned as a single line whatever its width.
        String mashed = joinNames(rawNames);
        for (TextPaint candidate : candidatePaints) {
            ThreadNameViewComputer$Result result = fitSingleLine(candidate, mashed, maxWidth);
            if (result != null) {
                return result;
            }
        }

        // A negative height limit means the height is not limited.
        if (maxHeight < 0) {
            maxHeight = Integer.MAX_VALUE;
        }

        // Nothing fit on a single line, so use the last (smallest) paint
        TextPaint paint = candidatePaints.get(candidatePaints.size() - 1);

        if (rawNames.size() < 2) {
            // Only one name, so it is not split up
            return new ThreadNameViewComputer$Result(paint, ImmutableList.of(mashed));
        }
        // othersCount counts the names not yet placed on any line: it starts at the total and
        // drops by one for each name appended.
        int othersCount = rawNames.size();

        // Always leave room for at least one line, however small the height limit is
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.bottom - metrics.top;
        float remainingHeight = Math.max(maxHeight, lineHeight);

        // The count label is measured for a number with as many digits as the total name count, so
        // the reserved room is fixed before it is known how many names will be left out.
        float plusOthersWidth = paint.measureText(formatOthersCount(placeholderWidth(rawNames
                .size())));

        // Format the text based on width and number of lines available and
        // distribute as appropriate
        PeekingIterator<String> mutableNamesLeft =
                Iterators.peekingIterator(rawNames.iterator());

        List<String> namesToDraw = Lists.newArrayList();

        // Each pass builds one line; the loop ends when the line budget or the height runs out or
        // when every name has been placed.
        while (maxLines > 0 && othersCount > 0 && remainingHeight >= lineHeight) {
            maxLines -= 1;
            remainingHeight -= lineHeight;

            StringBuilder lineBuilder = new StringBuilder();
            float remainingWidth = maxWidth;

            while (mutableNamesLeft.hasNext()) {
                String names = mutableNamesLeft.peek();
                // The separator goes after every name except the last remaining one, and its width
                // is measured together with the name.
                if (othersCount > 1) {
                    names += ", ";
                }

                float desiredWidth = paint.measureText(names);

                // True when at least one more line can follow this one, so the current line is not
                // the last.
                if (maxLines > 0 && remainingHeight >= lineHeight) {
                    // More lines follow, so add names as long as there is space remaining
                    if (desiredWidth < remainingWidth) {
                        mutableNamesLeft.next();
                        othersCount -= 1;
                        lineBuilder.append(names);
                    } else {
                        break;
                    }
                } else if (othersCount > 1) {
                    // Last line: leave room for the count of the names that don't fit
                    if (remainingWidth - desiredWidth < plusOthersWidth) {
                        // The count includes the current name, which is not placed; e.g. with five
                        // names left and too little room for the next, the line ends with the
                        // label formatted with 5.
                        lineBuilder.append(formatOthersCount(othersCount));
                        break;
                    } else {
                        mutableNamesLeft.next();
                        othersCount -= 1;
                        lineBuilder.append(names);
                    }
                } else {
                    if (remainingWidth < desiredWidth) {
                        lineBuilder.append(formatOthersCount(1));
                    } else {
                        mutableNamesLeft.next();
                        othersCount -= 1;
                        lineBuilder.append(names);
                    }
                }
                remainingWidth -= desiredWidth;
            }

            namesToDraw.add(lineBuilder.toString());
        }

        return new ThreadNameViewComputer$Result(paint, namesToDraw);
    }

    private StaticLayout createLayout(List<String> lines, TextPaint selectedPaint, int maxWidth,
            Layout.Alignment alignment) {
        StaticLayout layout;
        // A null list gives a null layout, while an empty list gives a layout of empty text.
        if (lines == null) {
            layout = null;
        } else {
            StringBuilder text = new StringBuilder();
            boolean isFirst = true;
            for (String line : lines) {
                if (!isFirst) {
                    text.append("\n");
                }
                text.append(line);

                isFirst = false;
            }

            String textToDraw = text.toString();

            // The layout width is 16384 rather than maxWidth; maxWidth is passed instead as the
            // width at which text is ellipsized with TruncateAt.END. Line spacing is unscaled,
            // with no extra spacing and no font padding.
            layout = new StaticLayout(textToDraw,
                    0, textToDraw.length(), selectedPaint, 16384,
                    alignment, 1.0f, 0.0f, false, TextUtils.TruncateAt.END, maxWidth);
        }

        return layout;
    }

    /**
     * Determine whether these names fit on a single line or not.
     */
    private ThreadNameViewComputer$Result fitSingleLine(TextPaint candidatePaint, String mashed,
            int maxWidth) {
        float desiredWidth = candidatePaint.measureText(mashed);

        // The fit test is strict: text exactly maxWidth wide does not count as fitting, so the
        // next paint is tried.
        if (desiredWidth < maxWidth) {
            return new ThreadNameViewComputer$Result(candidatePaint, ImmutableList.of(mashed));
        }

        return null;
    }

    private String joinNames(List<String> names) {
        // Names are joined with a comma and a space, e.g. [Ann, Bo] gives "Ann, Bo".
        return names.size() > 0
                ? Joiner.on(", ").join(names)
                : resources.getString(R.string.thread_name_no_participants);
    }

    private String formatOthersCount(int othersCount) {
        // Fills the more-participants string resource with the count as its format argument.
        return resources.getString(R.string.thread_name_more_participants,
                othersCount);
    }

    /**
     * Returns a number with as many digits as participantCount, each digit an 8: e.g. 37 has a
     * log10 of about 1.57, which gives 2 digits and 88, and 100 gives 888. It is only called with
     * at least two names.
     */
    private int placeholderWidth(int participantCount) {
        int digitCount = (int) Math.log10(participantCount) + 1;
        int widthPlaceholder = 0;
        while (digitCount > 0) {
            widthPlaceholder *= 10;
            widthPlaceholder += 8;
            digitCount -= 1;
        }

        return widthPlaceholder;
    }
}
