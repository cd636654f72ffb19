/*
 * A TextView that always reports focus, so its marquee keeps scrolling without taking focus.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * 标题文字视图: a one-line title whose marquee scrolls without the view holding the focus.
 */
class TitleTextView extends TextView {

    TitleTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        // Marquee text scrolls only while its view is focused or selected.
        return true;
    }
}
