// Stand-in for the ad SDK's splash manager, which no registry here serves (see README.md).
// It shows no real ad: the splash activity's own screen stands for it.
package com.hn.union.ad.sdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {
    private static final long DISPLAY_MILLIS = 2000;
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();

    private final Handler handler = new Handler(Looper.getMainLooper());
    HNSplashActivity activity;
    private IHNAdListener listener;
    private volatile String entryClsNm;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    /** Callable from any thread: shows the splash, then enters the entry class and finishes the splash. */
    public void showSplash(String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                        activity.startActivity(new Intent().setClassName(activity, entryClsNm));
                        activity.finish();
                    }
                }, DISPLAY_MILLIS);
            }
        });
    }
}
