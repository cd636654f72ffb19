/*
 * Static helpers for the dialog code: they read the status bar height and orientation and build
 * GradientDrawable and StateListDrawable backgrounds from colors and corner radii. They keep no
 * state, and each drawable is a new object on every call.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;

public class UiUtils {

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // On devices matched by isFlymeOs4 the looked-up height is doubled, so a 48 px value
        // becomes 96 px.
        if(isFlymeOs4()) statusBarHeight = statusBarHeight*2;
        return statusBarHeight;
    }

    public static Drawable createRoundedDrawable(int color, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * The array holds eight values, x/y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners.
     */
    public static Drawable createCornerDrawable(int color, float[] cornerRadii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * The stroke width is in pixels and is drawn inside the rectangle's bounds along with the
     * fill.
     */
    public static Drawable createBorderedDrawable(int color, float[] cornerRadii, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * mode == 0 或 1 ;全部圆角
     * 其他 mode 不设置背景
     */
    public static StateListDrawable createPressStateDrawable(float cornerRadius, int defaultColor, int pressedColor, int mode) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normal = null;
        Drawable press = null;

        // Modes 0 and 1 build identical drawables with the same radius on all four corners. Any
        // other mode leaves both drawables null.
        if (mode == 0) {
            normal = createCornerDrawable(defaultColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            press = createCornerDrawable(pressedColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        } else if (mode == 1) {
            normal = createCornerDrawable(defaultColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            press = createCornerDrawable(pressedColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        }
        // The not-pressed entry matches only while unpressed and the pressed entry only while
        // pressed, so their order does not change which one is shown.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, press);

        return stateListDrawable;
    }

    public static void buildStrokeBackground( int strokeColor) {
        GradientDrawable darkLine = new GradientDrawable();
        darkLine.setShape(GradientDrawable.RECTANGLE);
        darkLine.setStroke(1, 0xff0000ff);
        darkLine.setColor(0x22FFFF00);
    }

    public static boolean isFlymeOs4(){
        String incremental=Build.VERSION.INCREMENTAL;
        String display = Build.DISPLAY;
        // Only a RELEASE of exactly "4.4.4" is checked further. The build's INCREMENTAL string is
        // used when it is non-empty, and the DISPLAY string otherwise.
        boolean isAndroid444 = "4.4.4".equals(Build.VERSION.RELEASE);
        if(isAndroid444){
            if (!TextUtils.isEmpty(incremental)){
                return incremental.contains("Flyme_OS_4");
            }else{
                return display.contains("Flyme OS 4");
            }
        }else {
            return false;
        }
    }


    /**
     * Reads the current configuration, so the answer reflects the orientation at the moment of the
     * call.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


}
