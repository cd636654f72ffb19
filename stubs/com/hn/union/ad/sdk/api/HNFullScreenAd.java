// Stand-in for the ad SDK's interstitial, full-screen video and reward video ads, which no registry
// here serves (see README.md). It shows a plain placeholder, no real ad, and reaches no network.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNFullScreenAd {
    private static final long DISPLAY_MILLIS = 5000;

    private final Activity activity;
    private final boolean reward;
    private final IHNAdListener listener;
    private volatile boolean ready;

    /** reward: a reward video, which reports onAdReward when it closes. */
    public HNFullScreenAd(Activity activity, boolean reward, IHNAdListener listener) {
        this.activity = activity;
        this.reward = reward;
        this.listener = listener;
    }

    public void loadAd(String id) {
        ready = !TextUtils.isEmpty(id);
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(new HNAdError("empty ad id"));
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Main thread: shows the placeholder until it is tapped or its display time is over. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        View view = HNViewAd.placeholder(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (reward) {
                    listener.onAdReward();
                }
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, DISPLAY_MILLIS);
    }
}
