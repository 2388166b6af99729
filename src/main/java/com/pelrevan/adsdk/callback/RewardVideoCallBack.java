/*
 * Told how a reward video ended.
 */
package com.pelrevan.adsdk.callback;

public interface RewardVideoCallBack {
    void onFailure(String reward_name);
}
