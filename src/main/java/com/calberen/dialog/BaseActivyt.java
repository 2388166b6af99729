/*
 * Routes from one screen to the next by a key and reads text assets. toNextActivity asks the
 * plugin registered under PermissMain's class name for the target class name, falls back to the
 * channel config map, starts that activity and finishes this one. getAssetsTxt reads an asset as
 * UTF-8 line by line, and a lineCallback can rewrite or drop each line.
 */
package com.calberen.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.ky.com.usdk.pluy.PluyInterface;
import com.ky.com.usdk.tool.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BaseActivyt extends Activity {

    public BaseActivyt() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void toNextActivity(String next) {
        PluyInterface plugin = PluyInterface.pluyMap.get(PermissMain.class.getName());

        try {
            if (plugin == null){
                System.out.println("pluyInterface is null,");
            }
            // The plugin's parameter takes priority, and the channel config is only consulted when
            // it returns null or no plugin is registered.
            String nextName = plugin == null ? null : plugin.getParam(next);

            if (nextName == null){
                nextName = Util.channelConfigMap.get(next);
            }

            Class<?> mainActivity = Class.forName(nextName);
            Intent intent = new Intent(this, mainActivity);
            startActivity(intent);
            // Finishing removes this activity from the back stack, so pressing back from the next
            // screen does not return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getChannelId(Context context){
        return PluyInterface.pluyMap.get(PermissMain.class.getName()).getChannel_id();
    }

    public String getGameId(Context context){
        return PluyInterface.pluyMap.get(PermissMain.class.getName()).getGame_id();
    }

    /**
     * Without a callback each line gets "\r\n" appended, so lines "a" and "b" give "a\r\nb\r\n".
     * With a callback only its returned text is kept, with no separator added. Any open or read
     * failure returns "".
     */
    public static String getAssetsTxt(Context context, String name, lineCallback lc) {
        AssetManager am = context.getAssets();

        try {
            InputStream is = am.open(name);
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuffer sbf = new StringBuffer();

            String tempStr;
            try {
                while((tempStr = br.readLine()) != null) {
                    if(lc != null) {
                        tempStr = lc.callback(tempStr);
                        if(tempStr != null) {
                            sbf.append(tempStr);
                        }
                    } else {
                        sbf.append(tempStr + "\r\n");
                    }
                }

                br.close();
                tempStr = sbf.toString();
            } catch (IOException readError) {
                readError.printStackTrace();
                tempStr = "";
            } finally {
                if(br != null) {
                    try {
                        br.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }

            return tempStr;
        } catch (IOException openError) {
            openError.printStackTrace();
            return "";
        }
    }

    /**
     * Returning null from callback drops that line from the result.
     */
    interface lineCallback {
        String callback(String line);
    }
}
