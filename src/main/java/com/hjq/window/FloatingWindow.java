/*
 * Shows one content View as a separate application window over an Activity and removes it again.
 * The constructor registers a WindowLifecycle at once, so the window closes when the host Activity
 * pauses while finishing and is recycled when it is destroyed. show and close check and flip the
 * showing flag, so the view is never added or removed twice. The setters return X so that calls on
 * a subclass can chain.
 */
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 *    desc   : 悬浮窗口, shown over its Activity and kept in step with it by {@link WindowLifecycle}
 */
public class FloatingWindow<X extends FloatingWindow<?>> {

    /** 窗口管理 */
    private WindowManager windowManager;
    /** 窗口内容 */
    private View contentView;
    /** 生命周期监听 */
    private WindowLifecycle lifecycle;
    /** 是否显示 */
    private boolean showing;

    public FloatingWindow(Activity activity) {
        // The Activity's own WindowManager is used, which gives the TYPE_APPLICATION window added
        // in show the Activity's window token.
        this.windowManager = activity.getWindowManager();
        this.lifecycle = new WindowLifecycle(this, activity);
        this.lifecycle.register();
    }

    /** 设置内容 */
    @SuppressWarnings("unchecked")
    public X setContentView(View view) {
        this.contentView = view;
        return (X) this;
    }

    /** 显示 */
    @SuppressWarnings("unchecked")
    public X show() {
        if (!showing) {
            // FLAG_NOT_FOCUSABLE keeps key input with the Activity; FLAG_NOT_TOUCH_MODAL lets
            // touches outside the view reach the windows behind it.
            windowManager.addView(contentView, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT));
            showing = true;
        }
        return (X) this;
    }

    /** 是否显示 */
    public boolean isShowing() {
        return showing;
    }

    /** 关闭 */
    public void close() {
        if (showing) {
            // Removes the view synchronously, so it has no parent once close returns, which
            // WindowTest relies on.
            windowManager.removeViewImmediate(contentView);
            showing = false;
        }
    }

    /** 回收: 关闭, 注销生命周期监听, 释放引用 */
    public void recycle() {
        close();
        // lifecycle is null after a first recycle, so a second call skips unregistering; recycle
        // also leaves the manager and the view null.
        if (lifecycle != null) {
            lifecycle.unregister();
            lifecycle = null;
        }
        windowManager = null;
        contentView = null;
    }
}
