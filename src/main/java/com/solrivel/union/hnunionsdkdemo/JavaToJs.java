/*
 * Bridge object that a WebView page calls through onMessage with '&'-separated commands. Each
 * command drives a static ad action on GameMainActivity, such as showing an interstitial, toggling
 * a banner or feed, or exiting. Results flow back to the page as javascript: URLs loaded into
 * GameMainActivity.webview: onMessage(value) through send, or Listener(value) with the SDK's
 * custom data. Both directions need GameMainActivity.mGameMainActivity and webview to be set
 * already.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;

public class JavaToJs {
    /**
     * Exposed to page JavaScript; the WebView calls it on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public void onMessage(String message) {
        Log.d("[AdManager]", message);
        // Splits a message such as "banner&2&1" into "banner", "2" and "1", which leads to
        // setBannerShow2(true). A command that lacks a part it reads, such as "banner&1", throws
        // ArrayIndexOutOfBoundsException, and unknown commands are ignored.
        String[] ws = message.split("&");
        if (ws[0].equals("banner")) {
            //广告位1
            if (ws[1].equals("1")) {
                GameMainActivity.setBannerShow(ws[2].equals("1"));
                //广告位2
            } else if (ws[1].equals("2")) {
                GameMainActivity.setBannerShow2(ws[2].equals("1"));
            }
            //插屏
        } else if (ws[0].equals("inter")) {
            // Interstitial requests are dropped while GameMainActivity.isFull is set.
            if (GameMainActivity.isFull) {
                return;
            }
            if (ws[1].equals("1")) {
                GameMainActivity.showInterstitialAd();
            } else if (ws[1].equals("2")) {
                GameMainActivity.showInterstitialAd2();
            } else if (ws[1].equals("3")) {
                GameMainActivity.showInterstitialAd3();
            }  else if (ws[1].equals("4")) {
                GameMainActivity.showInterstitialAd4();
            }
            //视频
        } else if (ws[0].equals("full")) {
            GameMainActivity.showFullVideoAd();
            //激励视频
        } else if (ws[0].equals("reward")) {
            // Any slot other than "1" goes to the second reward video.
            if (ws[1].equals("1")) {
                GameMainActivity.showRewardVideoAd();
            } else {
                GameMainActivity.showRewardVideoAd2();
            }
            //信息流
        } else if (ws[0].equals("feed")) {
            if (ws[1].equals("1")) {
                GameMainActivity.setFeedShow1(ws[2].equals("1"));
            } else if (ws[1].equals("2")) {
                GameMainActivity.setFeedShow2(ws[2].equals("1"));
            } else if (ws[1].equals("3")) {
            }
        } else if (ws[0].equals("config")) {
            requestCustomData();
        } else if (ws[0].equals("yujiazai")) {
           yujiazai();
        }else if (ws[0].equals("exit")) {
           GameMainActivity.mGameMainActivity.onExit();
        }


    }

    /**
     * Passes an int to the page's onMessage function; loadUrl is posted to the UI thread because
     * WebView calls must run there.
     */
    @JavascriptInterface
    public void send(int value) {
        final String url = "javascript:onMessage(" + value + ")";
        GameMainActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.webview.loadUrl(url);
            }
        });
    }

    /**
     * Both outcomes call the page's Listener function with the SDK's string inserted unquoted, so
     * that string must already be valid JavaScript, such as a JSON object.
     */
    public void requestCustomData() {
        /**
         * 请求接口 获取相关广告联盟数据。参数{@link IHNCustomListener}
         */
        Log.d("AdManager", "requestCustomData");

        HNCUnionSDK.requestCustomData(GameMainActivity.mGameMainActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String value) {
                Log.d("[AdManager]", value);
                String url = "javascript:Listener(" + value + ")";
                GameMainActivity.webview.loadUrl(url);
            }

            @Override
            public void onFail(String value) {
                Log.d("[AdManager]", value);
                String url = "javascript:Listener(" + value + ")";
                GameMainActivity.webview.loadUrl(url);
            }
        });
    }

    /**
     * Starts loading at most one interstitial per call: the first one that is not ready, checked
     * in order 1 to 4. With ad 1 ready and ad 2 not, it loads INTERSTITIAL_ID2 and returns,
     * leaving 3 and 4 for later calls. With all four ready it does nothing.
     */
    public void yujiazai() {
        if (!GameMainActivity.mGameMainActivity.interstitialAd.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
            return;
        }
        if (!GameMainActivity.mGameMainActivity.interstitialAd2.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
            return;
        }
        if (!GameMainActivity.mGameMainActivity.interstitialAd3.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd3.loadAd(AdConstant.INTERSTITIAL_ID3);
            return;
        }
        if (!GameMainActivity.mGameMainActivity.interstitialAd4.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd4.loadAd(AdConstant.INTERSTITIAL_ID4);
            return;
        }
    }
}
