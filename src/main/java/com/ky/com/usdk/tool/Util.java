/*
 * Shared SDK state: the channel config that the app loads at start, and the app's label.
 */
package com.ky.com.usdk.tool;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Util {
    public static Map<String, String> channelConfigMap = new HashMap<String, String>();

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
