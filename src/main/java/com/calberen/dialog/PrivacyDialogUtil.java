/*
 * Shows the user privacy agreement only until the user first accepts it. On a first load it reads
 * an HTML asset, fills in channel, game and app-name placeholders, and shows a dialog that cannot
 * be cancelled. Accepting stores a preference flag and runs the callback on the UI thread.
 * Refusing kills the process. Later calls see the flag and run the callback straight away.
 */
package com.calberen.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ky.com.usdk.tool.Util;

public class PrivacyDialogUtil {
    private Activity activity;
    private AlertDialog alert;
    public PrivacyDialogUtil(Activity context){
        activity = context;
    }

    public void show(AgreeCallback callback){
        // 是否第一次加载游戏
        boolean isFirstLoad  = SharePreferenceUtils.getBoolean(activity, "is_First_load", true);
        // The flag defaults to true when it has never been saved, so only an earlier acceptance
        // skips the dialog.
        if (isFirstLoad == false){
            callback.clickOK();
            return;
        }
        // 读取协议内容
        String s = BaseActivyt.getAssetsTxt(activity, "usdk/content.txt", null);
        if (s.contains("__CHANNEL_ID__")){
            // replaceAll treats its second argument as a replacement pattern, so any "$" or "\" in
            // a config value would be read specially rather than copied.
            s = s.replaceAll("__CHANNEL_ID__",Util.channelConfigMap.get("channel_id"));
        }

        if (s.contains("__GAME_ID__")){
            s = s.replaceAll("__GAME_ID__",Util.channelConfigMap.get("game_id"));
        }

        if (s.contains("__APP_NAME__")){
            s = s.replaceAll("__APP_NAME__", Util.getAppName(activity));
        }

        TextView messageView = new TextView(activity);
        messageView.setPadding(50,15,50,5);
        messageView.setText(Html.fromHtml(s));
        // LinkMovementMethod lets the user tap links in the HTML.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("用户隐私协议");
        builder.setView(messageView);
        // Back and outside taps are ignored, so one of the two buttons must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("game_sdk_lhq hzmdddd: 点击了确定按钮");
                // 记录以后不用再提示
                SharePreferenceUtils.saveBoolean(activity, "is_First_load", false);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null){
                            callback.clickOK();
                        }
                    }
                });
                // alert is assigned by create() before show(), so it is set by the time any button
                // can be clicked.
                alert.dismiss();
            }
        });

        builder.setNeutralButton("拒绝并退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("game_sdk_lhq hzmdddd: 拒绝并退出游戏");
                // System.exit follows killProcess on the chance that the process kill has not yet
                // taken effect.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        alert = builder.create();
        alert.show();
    }
}
