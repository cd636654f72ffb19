package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 *    desc   : 悬浮窗口, shown over its Activity and kept in step with it by {@link a}
 */
public class b<X extends b<?>> {

    /** 窗口管理 */
    private WindowManager a;
    /** 窗口内容 */
    private View b;
    /** 生命周期监听 */
    private a c;
    /** 是否显示 */
    private boolean d;

    public b(Activity activity) {
        this.a = activity.getWindowManager();
        this.c = new a(this, activity);
        this.c.a();
    }

    /** 设置内容 */
    @SuppressWarnings("unchecked")
    public X f(View view) {
        this.b = view;
        return (X) this;
    }

    /** 显示 */
    @SuppressWarnings("unchecked")
    public X g() {
        if (!d) {
            a.addView(b, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT));
            d = true;
        }
        return (X) this;
    }

    /** 是否显示 */
    public boolean i() {
        return d;
    }

    /** 关闭 */
    public void e() {
        if (d) {
            a.removeViewImmediate(b);
            d = false;
        }
    }

    /** 回收: 关闭, 注销生命周期监听, 释放引用 */
    public void h() {
        e();
        if (c != null) {
            c.b();
            c = null;
        }
        a = null;
        b = null;
    }
}
