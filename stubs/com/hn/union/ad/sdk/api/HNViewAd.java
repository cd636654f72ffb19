// Stand-in for the ad SDK's banner and feed ads, which no registry here serves (see README.md).
// It shows a plain placeholder, no real ad, and reaches no network.
package com.hn.union.ad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class HNViewAd {
    private final ViewGroup container;
    private TextView view;

    /** container: where the app wants the ad shown. */
    public HNViewAd(ViewGroup container) {
        this.container = container;
    }

    /** Main thread. The id is not checked: there is no ad server to ask. */
    public void show(String id) {
        if (view == null) {
            view = placeholder(container.getContext());
            float density = container.getResources().getDisplayMetrics().density;
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * density));
        }
    }

    /** Main thread. */
    public void hide() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
