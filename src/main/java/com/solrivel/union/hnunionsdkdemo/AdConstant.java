/*
 * Ad placement ID strings, grouped by ad format, that the demo's ad calls pass to the SDK.
 * GameSplashActivity shows SPLASH_ID. JavaToJs.yujiazai preloads INTERSTITIAL_ID through
 * INTERSTITIAL_ID4 into interstitialAd through interstitialAd4 in that order, so each ID must stay
 * paired with its numbered slot.
 */
package com.solrivel.union.hnunionsdkdemo;

public class AdConstant {
    //banner
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String BANNER_ID2 = "";
    //插屏
    public static final String INTERSTITIAL_ID4 = "";
    public static final String INTERSTITIAL_ID2 = "YOUR_INTERSTITIAL_ID2";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";
    public static final String INTERSTITIAL_ID3 = "YOUR_INTERSTITIAL_ID3";
    //全屏视频
    public static final String FULLVIDEO_ID = "YOUR_FULLVIDEO_ID";
    //开屏
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";
    //激励视频
    public static final String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_ID";
    //激励视频
    public static final String REWARDVIDEO_ID2 = "YOUR_REWARDVIDEO_ID2";
    //信息流
    public static final String FEED_ID = "YOUR_FEED_ID";
    public static final String FEED_ID2 = "YOUR_FEED_ID2";
    public static final String FEED_ID3 = "";
    //列表式
    public static final String INFEED_ID = "";
}
