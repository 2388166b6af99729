/*
 * Base of the SDK's plugins. The app registers each plugin under its class name in pluyMap; a
 * plugin answers its own parameters through getParam and the channel and game ids through the
 * channel config.
 */
package com.ky.com.usdk.pluy;

import com.ky.com.usdk.tool.Util;

import java.util.HashMap;
import java.util.Map;

public class PluyInterface {
    public static Map<String, PluyInterface> pluyMap = new HashMap<String, PluyInterface>();

    public PluyInterface() {
    }

    /**
     * A plugin's own parameter, or null when it has none under that key.
     */
    public String getParam(String key) {
        return null;
    }

    public String getChannel_id() {
        return Util.channelConfigMap.get("channel_id");
    }

    public String getGame_id() {
        return Util.channelConfigMap.get("game_id");
    }
}
