/*
 * Draws a thin line along the bottom edge of its bounds, with height and color set by focus: 2
 * pixels in the focused color when focused, 1 pixel in the normal color otherwise. onStateChange
 * keeps the focus flag and reports a change only when it flips, and draw reads that flag each time
 * it paints.
 */
package com.yy.only.base.share;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

final class FocusIndicatorDrawable extends Drawable {
    int focusedColor;
    int normalColor;
    boolean focused = false;
    Paint paint = new Paint();
    private static final int[] FOCUSED_STATE = new int[]{android.R.attr.state_focused};

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final boolean onStateChange(int[] states) {
        // Matches only when state_focused is in the given set; returning true marks the look as
        // changed so the line is redrawn, and false leaves it as is.
        boolean focused = StateSet.stateSetMatches(FOCUSED_STATE, states);
        if (this.focused != focused) {
            this.focused = focused;
            return true;
        }
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Rect rect = new Rect();
        rect.bottom = bounds.bottom;
        rect.left = bounds.left;
        rect.right = bounds.right;
        if (this.focused) {
            // Example: with a bounds bottom of 48, the focused rect spans 46 to 48 and the
            // unfocused one spans 47 to 48, both across the full width.
            rect.top = rect.bottom - 2;
            this.paint.setColor(this.focusedColor);
        } else {
            rect.top = rect.bottom - 1;
            this.paint.setColor(this.normalColor);
        }
        canvas.drawRect(rect, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public FocusIndicatorDrawable(int focusedColor, int normalColor) {
        this.focusedColor = focusedColor;
        this.normalColor = normalColor;
    }
}
