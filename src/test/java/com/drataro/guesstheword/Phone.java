package com.drataro.guesstheword;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.providers.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The phone's part around UnityPlayerActivity, shared by the tests and StartGame. */
final class Phone {
    private Phone() {
    }

    /** A phone with its media store and Wi-Fi on starts the game; Unity has not started yet. */
    static ActivityController<UnityPlayerActivity> launch() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        networks(true, false);
        return Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume().visible();
    }

    /** Wi-Fi and mobile data, named as a phone names them; the connected one is the active one. */
    static void networks(boolean wifi, boolean mobile) {
        NetworkInfo wifiInfo = network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
        NetworkInfo mobileInfo = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(wifi ? wifiInfo : mobile ? mobileInfo : null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI), wifiInfo);
        connectivity.addNetwork(ShadowNetwork.newInstance(ConnectivityManager.TYPE_MOBILE), mobileInfo);
    }

    /** The game is launched and Unity has started. */
    static ActivityController<UnityPlayerActivity> unityStarted() {
        ActivityController<UnityPlayerActivity> controller = launch();
        controller.get().Startovanunity();
        return controller;
    }

    /** The phone has this app installed. */
    static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The next activity the game started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Every line that reached the Unity player, messages to the game as: Object.Method "text". */
    static List<String> unity() {
        return log("UnityPlayer");
    }

    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
