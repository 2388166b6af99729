/*
 * Robolectric tests of the ad manager's singleton and the asset readers, run against configs
 * loaded from the shipped assets. getInstance builds its manager from the channel config's
 * admainclass entry, and setManager(null) clears the cached one so the next call builds again.
 */
package com.pelrevan.adsdk;

import android.content.Context;

import com.calberen.ad.StubADSDKManager;
import com.ky.com.usdk.tool.Util;
import com.pelrevan.adsdk.callback.RewardVideoCallBack;
import com.pelrevan.adsdk.utils.SDKTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdsAndToolsTest {

    @Test
    public void getInstanceUsesAdmainclassAndFallsBack() {
        // Clears any manager left by earlier code, so the shipped admainclass, StubADSDKManager,
        // is used.
        ADSDKManager.setManager(null);
        assertEquals(StubADSDKManager.class, ADSDKManager.getInstance().getClass());
        // Map.put returns the old value, kept for restoring; a class that is not an ADSDKManager
        // makes getInstance fall back to a plain ADSDKManager.
        String adClass = Util.channelConfigMap.put("admainclass", "com.calberen.dialog.PermissMain");
        ADSDKManager.setManager(null);
        assertEquals(ADSDKManager.class, ADSDKManager.getInstance().getClass());
        Util.channelConfigMap.put("admainclass", adClass);
        // Left cleared so later code builds from the shipped config.
        ADSDKManager.setManager(null);
    }

    @Test
    public void rewardVideoFailsWithNameAndCallbackStaysOnSingleton() {
        String[] failed = {null};
        RewardVideoCallBack callBack = name -> failed[0] = name;
        ADSDKManager.getInstance().setRewardVideoAdCallBck(callBack);
        ADSDKManager.getInstance().showRewardVideoAD(RuntimeEnvironment.getApplication(), 1, callBack, "gold");
        assertEquals("gold", failed[0]);
        // A new instance returns the callback set on the singleton, so the callback is not held
        // per instance.
        assertSame(callBack, new ADSDKManager().getRewardVideoCallBack());
    }

    @Test
    public void assetReadersParseShippedAssetsAndGiveNullForMissing() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("2002", SDKTools.getAssetPropConfig(context, "usdk/channel.properties").get("game_id"));
        // getComponents keys plugin class names by position; position 1 is PermissMain.
        assertEquals("com.calberen.dialog.PermissMain", SDKTools.getComponents(context, "usdk/plugins.xml").get(1));
        // A missing asset gives null from both readers, unlike getAssetsTxt's empty string.
        assertNull(SDKTools.getAssetPropConfig(context, "usdk/missing"));
        assertNull(SDKTools.getComponents(context, "usdk/missing"));
    }
}
