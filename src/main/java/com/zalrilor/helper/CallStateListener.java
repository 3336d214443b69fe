/*
 * Tracks whether an idle or ringing event has been forwarded yet. The first such message targets
 * the LoadingScreen object, and every later one targets AlwaysActiveScripts.
 */
package com.zalrilor.helper;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Forwards call state to Unity. Idle sends "turnOn", ringing sends "turnOff", and offhook sends
 * nothing.
 */
public class CallStateListener extends PhoneStateListener
{

	/**
	 * True until the first idle or ringing event is handled.
	 */
	boolean init = true;
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		switch (state)
		{
			case TelephonyManager.CALL_STATE_IDLE:
				if(init)
				{
					init = false;
					UnityPlayer.UnitySendMessage("LoadingScreen", "CallStateListenerUnity","turnOn");
				}
				else
				{
					UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "CallStateListenerUnity","turnOn");
				}
				Log.i("UNITY_PHONE","NE ZVONI VNUGO");
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				if(init)
				{
					init = false;
					UnityPlayer.UnitySendMessage("LoadingScreen", "CallStateListenerUnity","turnOff");
				}
				else
				{
					UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "CallStateListenerUnity","turnOff");
				}
				Log.i("UNITY_PHONE","ZVONI VNUGO");
				break;
			// Offhook neither sends a message nor clears init, so the next idle or ringing event
			// may still be the first one routed to LoadingScreen.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
		}
	}
}
