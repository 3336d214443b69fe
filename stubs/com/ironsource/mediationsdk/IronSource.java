// Stand-in for the IronSource ad SDK (the ad service is not rebuilt here). Once started, a
// rewarded video is available while the phone is online, and the player watches it to the end.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    private static final String TAG = "IronSource";
    private static Context context;
    private static RewardedVideoListener listener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        context = activity.getApplicationContext();
        Log.i(TAG, "init " + appKey);
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * Here availability means only that the phone is online, whereas IronSource reports whether a
     * video has loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        if (context == null) {
            return false;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Every callback runs at once and no video is shown.
     */
    public static void showRewardedVideo() {
        if (isRewardedVideoAvailable()) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
        }
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
