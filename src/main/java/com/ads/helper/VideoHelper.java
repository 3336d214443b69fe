/*
 * Wraps the IronSource rewarded video SDK for a Unity game. The constructor initializes the SDK
 * with the app key from adIDs, registers a listener and runs the SDK integration check.
 * ShowVideoAds and CheckForVideo then query the SDK for availability. Only the reward callback
 * talks to Unity, sending RewardVideoWatched to the ShopScreen object; the other callbacks just
 * log. The host activity must forward onResume and onPause.
 */
package com.ads.helper;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.unity3d.player.UnityPlayer;

public class VideoHelper {

	//sdk
	private Activity activityInstance;
	boolean logEnabled;
	/**
	 * Public flag set from outside and read only by the reward callback.
	 */
	public boolean doubleDiamonds = false;	
		
	public VideoHelper(Activity activity,boolean enableLog)
	{
		//init
		activityInstance = activity;
		logEnabled = enableLog;
		setUpSupersonicVideoAds();
	}
	
	public void ShowVideoAds()
	{
		// When no video is available, the call does nothing and Unity receives no message.
		if(IronSource.isRewardedVideoAvailable())
		{
			IronSource.showRewardedVideo();
		}
	}
	
	public boolean CheckForVideo()
	{
		return IronSource.isRewardedVideoAvailable();
	}
	
	void setUpSupersonicVideoAds()
	{
		IronSource.init(activityInstance, adIDs.mAppKey);
		IronSource.setRewardedVideoListener(new RewardedVideoListener() 
		{
			
			@Override
			public void onRewardedVideoAdClicked(Placement placement)
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdClicked");
			}
			
			@Override
			public void onRewardedVideoAdOpened()
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdOpened");
			}
			
			@Override
			public void onRewardedVideoAdClosed()
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdClosed");
			}
			
			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available)
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAvailabilityChanged: "+String.valueOf(available));
			}
			
			@Override
			public void onRewardedVideoAdStarted()
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdStarted");
			}
			
			@Override
			public void onRewardedVideoAdEnded()
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdEnded");				
			}
			@Override
			public void onRewardedVideoAdRewarded(Placement placement)
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdRewarded");
				if(doubleDiamonds)
				{
					UnityPlayer.UnitySendMessage("ShopScreen", "RewardVideoWatched","watched");
				}
				else
				{
					UnityPlayer.UnitySendMessage("ShopScreen", "RewardVideoWatched","watched");		
				}
			}
			
			@Override
			public void onRewardedVideoAdShowFailed(IronSourceError error)
			{
				Log.i("UNITYADS","Ironsource ---> onRewardedVideoAdShowFailed");
			}
		});
        
		// The SDK's integration check logs its findings and runs every time the helper is
		// constructed.
		IntegrationHelper.validateIntegration(activityInstance);

	}	
	
	public void onResume()
	{
		IronSource.onResume(activityInstance);	
	}
	
	public void onPause()
	{
		IronSource.onPause(activityInstance);
	}
	
	public void onDestroy()
	{
		// Only drops the activity reference; no SDK call is made on destroy.
		activityInstance = null;
	}

}
