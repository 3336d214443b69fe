/*
 * Holds the app IDs, signature, unit IDs and app key that the ad helpers pass to their SDKs during
 * setup. The fields are public and static but not final.
 */
package com.ads.helper;

public class adIDs
{
	// chartboost
	public static String chartboostInterstitialID = "YOUR_CHARTBOOST_APP_ID";
	public static String chartboostInterstitialAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	//googleAdmob
	public static String googleAdmobInterstitialAppID = "YOUR_ADMOB_APP_ID";
	public static String googleAdmobInterstitialUnitID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";	
	public static String googleAdmobVideoUnitID = "YOUR_ADMOB_VIDEO_UNIT_ID";
	
	//IronSource
    public static String mAppKey = "YOUR_IRONSOURCE_APP_KEY";
}
