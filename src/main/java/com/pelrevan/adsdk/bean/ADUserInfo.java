/*
 * The user that a reward video is loaded for.
 */
package com.pelrevan.adsdk.bean;

public class ADUserInfo {
}
