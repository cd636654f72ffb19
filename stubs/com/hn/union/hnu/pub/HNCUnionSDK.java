// Stand-in for the ad SDK's entry point, which no registry here serves (see README.md).
// There is no ad server here, so custom data always fails.
package com.hn.union.hnu.pub;

import android.app.Activity;

import com.hn.union.ad.sdk.platform.IHNCustomListener;

public class HNCUnionSDK {
    /** Answers on the main thread with a JSON object text, a JavaScript value the app passes on as it is. */
    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail("{\"code\":-1,\"msg\":\"no ad server\"}");
            }
        });
    }
}
