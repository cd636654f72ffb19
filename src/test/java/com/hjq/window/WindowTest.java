/*
 * Robolectric tests of FloatingWindow with a real Activity driven through its lifecycle. They
 * check that the window shows, that it closes when a finishing Activity pauses, and that destroy
 * recycles it and removes its callback.
 */
package com.hjq.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** W1, as the README's example joins FloatingWindow and WindowLifecycle. */
@RunWith(RobolectricTestRunner.class)
public class WindowTest {

    @Test
    public void windowClosesWhenActivityFinishesAndIsRecycledWhenDestroyed() {
        // setup runs the Activity through create, start and resume, so it is in place before the
        // window is shown.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        View view = new View(activity);
        FloatingWindow<?> window = new FloatingWindow<>(activity).setContentView(view).show();
        assertTrue(window.isShowing());
        assertNotNull(view.getParent());

        // finish comes before pause, so isFinishing is already true when onActivityPaused runs and
        // the window closes there.
        activity.finish();
        controller.pause();
        assertFalse(window.isShowing());
        assertNull(view.getParent());
        // Exactly one callback is still registered after pause; unregistering waits for destroy.
        assertEquals(1, callbacks(activity).size());
        controller.stop().destroy();
        assertTrue(callbacks(activity).isEmpty());
    }

    /**
     * Reads the Activity's private callback list, the one register uses from Android Q on, so
     * these checks assume an SDK level of Q or higher.
     */
    private static List<?> callbacks(Activity activity) {
        return ReflectionHelpers.getField(activity, "mActivityLifecycleCallbacks");
    }

    @Test
    public void destroyRecyclesAShowingWindow() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        View view = new View(controller.get());
        FloatingWindow<?> window = new FloatingWindow<>(controller.get()).setContentView(view).show();
        // Without finish the pause keeps the window, so here only onActivityDestroyed closes it,
        // through recycle.
        controller.pause().stop().destroy();
        assertFalse(window.isShowing());
        assertNull(view.getParent());
        assertTrue(callbacks(controller.get()).isEmpty());
    }
}
