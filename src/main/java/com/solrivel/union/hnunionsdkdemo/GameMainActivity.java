/*
 * onCreate stacks three children in a FrameLayout: the WebView at index 0, then a bottom banner
 * layout and a centred feed layout drawn above it. It then loads the page, binds two banner and
 * two feed view ads to those layouts and starts loading every full-screen ad. The static fields
 * are set in onCreate and read by the static show methods, so those methods need onCreate to have
 * run. Every ad's listener logs its events; the full video's listener also keeps isFull up to
 * date, and each reward video's listener passes its slot number, 1 or 2, to the page.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hn.union.ad.sdk.api.HNFullScreenAd;
import com.hn.union.ad.sdk.api.HNViewAd;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * 游戏主界面: the game page in a WebView, with JavaToJs as its JavaScript bridge. The static
 * methods are called by JavaToJs on the WebView's own thread, so view work goes through
 * runOnUiThread.
 */
public class GameMainActivity extends Activity {
    private static final String TAG = GameMainActivity.class.getSimpleName();
    static final String GAME_URL = "file:///android_asset/index.html";

    /**
     * Set in onCreate and dereferenced by every static show method, so none of them may run before
     * the Activity is created.
     */
    public static GameMainActivity mGameMainActivity;
    public static WebView webview;
    /** True from the full-screen video's show until it is dismissed. */
    public static volatile boolean isFull;

    public HNFullScreenAd interstitialAd;
    public HNFullScreenAd interstitialAd2;
    public HNFullScreenAd interstitialAd3;
    public HNFullScreenAd interstitialAd4;
    HNFullScreenAd fullVideoAd;
    HNFullScreenAd rewardVideoAd;
    HNFullScreenAd rewardVideoAd2;
    HNViewAd bannerAd;
    HNViewAd bannerAd2;
    HNViewAd feedAd;
    HNViewAd feedAd2;
    JavaToJs javaToJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;
        Utils.changeFullScreen(this, true);
        FrameLayout root = new FrameLayout(this);
        webview = new WebView(this);
        // The page's scripts, and any calls it makes through the interface added next, need
        // JavaScript on.
        webview.getSettings().setJavaScriptEnabled(true);
        javaToJs = new JavaToJs();
        // The page reaches the bridge under the global name JavaToJs; GameAppTest looks the object
        // up by the same name.
        webview.addJavascriptInterface(javaToJs, "JavaToJs");
        // Added first, so the ad layouts added after it draw on top; GameAppTest finds the banner
        // layout at index 1 and the feed layout at index 2.
        root.addView(webview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout bannerLayout = addAdLayout(root, Gravity.BOTTOM);
        LinearLayout feedLayout = addAdLayout(root, Gravity.CENTER);
        setContentView(root);
        webview.loadUrl(GAME_URL);

        // Both banner ads share one vertical layout, so when both show they stack rather than
        // overlap; the same holds for the two feed ads.
        bannerAd = new HNViewAd(bannerLayout);
        bannerAd2 = new HNViewAd(bannerLayout);
        feedAd = new HNViewAd(feedLayout);
        feedAd2 = new HNViewAd(feedLayout);
        // createAd starts loading at once, so each ad can be ready before the page first asks for
        // it.
        interstitialAd = createAd(false, AdConstant.INTERSTITIAL_ID, new AdListener("interstitial"));
        interstitialAd2 = createAd(false, AdConstant.INTERSTITIAL_ID2, new AdListener("interstitial2"));
        interstitialAd3 = createAd(false, AdConstant.INTERSTITIAL_ID3, new AdListener("interstitial3"));
        interstitialAd4 = createAd(false, AdConstant.INTERSTITIAL_ID4, new AdListener("interstitial4"));
        // The subclass calls super first, so the logging is kept and isFull changes only after it.
        fullVideoAd = createAd(false, AdConstant.FULLVIDEO_ID, new AdListener("fullVideo") {
            @Override
            public void onAdShow() {
                super.onAdShow();
                isFull = true;
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                isFull = false;
            }
        });
        // The reward flag is true here; the reward handler tells the page which slot paid out, 1
        // for this ad and 2 for the next.
        rewardVideoAd = createAd(true, AdConstant.REWARDVIDEO_ID, new AdListener("rewardVideo") {
            @Override
            public void onAdReward() {
                super.onAdReward();
                javaToJs.send(1);
            }
        });
        rewardVideoAd2 = createAd(true, AdConstant.REWARDVIDEO_ID2, new AdListener("rewardVideo2") {
            @Override
            public void onAdReward() {
                super.onAdReward();
                javaToJs.send(2);
            }
        });
    }

