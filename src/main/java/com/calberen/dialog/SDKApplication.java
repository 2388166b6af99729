/*
 * The app's start: loads the channel config into Util.channelConfigMap and the splash config into
 * PermissMain.config, then creates each plugin of the plugin list in position order and registers
 * it in PluyInterface.pluyMap under its class name.
 */
package com.calberen.dialog;

import android.app.Application;

import com.ky.com.usdk.pluy.PluyInterface;
import com.ky.com.usdk.tool.Util;
import com.pelrevan.adsdk.utils.SDKTools;

import java.util.TreeMap;

public class SDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.channelConfigMap = SDKTools.getAssetPropConfig(this, "usdk/channel.properties");
        PermissMain.config = SDKTools.getAssetPropConfig(this, "usdk/splash.properties");
        for (String name : new TreeMap<Integer, String>(SDKTools.getComponents(this, "usdk/plugins.xml")).values()) {
            try {
                PluyInterface.pluyMap.put(name, (PluyInterface) Class.forName(name).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
