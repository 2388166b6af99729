/*
 * Static helpers for SDK setup: posting work to the main thread, loading a properties asset into a
 * map, reading a whole asset into a string, and parsing plugin entries from an XML asset into a
 * position-to-name map. getComponents builds on getAssetConfigs, and every reader returns null
 * when the asset cannot be opened.
 */
package com.pelrevan.adsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SDKTools {
    private static Handler mainThreadHandler = null;

    /**
     * The handler is created lazily on first use and bound to the main looper, so runnables run on
     * the UI thread from any caller.
     */
    static void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }

        mainThreadHandler.post(runnable);
    }

    /**
     * Parses key=value lines read as UTF-8. Returns null if the asset cannot be opened or read.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String filename) {
        AssetManager am = context.getAssets();
        Map<String, String> config = null;
        try (InputStream is = am.open(filename)) {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            Properties p = new Properties();
            p.load(br);
            config = new HashMap<String, String>((Map) p);
        } catch (IOException e) {
            e.printStackTrace();
            config = null;
        }
        return config;
    }
    public static String getAssetConfigs(Context context, String filename) {
        String text = null;
        AssetManager am = context.getAssets();
        try (InputStream is = am.open(filename)) {
            int size = is.available();
            byte[] buffer = new byte[size];

            // The whole asset is read in one call sized by available(). The bytes are then decoded
            // with the platform default charset.
            is.read(buffer);

            text = new String(buffer);
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }

        return text;
    }

    /**
     * Returns null when the asset cannot be read. A parse error stops the loop but still returns
     * the entries collected so far.
     */
    public static Map<Integer, String> getComponents(Context context, String xmlPath) {

        String xml = getAssetConfigs(context, xmlPath);
        if (xml == null) {

            return null;
        }

        Map<Integer, String> components = new HashMap<>();

        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(new StringReader(xml));
            int event = xmlPullParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {

                switch (event) {
                    case XmlPullParser.START_TAG:

                        if ("plugin".equals(xmlPullParser.getName())) {

                            // Attributes are read by position, not by name: the first is the name
                            // and the second the slot. For example <plugin name="X" pos="2"/>
                            // gives {2="X"}. A later entry with the same position replaces an
                            // earlier one. A non-numeric position makes parseInt throw.
                            String name = xmlPullParser.getAttributeValue(0);
                            int pos = Integer.parseInt(xmlPullParser.getAttributeValue(1));
                            components.put(pos, name);
                        }
                        break;
                }

                // Events other than start tags are passed over until the end of the document.
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return components;
    }
}
