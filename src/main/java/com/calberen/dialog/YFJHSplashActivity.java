/*
 * Splash screen driven by PermissMain.config. If the config does not ask for a splash, it forwards
 * at once to the activity configured under the "permission_activity" key. Otherwise it shows a
 * full-screen image chosen by orientation and fades it in. When the fade ends it forwards to that
 * same activity.
 */
package com.calberen.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 用途:  用于显示启动图
 */
public class YFJHSplashActivity extends BaseActivyt {

    /**
     * Key resolved by toNextActivity, first through the plugin's parameters and then through the
     * channel config.
     */
    private static final String NEXT_ACTIVITY = "permission_activity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根据配置决定是直接跳转还是显示启动图
        boolean need_splash_activity = Boolean.parseBoolean(PermissMain.config.get("need_splash_activity"));

        if (!need_splash_activity) {
            toNextActivity(NEXT_ACTIVITY);
            finish();
        } else {
            // Window features must be requested before setContentView, which is why this precedes
            // building the layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ImageView head = new ImageView(this);
            head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.GRAY);
            FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            root.addView(head, vlp);
            setContentView(root);
            // 动画
            appendAnimation(head);
        }

    }

    /**
     * 描述:   创建动画
     */
    private void appendAnimation(ImageView imageView) {
        // Drawables are looked up by the name stored in config. The landscape image is the default
        // and is replaced in portrait. getIdentifier returns 0 when no drawable has that name.
        int img = getResources().getIdentifier(PermissMain.config.get("splash_image_landscape"), "drawable", getPackageName());

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {

            img = getResources().getIdentifier(PermissMain.config.get("splash_image_portrait"), "drawable", getPackageName());

        }

        // With no image there is nothing to animate, so the screen forwards immediately.
        if (img == 0){
            toNextActivity(NEXT_ACTIVITY);
            return;
        }

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        // The duration is in milliseconds. A missing or non-numeric value makes parseInt throw.
        alpha.setDuration(Integer.parseInt(PermissMain.config.get("splash_duration")));
        alpha.setRepeatCount(0);
        // With a repeat count of 0 the animation plays once, so reverse mode never applies.
        alpha.setRepeatMode(Animation.REVERSE);

        imageView.setImageResource(img);
        imageView.setAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                toNextActivity(NEXT_ACTIVITY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
