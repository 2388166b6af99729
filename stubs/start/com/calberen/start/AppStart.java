/*
 * Stand-in for Android's launcher (the host's part, not a test): starts the app under Robolectric
 * from its manifest and prints each screen and result. -Dstart.refuse=true presses 拒绝并退出游戏.
 */
package com.calberen.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.TextView;

import com.calberen.dialog.YFJHSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("=== first start ===");
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("dialog title: " + shadowOf(dialog).getTitle());
        TextView text = (TextView) shadowOf(dialog).getView();
        System.out.println("dialog text: " + text.getText());
        System.out.println("buttons: " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + " | " + dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        if (Boolean.getBoolean("start.refuse")) {
            System.out.println("pressing 拒绝并退出游戏");
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            shadowOf(getMainLooper()).idle();
            System.out.println("not reached: the process has ended");
            return;
        }
        System.out.println("pressing 同意");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        System.out.println("dialog showing: " + dialog.isShowing());
        System.out.println("=== second start ===");
        ShadowAlertDialog.reset();
        launch();
        System.out.println("dialog shown: " + (ShadowAlertDialog.getLatestAlertDialog() != null));
    }

    private Activity launch() {
        // Unlike Android's launcher, which starts whichever activity the manifest marks with the
        // MAIN action and LAUNCHER category, this always builds YFJHSplashActivity directly.
        Activity activity = Robolectric.buildActivity(YFJHSplashActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            System.out.println("screen: " + activity.getClass().getName());
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
