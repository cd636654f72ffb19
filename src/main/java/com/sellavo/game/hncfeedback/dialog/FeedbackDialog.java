/*
 * Builds a complaint dialog with a title bar and an "X", a message, a prompt, a scrolling list of
 * nine fixed reasons and one or two buttons. The constructor creates most views and picks the
 * width ratio. The base class's onCreate then calls createContentView to assemble the view tree,
 * and its onAttachedToWindow calls populateContent, which applies the public style fields. Those
 * fields must therefore be set before the dialog is shown. Picking a list item stores it in
 * selectedReason through ReasonSelectListener, and the button listeners read the callbacks and
 * selectedReason to decide whether to call back and whether to close.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavo.game.hncfeedback.dialog.adapter.OptionListAdapter;
import com.sellavo.game.hncfeedback.dialog.bean.OptionItem;
import com.sellavo.game.hncfeedback.dialog.listener.OnOptionClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends OverlayDialog {
    /**
     * Read by SubmitClickListener and CloseClickListener. When it is set, those listeners keep the
     * dialog open until a reason is chosen.
     */
    OnOptionClickListener rightCallback;
    /**
     * Read by CancelClickListener and onBackPressed. It receives the current reason, which may be
     * null.
     */
    OnOptionClickListener leftCallback;
    /**
     * Starts as null. In this code only ReasonSelectListener assigns it.
     */
    OptionItem selectedReason; // 选中的举报原因

    private static final String DEFAULT_TITLE_TEXT = "投诉";
    private static final String DEFAULT_LEFT_TEXT = "再想想";
    private static final String DEFAULT_RIGHT_TEXT = "立即反馈";
    private static final String DEFAULT_WHITE_COLOR = "#ffffff";

    private static final int DEFAULT_PADDING_DP = 10;

    /** 弹窗标题文字大小 **/
    public float titleSize = 22;

    /** 弹窗标题文字颜色 **/
    public int titleColor = Color.parseColor("#575757");

    /** 弹窗标题背景颜色 **/
    public int titleBackgroundColor =Color.parseColor("#e4e4e4");

    /** 弹窗标题是否显示 **/
    public boolean titleVisible = true;


    /** 按钮数量 **/
    public int buttonCount = 2;

    /** 左按钮文字 **/
    public String leftButtonText = DEFAULT_LEFT_TEXT;

    /** 左按钮文字大小 **/
    public float leftButtonTextSize = 17;

    /** 左按钮文字颜色 **/
    public int leftButtonTextColor = Color.parseColor(DEFAULT_WHITE_COLOR);

    /** 左按钮背景颜色 **/
    public int leftButtonBackgroundColor = Color.parseColor("#40E0D0");

    /** 右按钮文字 **/
    public String rightButtonText = DEFAULT_RIGHT_TEXT;

    /** 右按钮文字大小 **/
    public float rightButtonTextSize = 17;

    /** 右按钮文字颜色 **/
    public int rightButtonTextColor = Color.parseColor(DEFAULT_WHITE_COLOR);

    /** 右按钮背景颜色 **/
    public int rightButtonBackgroundColor = Color.parseColor("#EE7942");

    /** 横向按钮布局边框颜色 **/
    public int buttonBorderColor = Color.parseColor("#d9d9d9");

    /** 内容文字 **/
    public String contentText = "如您有问题无法得到解决,可联系客服咨询，客服邮箱:support@mail.example";

    /** 问题选择提示文字 **/
    public String promptText = "请选择举报原因";

    /** 内容文字大小 **/
    public float contentTextSize = 12;

    /** 问题选择文字大小 **/
    public float promptTextSize = 18;

    /** 内容文字颜色 **/
    public int contentTextColor = Color.parseColor("#7d7c7c");

    /** 问题选择文字颜色 **/
    public int promptTextColor = Color.parseColor("#000000");

    /** 弹窗圆角**/
    public float cornerRadiusDp = 10;

    /** 右按钮按下时的颜色 **/
    public int rightButtonStrokeColor = Color.parseColor("#FF8247");

    /** 左按钮按下时的颜色 **/
    public int leftButtonStrokeColor = Color.parseColor("#48D1CC");

    /** 弹窗内容背景颜色 **/
    public int containerBackgroundColor = Color.parseColor(DEFAULT_WHITE_COLOR);

    /** 弹窗中间分割线颜色 **/
    public int lineColor = Color.parseColor("#d6d6d6");

    /** 弹窗中间分割线高度 dp **/
    public float lineHeight = 1;


    /** 弹窗底部分割线颜色 **/
    public int dividerLineBottomColor = Color.parseColor("#DCDCDC");


    /**
     * When this is null, populateContent shows DEFAULT_TITLE_TEXT instead.
     */
    public String title;


    /** 上下文 **/
    private Context context;

    /** 根布局 **/
    private LinearLayout rootLayout;

    /** 正文容器 **/
    private RelativeLayout contentContainer;

    /** 标题布局 **/
    private RelativeLayout titleLayout;

    /** 标题文字视图 **/
    private TitleTextView titleTextView;

    /** 关闭文字按钮**/
    private TextView closeView;

    /** 关闭按钮 **/
    private ImageView closeIcon;

    /** 内容文字视图 **/
    private TextView contentTextView;

    /** 提示文字视图 **/
    private TextView promptTextView;


    /** 水平分隔线 **/
    private View dividerLine;



    /** 底部按钮布局 **/
    private LinearLayout buttonLayout;

    /** 按钮间隔 **/
    private View buttonSplitLine;

    /** 底部分割线 **/
    private View dividerLineBottom;

    /** 左按钮 **/
    private TextView leftButton;

    /** 右按钮 **/
    private TextView rightButton;

    /** 列表布局 **/
    private RelativeLayout listLayout;


    public FeedbackDialog(Context context) {
        super(context);
        this.context = context;

        // The ratio becomes a pixel width in OverlayDialog.onAttachedToWindow: a 1080 px wide
        // portrait screen gives (int)(1080 * 0.88) = 950 px, and a 2340 px wide landscape screen
        // gives 1170 px.
        float width = 0.88f;
        if (UiUtils.isLandscape(context)) {
            width = 0.5f;
        }
        super.setWidthRatio(width);

        // Views are built here because both createContentView and populateContent use them.
        // dividerLine and buttonSplitLine are the exceptions, built in createContentView.
        rootLayout = new LinearLayout(this.context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        titleLayout = new RelativeLayout(this.context);
        titleLayout.setGravity(Gravity.CENTER);

        contentContainer = new RelativeLayout(this.context);
        listLayout = new RelativeLayout(this.context);

        titleTextView = new TitleTextView(this.context);
        titleTextView.setGravity(Gravity.CENTER);

        // The red "X" is plain text with a fixed size of 22 sp. Its click handler is attached in
        // createContentView.
        closeView = new TextView(this.context);
        closeView.setGravity(Gravity.CENTER);
        closeView.setTextColor(this.context.getResources().getColor(android.R.color.holo_red_dark));
        closeView.setTextSize(22);
        closeView.setText("X");

        closeIcon = new ImageView(this.context);

        contentTextView = new TextView(this.context);
        promptTextView = new TextView(this.context);
        dividerLineBottom = new View(this.context);
        buttonLayout = new LinearLayout(this.context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new TextView(this.context);
        rightButton = new TextView(this.context);
        leftButton.setGravity(Gravity.CENTER);
        rightButton.setGravity(Gravity.CENTER);
    }

    /**
     * 安全地关闭对话框
     */
    final void dismissSafely() {
        // With a non-Activity context, or an Activity that is finishing, the call does nothing and
        // the dialog stays.
        if (isActivityAlive()) {
            super.dismiss();
        }
    }

    /**
     * The instanceof test fails for null, so the null check and the cast are both covered by this
     * one expression.
     */
    private boolean isActivityAlive() {
        return context != null
                && context instanceof Activity
                && !((Activity) context).isFinishing();
    }

    /**
     * 设置按钮数量(默认2个)
     *
     * @param buttonCount 显示一个/两个按钮 [1,2]
     */
    public void setButtonCount(int buttonCount) {
        // Only 1 or 2 are accepted; anything else throws before the field changes.
        if (buttonCount < 1 || buttonCount > 2) {
            throw new IllegalStateException("mButtonNumber is [1,2]!");
        }
        // The value is applied only when populateContent runs on attach, so it must be set before
        // showing.
        this.buttonCount = buttonCount;
    }

    /**
     * 设置左边按钮事件监听
     */
    public void setLeftCallback(OnOptionClickListener l) {
        // A null argument is ignored, so an existing callback cannot be cleared through this
        // setter.
        if (null != l) {
            this.leftCallback = l;
        }
    }




    /**
     * 创建内容视图
     */
    @Override
    public View createContentView() {
        // 创建标题
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextView.setLayoutParams(titleParams);
        titleTextView.setGravity(Gravity.CENTER);

        // The title text fills the row's width, and the "X" is pinned to the row's top right, so
        // the two overlap at that corner.
        titleLayout.addView(titleTextView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The right padding of 15 dp keeps the "X" away from the rounded edge. populateContent
        // later gives the title 30 dp of right padding so its text does not run under the "X".
        closeView.setPadding(0, dpToPx(5), dpToPx(15), 0);
        closeView.setLayoutParams(layoutParams);
        titleLayout.addView(closeView);

        // The "X" only closes the dialog, with no callback, unlike the two buttons.
        closeView.setOnClickListener(new DismissClickListener(this));

        rootLayout.addView(titleLayout);


        // dividerLine is created here, not in the constructor, and populateContent sets its layout
        // params. That is why populateContent must run after createContentView.
        dividerLine = new View(this.context);

        rootLayout.addView(dividerLine);


        contentTextView.setId(2);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.addView(contentTextView,contentParams);

        // 创建提示文本
        RelativeLayout.LayoutParams promptParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        promptParams.addRule(RelativeLayout.CENTER_VERTICAL);
        promptParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rootLayout.addView(promptTextView,promptParams);

        // 创建问题列表
        String[] problems = new String[]{"未经过同意，打开第三方应用", "游戏不好玩", "广告太多", "加载页面卡死", "内容粗糙或不美观", "闪退/停止运行", "对此类广告不感兴趣", "感觉侵犯我的隐私", "其他问题"};
        List<OptionItem> optionItems = new ArrayList<>();
        for (int i = 0; i < problems.length; i++) {
            OptionItem optionItem = new OptionItem();
            optionItem.id = 100 + i;
            optionItem.text = problems[i];
            optionItems.add(optionItem);
        }

        // The adapter reports a picked item to ReasonSelectListener, which writes selectedReason.
        // A later pick replaces the earlier one.
        OptionListAdapter adapter = new OptionListAdapter(this.context, new ReasonSelectListener(this));
        adapter.addItems(optionItems);
        ListView listView = new ListView(this.context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listLayout.addView(listView);
        // Height 0 with weight 3 makes the list's height come from the space the vertical
        // rootLayout has left. It is the only weighted child there, so it takes all of that space.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 0
        );
        params.weight = 3.0f;

        rootLayout.addView(listLayout, params);


        // 底部分割线
        dividerLineBottom.setId(3);
        // The bottom divider is 1 raw pixel high, not dp, so it stays one pixel thick on every
        // density.
        LinearLayout.LayoutParams dividerBottomParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerLineBottom.setLayoutParams(dividerBottomParams);
        rootLayout.addView(dividerLineBottom, dividerBottomParams);


        // 创建按钮布局
        LinearLayout.LayoutParams leftButtonParams = new LinearLayout.LayoutParams(
                0, dpToPx(45), 1.0f);
        leftButton.setLayoutParams(leftButtonParams);
        buttonLayout.addView(leftButton);

        // An 80 raw pixel spacer between the buttons. Alpha 0 keeps it invisible, even after
        // populateContent gives it a color.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonSplitLine = new View(this.context);
        buttonSplitLine.setLayoutParams(viewParams);
        buttonSplitLine.setAlpha(0);
        buttonLayout.addView(buttonSplitLine);

        LinearLayout.LayoutParams rightButtonParams = new LinearLayout.LayoutParams(
                0, dpToPx(45), 1.0f);
        rightButton.setLayoutParams(rightButtonParams);
        buttonLayout.addView(rightButton);
        // 15 dp padding left and right and 10 dp above and below, around the whole button row.
        buttonLayout.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));
        rootLayout.addView(buttonLayout);

        // rootLayout goes into contentContainer first, so closeIcon, added next to the same
        // RelativeLayout, is drawn on top of it at the top right.
        contentContainer.addView(rootLayout);


        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        contentContainer.addView(closeIcon, closeParams);


        // This container becomes the child of OverlayDialog's contentLayout, whose size comes from
        // the width and height ratios.
        return contentContainer;
    }

    /**
     * 设置右边按钮事件监听
     */
    public void setRightCallback(OnOptionClickListener l) {
        if (null != l) {
            this.rightCallback = l;
        }
    }

    /**
     * 设置是否使对话框背后变暗
     */
    public void setDimBehind(boolean flag) {
        // OverlayDialog.setupWindow already adds this flag, so passing false is what actually
        // changes the default.
        if (flag) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Rounds half up: 45 dp at density 3.0 gives 135.5, truncated to 135 px, and 15 dp at density
     * 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public int dpToPx(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * 准备内容视图
     */
    @Override
    public void populateContent() {

        // 标题设置
        titleTextView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        titleTextView.setMinHeight(dpToPx(45));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(dpToPx(10), dpToPx(10), dpToPx(30), dpToPx(10));
        // A single line with marquee ellipsizing keeps a long title to one row rather than
        // wrapping it.
        titleTextView.setText(title != null ? title : DEFAULT_TITLE_TEXT);
        titleTextView.setTextColor(titleColor);
        titleTextView.setSingleLine(true);
        titleTextView.setFocusable(true);
        titleTextView.setFocusableInTouchMode(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So the top two corners are rounded by 20 px and the bottom two stay square,
        // matching the container's rounded top.
        float[] titleCornerRadii = new float[8];
        titleCornerRadii[0] = titleCornerRadii[1] = 20;
        titleCornerRadii[2] = titleCornerRadii[3] = 20;
        titleCornerRadii[4] = titleCornerRadii[5] = 0;
        titleCornerRadii[6] = titleCornerRadii[7] = 0;
        Drawable titleBackground = UiUtils.createCornerDrawable(titleBackgroundColor, titleCornerRadii);
        titleTextView.setBackgroundDrawable(titleBackground);

        // lineHeight is in dp, so the default of 1 becomes 3 px at density 3.0.
        dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(lineHeight)
        ));

        dividerLine.setBackgroundColor(lineColor);
        // The divider is hidden together with the title, so no line is left hanging at the top
        // when titleVisible is false.
        dividerLine.setVisibility(titleVisible ? View.VISIBLE : View.GONE);


        // 内容文字设置
        contentTextView.setMinHeight(dpToPx(15));
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentTextView.setTextColor(contentTextColor);
        contentTextView.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(5));

        contentTextView.setText(contentText);

        // 提示文字设置
        promptTextView.setMinHeight(dpToPx(15));
        promptTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, promptTextSize);
        promptTextView.setTextColor(promptTextColor);
        promptTextView.setPadding(dpToPx(15), 0, dpToPx(15), dpToPx(2));
        promptTextView.setText(promptText);

        // This color stays invisible on the spacer because its alpha was set to 0.
        buttonSplitLine.setBackgroundColor(dividerLineBottomColor);
        dividerLineBottom.setBackgroundColor(dividerLineBottomColor);

         leftButton.setText(leftButtonText);
         leftButton.setTextColor(leftButtonTextColor);
         leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftButtonTextSize);

         rightButton.setText(rightButtonText);
         rightButton.setTextColor(rightButtonTextColor);
         rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightButtonTextSize);

        // Only the right button is hidden; the spacer stays, so the left button ends 80 px short
        // of the right padding.
        if (1 == buttonCount) {
             rightButton.setVisibility(View.GONE);
        }

        // 设置点击事件
         rightButton.setOnClickListener(new SubmitClickListener(this));

         closeIcon.setOnClickListener(new CloseClickListener(this));

        // 左按钮事件
         leftButton.setOnClickListener(new CancelClickListener(this));

        // 设置圆角背景
        float radius = dpToPx(cornerRadiusDp);
        contentContainer.setBackgroundDrawable(UiUtils.createRoundedDrawable(containerBackgroundColor, radius));


        // 按钮背景
        leftButton.setBackgroundDrawable(
                UiUtils.createPressStateDrawable(radius, leftButtonBackgroundColor, leftButtonStrokeColor, 1));
        rightButton.setBackgroundDrawable(
                UiUtils.createPressStateDrawable(radius, rightButtonBackgroundColor, rightButtonStrokeColor, 1));
    }

    /**
     * 安全地显示对话框
     */
    public void showSafely() {
        // With a non-Activity context this never shows the dialog, and the show does not trigger
        // onCreate or onAttachedToWindow.
        if (isActivityAlive()) {
            super.show();
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public void onBackPressed() {
        // The base call cancels and closes first; then, as with the cancel button, leftCallback
        // gets the current reason, which may be null.
        super.onBackPressed();
        if (leftCallback != null) {
            leftCallback.onItemClicked(selectedReason);
        }
    }

}
