/*
 * The plugin that holds the splash config; its parameters are the config's entries.
 */
package com.calberen.dialog;

import com.ky.com.usdk.pluy.PluyInterface;

import java.util.HashMap;
import java.util.Map;

public class PermissMain extends PluyInterface {
    public static Map<String, String> config = new HashMap<String, String>();

    @Override
    public String getParam(String key) {
        return config.get(key);
    }
}
