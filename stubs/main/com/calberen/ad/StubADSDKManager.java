/*
 * Stand-in for the ad network (an ad service, not rebuilt): it shows no ad, so a reward video
 * reports onFailure(reward_name).
 */
package com.calberen.ad;

import com.pelrevan.adsdk.ADSDKManager;

public class StubADSDKManager extends ADSDKManager {
    public StubADSDKManager() {
    }
}
