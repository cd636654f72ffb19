// Stand-in for the ad SDK's splash activity, which no registry here serves (see README.md).
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/** The Activity that HNSplashMgr shows the splash in and leaves for the entry class. */
public class HNSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HNSplashMgr.getInstance().activity = this;
    }
}
