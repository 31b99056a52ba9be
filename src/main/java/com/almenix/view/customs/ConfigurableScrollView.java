/*
 * Scroll view that, when it scrolls to bring a child rectangle into view, moves an extra offset
 * further in the same direction.
 */
package com.almenix.view.customs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ConfigurableScrollView extends ScrollView {

    private int scrollOffset = 0;

    public ConfigurableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The two-argument constructor defaults the extra offset to 200.
        scrollOffset = 200;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {

        int scrollDelta = super.computeScrollDeltaToGetChildRectOnScreen(rect);
        // The sign is kept and the offset added to the size: with offset 200, a delta of -30
        // becomes -230, and 0 stays 0.
        return (int) Math.signum(scrollDelta) * (Math.abs(scrollDelta) + scrollOffset);
    }

    public void setScrollOffset(int newOffset) {

        this.scrollOffset = newOffset;
    }

    public ConfigurableScrollView(Context context, AttributeSet attrs, int offset) {
        super(context, attrs);

        scrollOffset = offset > 0 ? offset : 0;
    }
}