    /**
     * Full width and wrap-content height, placed by gravity inside the FrameLayout; with no
     * children the layout is 0 pixels tall and covers nothing of the page.
     */
    private LinearLayout addAdLayout(FrameLayout root, int gravity) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        root.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return layout;
    }

    /**
     * reward selects a reward video; loadAd runs straight away with the same id that showAd later
     * reloads with.
     */
    private HNFullScreenAd createAd(boolean reward, String id, IHNAdListener listener) {
        HNFullScreenAd ad = new HNFullScreenAd(this, reward, listener);
        ad.loadAd(id);
        return ad;
    }

    /**
     * Each static setter picks one ad field and its id; setViewAdShow does the work on the UI
     * thread.
     */
    public static void setBannerShow(boolean show) {
        setViewAdShow(mGameMainActivity.bannerAd, AdConstant.BANNER_ID, show);
    }

    public static void setBannerShow2(boolean show) {
        setViewAdShow(mGameMainActivity.bannerAd2, AdConstant.BANNER_ID2, show);
    }

    public static void setFeedShow1(boolean show) {
        setViewAdShow(mGameMainActivity.feedAd, AdConstant.FEED_ID, show);
    }

    public static void setFeedShow2(boolean show) {
        setViewAdShow(mGameMainActivity.feedAd2, AdConstant.FEED_ID2, show);
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them; runOnUiThread runs at
     * once when already on the UI thread and otherwise posts to it.
     */
    private static void setViewAdShow(final HNViewAd ad, final String id, final boolean show) {
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    ad.show(id);
                } else {
                    ad.hide();
                }
            }
        });
    }

    public static void showInterstitialAd() {
        showAd(mGameMainActivity.interstitialAd, AdConstant.INTERSTITIAL_ID);
    }

    public static void showInterstitialAd2() {
        showAd(mGameMainActivity.interstitialAd2, AdConstant.INTERSTITIAL_ID2);
    }

    public static void showInterstitialAd3() {
        showAd(mGameMainActivity.interstitialAd3, AdConstant.INTERSTITIAL_ID3);
    }

    public static void showInterstitialAd4() {
        showAd(mGameMainActivity.interstitialAd4, AdConstant.INTERSTITIAL_ID4);
    }

    public static void showFullVideoAd() {
        showAd(mGameMainActivity.fullVideoAd, AdConstant.FULLVIDEO_ID);
    }

    public static void showRewardVideoAd() {
        showAd(mGameMainActivity.rewardVideoAd, AdConstant.REWARDVIDEO_ID);
    }

    public static void showRewardVideoAd2() {
        showAd(mGameMainActivity.rewardVideoAd2, AdConstant.REWARDVIDEO_ID2);
    }

    /** Shows the ad when it is ready, else loads it. */
    private static void showAd(final HNFullScreenAd ad, final String id) {
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad.isReady()) {
                    ad.show();
                } else {
                    ad.loadAd(id);
                }
            }
        });
    }

    public void onExit() {
        finish();
    }

    /**
     * Static and holding only a slot name, so the logs tell the slots apart; the anonymous
     * subclasses in onCreate call super to keep this logging.
     */
    private static class AdListener implements IHNAdListener {
        private final String name;

        AdListener(String name) {
            this.name = name;
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, name + " onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            Log.i(TAG, name + " onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
            Log.i(TAG, name + " onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, name + " onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, name + " onAdDismissed");
        }

        @Override
        public void onAdReward() {
            Log.i(TAG, name + " onAdReward");
        }
    }
}
