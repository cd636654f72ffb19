/*
 * A dialog base class that shows a subclass's view centered on a transparent, full-screen, dimmed
 * window. onCreate measures the screen, calls createContentView and wraps the result in
 * contentLayout inside rootLayout. onAttachedToWindow then calls populateContent and sizes
 * contentLayout from the width and height ratios. Because metrics and contentLayout are set in
 * onCreate, onAttachedToWindow depends on onCreate having run first.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class OverlayDialog extends Dialog {

    /**
     * Read by OverlayClickListener and kept in step with the window's cancel-on-touch-outside
     * setting by setOutsideTouchDismiss.
     */
    boolean outsideTouchDismiss = false;

    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private View contentView;
    /**
     * 0 means wrap content; any other value is a fraction of the screen width in pixels.
     */
    private float widthRatio = 1.0f;
    /**
     * The default of 0 means wrap content, and 1 means the full height below the status bar.
     */
    private float heightRatio;
    private float contentHeight;
    private DisplayMetrics metrics;
    private Context context;

    public OverlayDialog(Context context) {
        super(context);
        this.context = context;
        setupWindow();
        // Enabled here, but rootLayout is as wide as the screen and as tall as contentHeight, and
        // its own click is gated by outsideTouchDismiss.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化对话框窗口
     */
    public void setupWindow() {
        // Window features must be requested before any content is set, which is why this runs from
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the content view's own rounded background
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setOutsideTouchDismiss(boolean outsideTouchDismiss) {
        this.outsideTouchDismiss = outsideTouchDismiss;
        super.setCanceledOnTouchOutside(outsideTouchDismiss);
    }

    public abstract View createContentView();

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public abstract void populateContent();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        populateContent();

        // 设置contentLayout大小
        int contentWidth;
        int contentHeight;

        // 计算宽度
        if (widthRatio == 0f) {
            contentWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Example: 1080 px * 0.88 truncates to 950 px.
            contentWidth = (int) (metrics.widthPixels * widthRatio);
        }

        // 计算高度
        if (heightRatio == 0f) {
            contentHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else if (heightRatio == 1f) {
            contentHeight = (int) this.contentHeight;
        } else {
            // Example: a 1920 px screen with a 72 px status bar gives contentHeight 1848, and a
            // ratio of 0.5 gives 924 px.
            contentHeight = (int) (this.contentHeight * heightRatio);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, contentHeight);
        // 重新设置contentLayout大小
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取屏幕尺寸
        metrics = context.getResources().getDisplayMetrics();
        // The height below the status bar is used both for the root layout and as the base for
        // heightRatio.
        contentHeight = metrics.heightPixels - UiUtils.getStatusBarHeight(context);

        // 创建根布局
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER); // 居中显示

        // 创建内容布局
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentView = createContentView();
        contentLayout.addView(contentView);
        rootLayout.addView(contentLayout);

        // 设置全屏布局
        setContentView(rootLayout, new ViewGroup.LayoutParams(
                metrics.widthPixels,
                (int) contentHeight
        ));

        // 设置背景点击事件
        rootLayout.setOnClickListener(new OverlayClickListener(this));
        // Making the content clickable consumes taps inside it, so they do not fall through to
        // rootLayout and close the dialog.
        contentView.setClickable(true);
    }
}
