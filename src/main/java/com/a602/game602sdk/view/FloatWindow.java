/*
 * Builds a square button inside a FrameLayout and lays it over the activity's decor view at the
 * left edge, a third of the way down; tapping it opens DialogUtils.showLeftDia. showViews attaches
 * the layout once and makes it visible. hintView hides the whole layout and hintIcon hides only
 * the button. getScrenAndHeadSize pulls the position back on screen after the screen size changes,
 * and destroy detaches the layout.
 */
package com.a602.game602sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.a602.game602sdk.utils.CommonUtils;
import com.a602.game602sdk.utils.DialogUtils;

/**
 * 游戏上方的悬浮按钮，点击打开用户中心
 */
public class FloatWindow {

    private final Activity activity;
    private final FrameLayout layout;
    private final Button icon;
    private final FrameLayout.LayoutParams params;
    private final int size;

    public FloatWindow(final Activity activity) {
        this.activity = activity;
        // Converts 48 dp to pixels; for example, density 2.0 gives 96 px, which is both the
        // button's width and its height.
        size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        icon = new Button(activity);
        icon.setText(CommonUtils.getStringId(activity, "w668_float"));
        icon.setTextColor(Color.WHITE);
        // The drawable is looked up by name in the host app's package at run time; a name that is
        // not found gives id 0, which sets no background.
        icon.setBackgroundResource(activity.getResources().getIdentifier("w668_float_icon", "drawable", activity.getPackageName()));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showLeftDia(activity);
            }
        });
        layout = new FrameLayout(activity);
        layout.addView(icon, new FrameLayout.LayoutParams(size, size));
        params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
        // For a screen 1920 px tall, the button starts 640 px from the top.
        params.topMargin = activity.getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void showViews() {
        // Adding only when there is no parent lets showViews be called again and again without
        // adding the view twice, which would throw.
        if (layout.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(layout, params);
        }
        layout.setVisibility(View.VISIBLE);
    }

    public void hintView() {
        layout.setVisibility(View.GONE);
    }

    public void showIcon() {
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the button; the layout stays attached and visible, so showIcon brings the button
     * back without adding anything again.
     */
    public void hintIcon() {
        icon.setVisibility(View.GONE);
    }

    /**
     * 屏幕旋转后让按钮留在屏幕内
     */
    public void getScrenAndHeadSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Clamps each margin to the range from 0 to the screen size minus the button size; for
        // example, width 1080, size 96 and leftMargin 1200 give 984.
        params.leftMargin = Math.max(0, Math.min(params.leftMargin, metrics.widthPixels - size));
        params.topMargin = Math.max(0, Math.min(params.topMargin, metrics.heightPixels - size));
        layout.setLayoutParams(params);
    }

    public void destroy() {
        // Only an attached layout is removed, so a second destroy does nothing, and a later
        // showViews attaches the layout again.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
