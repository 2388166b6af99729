/*
 * Stand-in for the game that embeds this SDK (a host program, not rebuilt): it calls the SDK's
 * public calls and prints what comes back.
 */
package com.calberen.game;

import android.os.Bundle;

import com.calberen.dialog.AgreeCallback;
import com.calberen.dialog.BaseActivyt;
import com.calberen.dialog.PrivacyDialogUtil;
import com.pelrevan.adsdk.ADSDKManager;
import com.pelrevan.adsdk.bean.ADUserInfo;
import com.pelrevan.adsdk.callback.RewardVideoCallBack;

public class GameActivity extends BaseActivyt {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("game: channel_id=" + getChannelId(this) + " game_id=" + getGameId(this));
        new PrivacyDialogUtil(this).show(new AgreeCallback() {
            @Override
            public void clickOK() {
                System.out.println("game: agreement accepted");
                ADSDKManager ads = ADSDKManager.getInstance();
                System.out.println("game: ad manager " + ads.getClass().getName());
                ads.initADSDK(GameActivity.this);
                ads.loadRewardVideoAD(new ADUserInfo());
                RewardVideoCallBack callBack = new RewardVideoCallBack() {
                    @Override
                    public void onFailure(String reward_name) {
                        System.out.println("game: reward video failed: " + reward_name);
                    }
                };
                ads.setRewardVideoAdCallBck(callBack);
                ads.showRewardVideoAD(GameActivity.this, 1, callBack, "100 gold");
            }
        });
    }
}
