/*
 * Robolectric tests of the game app, driven through the JavaToJs bridge. startGame builds
 * GameMainActivity and takes the bridge object registered on the static WebView; the tests then
 * send messages as the page would. Results are read from the view tree, the ads' ready flags, the
 * latest shown Dialog and the last URL the WebView loaded. Full-screen ads appear as Dialogs here,
 * so closing one and idling the main looper drives their reward and dismiss callbacks.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hn.union.ad.sdk.api.HNFullScreenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    private GameMainActivity game;
    private JavaToJs bridge;

    @After
    public void tearDown() {
        // isFull is static, so a test that leaves it true would block interstitials in the next
        // test.
        GameMainActivity.isFull = false;
    }

    /** A1, and the README's start: the launcher intent, through the splash, into the game screen. */
    @Test
    public void launcherGoesThroughSplashIntoGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher Activity is taken from the manifest's launch intent rather than from a
        // class named in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(0xFF2E7D32, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Nothing has been started yet, so the splash holds the screen at first.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // A java.util.Timer runs on its own thread, which the paused main looper does not control,
        // so real time must pass; idleFor then runs whatever that thread posted to the main
        // thread.
        Thread.sleep(3500); // GameSplashActivity shows the splash on a Timer after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), entry.getComponent().getClassName());
        game = Robolectric.buildActivity(GameMainActivity.class, entry).setup().get();
        // Building the game Activity from the splash's own intent sets the static instance to it.
        assertSame(game, GameMainActivity.mGameMainActivity);
    }

    private void startGame() {
        game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        // The shadow returns the object added under that name, which is the same JavaToJs the
        // Activity keeps.
        bridge = (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");
    }

    private ViewGroup adLayout(int index) {
        // The WebView's parent is the FrameLayout, whose child 1 is the banner layout and child 2
        // the feed layout.
        return (ViewGroup) ((ViewGroup) GameMainActivity.webview.getParent()).getChildAt(index);
    }

    private String lastUrl() {
        return shadowOf(GameMainActivity.webview).getLastLoadedUrl();
    }

    /** The latest dialog that still shows: the placeholder of a full-screen ad. */
    private Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has already been dismissed counts as no ad shown.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void closeAd() {
        shownAd().dismiss();
        // Dialog dismiss delivers its dismiss listener through a message, so the looper must be
        // idled before the reward and dismiss callbacks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameScreenLoadsPageWithBridgeAndAds() {
        startGame();
        assertSame(game, GameMainActivity.mGameMainActivity);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(content, GameMainActivity.webview.getParent().getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, GameMainActivity.webview.getLayoutParams().height);
        assertTrue(GameMainActivity.webview.getSettings().getJavaScriptEnabled());
        assertEquals(GameMainActivity.GAME_URL, lastUrl());
        assertNotNull(bridge);
        assertTrue(game.interstitialAd.isReady());
        // Both ready flags come from the loading in onCreate, with nothing shown yet.
        assertFalse(game.interstitialAd4.isReady()); // INTERSTITIAL_ID4 is empty
    }

    @Test
    public void bannerSlotsShowAndHide() {
        startGame();
        ViewGroup banners = adLayout(1);
        // Messages read kind, slot and flag separated by ampersands; flag 1 shows and 0 hides, and
        // hiding slot 1 twice removes only one view.
        bridge.onMessage("banner&1&1");
        assertEquals(1, banners.getChildCount());
        bridge.onMessage("banner&2&1");
        assertEquals(2, banners.getChildCount());
        bridge.onMessage("banner&1&0");
        bridge.onMessage("banner&1&0");
        assertEquals(1, banners.getChildCount());
        bridge.onMessage("banner&2&0");
        assertEquals(0, banners.getChildCount());
    }

    @Test
    public void interstitialsShowTheirOwnAdWhenLoaded() {
        startGame();
        HNFullScreenAd[] ads = {game.interstitialAd, game.interstitialAd2, game.interstitialAd3};
        for (int n = 1; n <= 3; n++) {
            bridge.onMessage("inter&" + n);
            assertNotNull(shownAd());
            for (int i = 0; i < 3; i++) {
                // Slot n's ad is consumed by showing it and is not reloaded on close, while later
                // slots stay ready; for example, at n = 2 ads[0] and ads[1] are not ready and
                // ads[2] is.
                assertEquals(i >= n, ads[i].isReady());
            }
            closeAd();
        }
        bridge.onMessage("inter&4"); // never loads: its id is empty
        assertNull(shownAd());
    }

    @Test
    public void noInterstitialWhileFull() {
        startGame();
        GameMainActivity.isFull = true;
        bridge.onMessage("inter&1");
        // While isFull is true the request is dropped entirely: nothing shows and the ad stays
        // ready, unlike a load.
        assertNull(shownAd());
        assertTrue(game.interstitialAd.isReady());
    }

    @Test
    public void fullVideoSetsIsFullUntilClosed() {
        startGame();
        bridge.onMessage("full");
        assertNotNull(shownAd());
        assertTrue(GameMainActivity.isFull);
        // Six seconds is past the ad's five-second display time, so the delayed dismiss runs and
        // its listener clears isFull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shownAd());
        assertFalse(GameMainActivity.isFull);
    }

    @Test
    public void rewardVideosTellThePage() {
        startGame();
        bridge.onMessage("reward&1");
        // Closing a reward ad fires onAdReward, whose handler sends the slot number, which the
        // page receives as a javascript: URL.
        closeAd();
        assertEquals("javascript:onMessage(1)", lastUrl());
        bridge.onMessage("reward&2");
        closeAd();
        assertEquals("javascript:onMessage(2)", lastUrl());
    }

    @Test
    public void feedSlotsShowAndHideButNotThree() {
        startGame();
        ViewGroup feeds = adLayout(2);
        bridge.onMessage("feed&1&1");
        bridge.onMessage("feed&2&1");
        assertEquals(2, feeds.getChildCount());
        bridge.onMessage("feed&2&0");
        assertEquals(1, feeds.getChildCount());
        // Feed slot 3 changes nothing, and the feed messages never touch the banner layout.
        bridge.onMessage("feed&3&1");
        bridge.onMessage("feed&3&0");
        assertEquals(1, feeds.getChildCount());
        assertEquals(0, adLayout(1).getChildCount());
    }

    @Test
    public void configAnswersThePageListener() {
        startGame();
        bridge.onMessage("config");
        // The reply must be a call to the page's Listener function with an object literal as its
        // argument.
        assertTrue(lastUrl(), lastUrl().matches("javascript:Listener\\(\\{.*\\}\\)"));
    }

    @Test
    public void preloadLoadsFirstInterstitialNotReady() {
        startGame();
        bridge.onMessage("inter&2");
        bridge.onMessage("inter&1");
        // After inter&2 and inter&1 both ads are consumed; each yujiazai reloads only the first
        // one that is not ready, so slot 1 comes back first and slot 2 on the second message.
        bridge.onMessage("yujiazai");
        assertTrue(game.interstitialAd.isReady());
        assertFalse(game.interstitialAd2.isReady());
        bridge.onMessage("yujiazai");
        assertTrue(game.interstitialAd2.isReady());
    }

    @Test
    public void exitClosesTheGame() {
        startGame();
        bridge.onMessage("exit");
        assertTrue(game.isFinishing());
    }

    /** The page calls send on the WebView's JavaBridge thread; the WebView is called on the main one. */
    @Test
    public void sendCallsThePageOnTheMainThread() throws Exception {
        startGame();
        Thread javaBridge = new Thread(() -> bridge.send(7), "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        // On the background thread send does not touch the WebView directly, so the URL is
        // unchanged until the main looper runs the posted load.
        assertEquals(GameMainActivity.GAME_URL, lastUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onMessage(7)", lastUrl());
    }
}
