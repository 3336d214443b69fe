/*
 * Shows full-screen interstitial ads for a Unity game from two networks, trying Chartboost first
 * and falling back to the Google Mobile Ads interstitial. The constructor initializes Mobile Ads,
 * starts Chartboost with its delegate and requests the first AdMob ad. After that, each network's
 * close callback requests the next ad. ShowInterstitial allows one show attempt per minute, and
 * proveriStaJeUcitano1 reports readiness to the LoaderScene object in Unity. The host activity
 * must forward its lifecycle callbacks to the matching methods, because Chartboost is driven by
 * them.
 */
package com.ads.helper;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.player.UnityPlayer;

public class InterstitialHelper {

	private Activity activityInstance = null;
	private boolean logEnabled = false;
	
	// multiadapter Interstitial
	private InterstitialAd mInterstitialAd;
	/**
	 * Wall-clock milliseconds of the last show attempt that passed the one-minute gate. Because it
	 * starts at 0, the very first call always gets through.
	 */
	long time = 0L;
	
	boolean interstitialLoaded = false;
	
	public InterstitialHelper(Activity activity,boolean enableLog)
	{
		Log.i("UNITYADS","InterstitialHelper ---> Konstruktor");
		
		//init
		this.activityInstance = activity;
		logEnabled = enableLog;	
		// multiAdapter init
		MobileAds.initialize(activityInstance,adIDs.googleAdmobInterstitialAppID);
		
		// Runs last so that activityInstance is already set. The ChartboostListener field
		// initializer has run before the constructor body, so the delegate is non-null when it is
		// registered.
		LoadAdsOnStart(); 
	}
	
	/* Reports to Unity whether an interstitial from either network is loaded.
	 * The flag is never reset once set.
	 */
	public void proveriStaJeUcitano1()
	{
		Log.i("TROLOLO","-----------> proveriStaJeUcitano1");
		// Chartboost is checked first, but either network having an ad ready is enough to set the
		// flag.
		if(Chartboost.hasInterstitial("Default"))
		{
			interstitialLoaded = true;
		}
		else if(mInterstitialAd.isLoaded())
		{
			interstitialLoaded = true;
		}
		
		// Unity receives the flag as the string "true" or "false".
		UnityPlayer.UnitySendMessage("LoaderScene", "provereno", String.valueOf(interstitialLoaded));
	}
	
	
	public void ShowInterstitial()
	{
	    // Example: a pass at t=100000 sets time. A call at t=130000 differs by 30000 and is
	    // skipped. A call at t=160001 differs by 60001 and passes.
	    if(System.currentTimeMillis() - time > 60000L)
	    {
	    	// The timestamp is taken before checking whether any ad exists, so a pass that only
	    	// triggers loading still starts the next one-minute wait.
	    	time = System.currentTimeMillis();
		     if (Chartboost.hasInterstitial("Default"))
		     {
			    Log.i("UNITYADS", "InterstitialHelper ---> Chartboost  == true");

			    Chartboost.showInterstitial("Default");	

			 }
		     else if(mInterstitialAd.isLoaded()) 
		     {
			    	mInterstitialAd.show();
			 }
			 else
			 {
			    	// With nothing ready on either network, both are asked to load so that a later
			    	// pass can show one.
			    	LoadGoogleAdmobInterstitial();
			    	Chartboost.cacheInterstitial("Default");
			 }
	    }
	    else
	    {
	    	Log.i("UNITYADS", "InterstitialHelper ---> NE PRIKAZUJEM REKLAMU");
	    }
	}
	
	
	private void LoadAdsOnStart()
	{		 
		
		 Log.i("UNITYADS", "InterstitialHelper ---> LoadAdsOnStart");
		 LoadChartboostInterstitial();
		 LoadGoogleAdmobInterstitial();
	}
	
