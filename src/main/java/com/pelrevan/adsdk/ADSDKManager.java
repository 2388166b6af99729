/*
 * Ad manager singleton whose concrete class is picked at runtime from the channel config
 * "admainclass" and created by reflection. The base class loads nothing and reports every reward
 * video as failed, so real behaviour comes from the configured subclass.
 */
package com.pelrevan.adsdk;

import android.content.Context;
import android.util.Log;

import com.ky.com.usdk.pluy.PluyInterface;
import com.ky.com.usdk.tool.Util;
import com.pelrevan.adsdk.bean.ADUserInfo;
import com.pelrevan.adsdk.callback.RewardVideoCallBack;

public class ADSDKManager extends PluyInterface {
    public static ADSDKManager manager = null;
    RewardVideoCallBack rewardVideoCallBack;

    protected ADSDKManager(){
    }

    /**
     * Created lazily on the first call. If the class name is missing, cannot be loaded or
     * instantiated, or is not an ADSDKManager, the catch and finally fall back to a plain base
     * instance.
     */
    public static ADSDKManager getInstance(){
        if (manager == null){
            String adClassName = Util.channelConfigMap.get("admainclass");
            try {
                Class<?> adsdkClass = Class.forName(adClassName);

                manager = (ADSDKManager) adsdkClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (manager == null){
                    manager = new ADSDKManager();
                }
            }
        }

        return manager;
    }

    public static void setManager(ADSDKManager manager) {
        ADSDKManager.manager = manager;
    }

    public void initADSDK(Context context){
        Log.d("ADSDKManager", "into initADSDK");
    }

    public void loadRewardVideoAD(ADUserInfo user_info){
    }

    public void showRewardVideoAD(Context context, int reward_type, RewardVideoCallBack callBack, String reward_name) {
        // The base version never shows an ad and fails at once with the reward name.
        callBack.onFailure(reward_name);
    }

    public void setRewardVideoAdCallBck(RewardVideoCallBack rewardVideoCallBack) {
        this.rewardVideoCallBack = rewardVideoCallBack;
    }

    public RewardVideoCallBack getRewardVideoCallBack(){
        // Reads the field from the singleton, not from this object, so any instance returns the
        // callback set on the shared manager.
        return getInstance().rewardVideoCallBack;
    }

}
