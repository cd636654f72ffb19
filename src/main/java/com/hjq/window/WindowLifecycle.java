/*
 * Ties one FloatingWindow to one Activity's lifecycle. It closes the window when that Activity
 * pauses while finishing, recycles it on destroy and then drops both references.
 */
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 *    desc   : 窗口生命周期监听类
 */
final class WindowLifecycle implements Application.ActivityLifecycleCallbacks {

    private FloatingWindow<?> window;
    private Activity activity;

    WindowLifecycle(FloatingWindow<?> target, Activity activity) {
        this.activity = activity;
        this.window = target;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        // Below Android Q the callbacks are registered on the Application and arrive for every
        // Activity, so events from other Activities are ignored here.
        if (this.activity != activity) {
            return;
        }

        // 判断宿主 Activity 是否按下了退出键
        if (this.activity.isFinishing()) {
            if (window != null && window.isShowing()) {
                window.close();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity != activity) {
            return;
        }
        if (this.window == null) {
            return;
        }
        // recycle calls unregister, which returns early when activity is null, so the fields are
        // cleared only after it.
        this.window.recycle();
        this.window = null;
        this.activity = null;
    }

    void register() {
        if (activity == null) {
            return;
        }
        // Activity-level lifecycle callbacks exist from Android Q; older versions fall back to the
        // Application's list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    void unregister() {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
