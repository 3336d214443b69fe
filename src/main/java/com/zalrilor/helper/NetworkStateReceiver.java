package com.zalrilor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Hears the phone's connectivity changes and passes them on to the app as its own broadcast,
 * carrying whether Wi-Fi or mobile data is connected.
 */
public class NetworkStateReceiver extends BroadcastReceiver
{
	public static final String INTERNET_RECEIVER_STATE_CHANGED_ACTION = "com.zalrilor.helper.INTERNET_RECEIVER_STATE_CHANGED";
	public static final String INTERNET_RECEIVER_STATE_BUNDLE_KEY = "internet_state";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		boolean connected = StandardFunctions.getNetworkStateWifi(context) || StandardFunctions.getNetworkState3G(context);
		Log.i("UNITY", "NETWORK STATE CONNECTED " + String.valueOf(connected));

		Intent stateIntent = new Intent(INTERNET_RECEIVER_STATE_CHANGED_ACTION);
		stateIntent.putExtra(INTERNET_RECEIVER_STATE_BUNDLE_KEY, connected);
		context.sendBroadcast(stateIntent);
	}
}
