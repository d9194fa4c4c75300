package com.base.lib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text piece by piece: each setClickSpan applies to the piece appended just
 * before it; create() sets the text.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the most recently appended piece. setClickSpan covers lastStart to the current end,
     * so call it right after the piece it belongs to.
     */
    private int lastStart;
    private boolean hasClick;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * Appends the drawable resource as an image; align is ImageSpan's ALIGN_BOTTOM (0),
     * ALIGN_BASELINE (1) or ALIGN_CENTER (2).
     */
    public SpanUtils appendImage(int resId, int align) {
        lastStart = builder.length();
        // An ImageSpan needs one character to draw over; this space is that character.
        builder.append(" ");
        builder.setSpan(new ImageSpan(textView.getContext(), resId, align), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        // Before any append, lastStart is 0, so the span then covers everything built so far.
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasClick = true;
        return this;
    }

    public SpannableStringBuilder create() {
        if (hasClick) {
            // ClickableSpan gets no taps unless the TextView has LinkMovementMethod, so it is set
            // only when a click span exists.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
        return builder;
    }
}
