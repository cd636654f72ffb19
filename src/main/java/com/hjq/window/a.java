package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 *    desc   : 窗口生命周期监听类
 */
final class a implements Application.ActivityLifecycleCallbacks {

    private b<?> b;
    private Activity a;

    a(b<?> target, Activity activity) {
        this.a = activity;
        this.b = target;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.a != activity) {
            return;
        }

        // 判断宿主 Activity 是否按下了退出键
        if (this.a.isFinishing()) {
            if (b != null && b.i()) {
                b.e();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.a != activity) {
            return;
        }
        if (this.b == null) {
            return;
        }
        this.b.h();
        this.b = null;
        this.a = null;
    }

    void a() {
        if (a == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            a.registerActivityLifecycleCallbacks(this);
        } else {
            a.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    void b() {
        if (a == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            a.unregisterActivityLifecycleCallbacks(this);
        } else {
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
