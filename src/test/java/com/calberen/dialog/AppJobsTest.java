/*
 * Robolectric tests that follow the app from its start to the game screen. They cover the configs
 * and plugins the application loads, the splash screen's image and timing, routing by key, id
 * lookup, asset text reading and the privacy dialog's one-time agreement. Expected values such as
 * channel 1001, game 2002 and a 2000 ms splash come from the shipped asset files. The config maps
 * are static, so tests that change entries put the shipped values back before they return.
 */
package com.calberen.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.FrameLayout;

import com.calberen.game.GameActivity;
import com.ky.com.usdk.pluy.PluyInterface;
import com.ky.com.usdk.tool.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Nothing is set up here: Robolectric creates the application before the test, so
     * SDKApplication.onCreate has already filled both maps from the assets and registered
     * PermissMain in pluyMap under its full class name.
     */
    @Test
    public void startLoadsConfigsAndPlugins() {
        assertTrue(PluyInterface.pluyMap.get(PermissMain.class.getName()) instanceof PermissMain);
        assertEquals("1001", Util.channelConfigMap.get("channel_id"));
        assertEquals("2000", PermissMain.config.get("splash_duration"));
    }

    @Test
    public void splashForwardsAfterDurationWithPortraitImage() {
        // The looper plays the fade frame by frame, moving its clock on until the fade ends.
        long start = SystemClock.uptimeMillis();
        YFJHSplashActivity splash = Robolectric.buildActivity(YFJHSplashActivity.class).setup().get();
        // The content view holds a FrameLayout whose first child is the image; the portrait
        // drawable is picked by the name in splash_image_portrait, which ships as splash_portrait.
        ImageView head = (ImageView) ((FrameLayout) ((FrameLayout) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.splash_portrait, shadowOf(head.getDrawable()).getCreatedFromResId());
        // At least splash_duration, 2000 ms in the shipped config, must pass on the looper clock
        // before the splash starts the game screen and finishes itself.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The land qualifier switches resources to landscape, so the image comes from the landscape
     * name instead.
     */
    @Test
    @Config(qualifiers = "land")
    public void splashShowsLandscapeImageInLandscape() {
        YFJHSplashActivity splash = Robolectric.buildActivity(YFJHSplashActivity.class).setup().get();
        ImageView head = (ImageView) ((FrameLayout) ((FrameLayout) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.splash_landscape, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    /**
     * With need_splash_activity false the splash forwards during setup with no image; with it true
     * but an image name that has no drawable, it still starts the next screen.
     */
    @Test
    public void splashForwardsAtOnceWithoutSplashOrImage() {
        PermissMain.config.put("need_splash_activity", "false");
        YFJHSplashActivity splash = Robolectric.buildActivity(YFJHSplashActivity.class).setup().get();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        PermissMain.config.put("need_splash_activity", "true");
        PermissMain.config.put("splash_image_portrait", "no_such_image");
        splash = Robolectric.buildActivity(YFJHSplashActivity.class).setup().get();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // The shipped values go back so the following tests see the original splash config.
        PermissMain.config.put("splash_image_portrait", "splash_portrait");
    }

    @Test
    public void routingPrefersPluginParamThenChannelConfig() {
        BaseActivyt base = Robolectric.buildActivity(BaseActivyt.class).setup().get();
        // The key is first looked up as a plugin parameter in PermissMain.config, which ships a
        // permission_activity entry naming the game screen, so this channel entry is ignored and
        // GameActivity starts.
        Util.channelConfigMap.put("permission_activity", YFJHSplashActivity.class.getName());
        base.toNextActivity("permission_activity");
        assertEquals(GameActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        assertTrue(base.isFinishing());
        // A fresh activity, since the first one has already finished.
        base = Robolectric.buildActivity(BaseActivyt.class).setup().get();
        String target = PermissMain.config.remove("permission_activity");
        // With the plugin entry removed, the lookup falls back to the channel config's value.
        base.toNextActivity("permission_activity");
        assertEquals(YFJHSplashActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        // Both maps are static, so the saved plugin entry returns and the added channel entry is
        // removed.
        PermissMain.config.put("permission_activity", target);
        Util.channelConfigMap.remove("permission_activity");
    }

    /**
     * Both ids are read from the channel config loaded at start.
     */
    @Test
    public void idsComeFromChannelConfig() {
        BaseActivyt base = Robolectric.buildActivity(BaseActivyt.class).setup().get();
        assertEquals("1001", base.getChannelId(base));
        assertEquals("2002", base.getGameId(base));
    }

    @Test
    public void getAssetsTxtJoinsRewritesAndDrops() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With no line function, each line is kept and followed by CRLF.
        assertTrue(BaseActivyt.getAssetsTxt(context, "usdk/channel.properties", null).startsWith("channel_id=1001\r\ngame_id=2002\r\n"));
        // The function maps each line, and a null result drops it: game_id=2002 goes, the other
        // two lines are upper-cased and, unlike the unmapped case, joined with no separator.
        String kept = BaseActivyt.getAssetsTxt(context, "usdk/channel.properties",
                line -> line.startsWith("game_id") ? null : line.toUpperCase());
        assertEquals("CHANNEL_ID=1001ADMAINCLASS=COM.CALBEREN.AD.STUBADSDKMANAGER", kept);
        // A missing asset yields an empty string, not null.
        assertEquals("", BaseActivyt.getAssetsTxt(context, "usdk/missing.txt", null));
    }

    @Test
    public void privacyDialogAgreesOnceAndIsSkippedLater() {
        BaseActivyt base = Robolectric.buildActivity(BaseActivyt.class).setup().get();
        // A one-element array lets the lambdas count calls, since a lambda can only capture
        // effectively final locals.
        int[] agreed = {0};
        new PrivacyDialogUtil(base).show(() -> agreed[0]++);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户隐私协议", shadowOf(dialog).getTitle().toString());
        String text = ((android.widget.TextView) shadowOf(dialog).getView()).getText().toString();
        // The agreement text is filled in with the channel and game ids from the channel config.
        assertTrue(text.contains("欢迎使用Calberen Game") && text.contains("渠道 1001") && text.contains("游戏 2002"));
        // Not cancelable, so the back key or an outside tap can't dismiss it; only its buttons
        // close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("拒绝并退出游戏", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work queued by the click finish before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, agreed[0]);
        assertFalse(dialog.isShowing());
        // Agreeing saves is_First_load as false; the default true would show through if nothing
        // had been saved.
        assertFalse(SharePreferenceUtils.getBoolean(base, "is_First_load", true));
        // Clearing the latest-dialog record makes the null check below prove the second show
        // opened no dialog, while the callback still ran at once.
        ShadowAlertDialog.reset();
        new PrivacyDialogUtil(base).show(() -> agreed[0]++);
        assertEquals(2, agreed[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