	//ChartBoost
	private ChartboostDelegate ChartboostListener = new ChartboostDelegate()
	{
	    /**
	     * Called after an interstitial has been loaded from the Chartboost API
	     * servers and cached locally.
	     * */
	    @Override
	    public void didCacheInterstitial(String location) {
	    	Log.i("UNITYADS","Chartboost ---> didCacheInterstitial"); 
	    }
	    /**
	     * Called after an interstitial has attempted to load from the Chartboost
	     * API servers but failed.
	     * */
	    @Override
	    public void didFailToLoadInterstitial(String location,CBError.CBImpressionError error) {
	    	Log.i("UNITYADS","Chartboost ---> didFailToLoadInterstitial");
	    	Log.i("UNITYADS","Chartboost --->"+error.toString());
	    }

	    /**
	     * Called after an interstitial has been displayed on the screen.
	     * */
	    @Override
	    public void didDisplayInterstitial(String location)
	    {
	    	Log.i("UNITYADS","Chartboost ---> didDisplayInterstitial");
	    }

	    /**
	     * Called after an interstitial has been dismissed.
	     * */
	    @Override
	    public void didDismissInterstitial(String location) {
	    	Log.i("UNITYADS","Chartboost ---> didDismissInterstitial");
	    }

	    /**
	     * Called after an interstitial has been closed.
	     * */
	    @Override
	    public void didCloseInterstitial(String location) {
	    	// Asks for the next Chartboost ad as soon as the current one closes.
	    	Chartboost.cacheInterstitial("Default");
	    	Log.i("UNITYADS","Chartboost ---> didCloseInterstitial");
	    }

	    /**
	     * Called after a user has clicked on an ad
	     * */
	    @Override
	    public void didClickInterstitial(String location) {
	    	Log.i("UNITYADS","Chartboost ---> didClickInterstitial");
	    }

	};

	/**
	 * Starts the Chartboost SDK and registers the delegate but makes no cache request itself.
	 * Chartboost cache requests come from onStart, didCloseInterstitial and ShowInterstitial.
	 */
	private	void LoadChartboostInterstitial()
	{
		 Chartboost.startWithAppId(activityInstance, adIDs.chartboostInterstitialID, adIDs.chartboostInterstitialAppSignature);
		 Chartboost.onCreate(activityInstance);
		 Chartboost.setDelegate(ChartboostListener);
	}

	
	/**
	 * The ad object and its listener are built only on the first call. Later calls, including the
	 * one from onAdClosed, just send a fresh request on the existing instance.
	 */
	private void LoadGoogleAdmobInterstitial()
	{
		
		// google admob multiadapter SDK from android.gms library
		if(mInterstitialAd == null)
		{
			mInterstitialAd = new InterstitialAd(activityInstance);
			mInterstitialAd.setAdUnitId(adIDs.googleAdmobInterstitialUnitID);
			mInterstitialAd.setAdListener(new AdListener()
			{
				@Override 
				public void onAdClosed()
				{
					super.onAdClosed();
					// Reloading on close prepares the next AdMob interstitial. Load failures are
					// only logged and are not retried here.
					LoadGoogleAdmobInterstitial();
	        		Log.i("UNITYADS","Admob ---> onAdClosed");
				} 
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
					Log.i("UNITYADS","Admob ---> onAdFailedToLoad");
				}
				@Override
				public void onAdLeftApplication()
				{
					super.onAdLeftApplication();
					Log.i("UNITYADS","Admob ---> onAdLeftApplication");
				}
				@Override
				public void onAdOpened()
				{
					super.onAdOpened();
					Log.i("UNITYADS","Admob ---> onAdOpened");
				}
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
					Log.i("UNITYADS","Admob ---> onAdLoaded");
				}
			});
		}
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	
	// activity Lifecycle
	public void onStart()
	{
		Chartboost.onStart(activityInstance);
		// Every activity start also asks Chartboost to cache an interstitial.
		Chartboost.cacheInterstitial("Default");
	}
	public void onStop()
	{
		Chartboost.onStop(activityInstance);
	}

	public void onDestroy()
	{
		Chartboost.onDestroy(activityInstance);
		// Drops the activity reference once Chartboost has been told of the destroy.
		activityInstance = null;
	}
	public void onResume()
	{
		Chartboost.onResume(activityInstance);
	}
	public void onPause()
	{
		Chartboost.onPause(activityInstance);
	}
	
}
