package com.helper.share;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.zalrilor.helper.StandardFunctions;

/**
 * Tells the game which of the apps that a picture can be shared to (Facebook, Twitter) this phone
 * has, as "facebook" and "twitter" joined by a comma, empty when neither.
 */
public class ShareScreenHelper {

	private Activity activityInstance = null;
	private StandardFunctions standardFunctions;

	public ShareScreenHelper(Activity activity)
	{
		activityInstance = activity;
		standardFunctions = new StandardFunctions(activity, false);
	}

	public void ReturnShareOptionsToUnity()
	{
		String options = "";
		if(standardFunctions.isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext()))
		{
			options = "facebook";
		}
		if(standardFunctions.isPackageInstalled("com.twitter.android", activityInstance.getApplicationContext()))
		{
			options = options.isEmpty() ? "twitter" : options + ",twitter";
		}
		Log.i("UNITY", "SHARE OPTIONS " + options);
		UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "SetShareOptions", options);
	}

	// Apps may have come or gone while the game was away.
	public void onResume()
	{
		ReturnShareOptionsToUnity();
	}

	public void onDestroy()
	{
		standardFunctions = null;
		activityInstance = null;
	}
}
