// Stand-in for the B4A RecyclerView wrapper's helpers; written from this app's callers.
package com.aghajari.rv;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class Amir_RVUtils {
    /** Height in pixels that text takes in the TextView at its width (or on one line if it has none yet). */
    public int GetTextHeight(TextView tv, CharSequence text) {
        int w = tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : tv.getWidth();
        w -= tv.getPaddingLeft() + tv.getPaddingRight();
        if (w <= 0) w = (int) Math.ceil(Layout.getDesiredWidth(text, tv.getPaint())) + 1;
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build();
        return l.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
    }
}
