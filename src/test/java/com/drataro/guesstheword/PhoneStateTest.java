/*
 * Checks how UnityPlayerActivity reacts to the phone's call state and connectivity, as seen in the
 * messages that reach the Unity player, and checks its no-internet dialog. A connectivity change
 * is simulated by resetting the shadow networks, broadcasting CONNECTIVITY_ACTION and draining the
 * main looper, so that receivers have run before the log is read.
 */
package com.drataro.guesstheword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateTest {
    /** The phone's connectivity changes and says so. */
    private static List<String> connectivityChange(Context context, boolean wifi, boolean mobile) {
        // The networks are set before the broadcast so that any receiver reading the state gets
        // the new values. Idling the main looper then delivers the broadcast before returning.
        Phone.networks(wifi, mobile);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return Phone.unity();
    }

    @Test
    public void aCallRingingAndEndingAfterUnityStartedTurnsTheGameOffAndOn() {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        // Ringing followed by off-hook is expected to yield a single turnOff, and going back to
        // idle a turnOn, both sent to AlwaysActiveScripts. Both follow the turnOn sent to
        // LoadingScreen.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);

        List<String> callStates = new ArrayList<>();
        for (String line : Phone.unity()) {
            if (line.contains("CallStateListenerUnity")) {
                callStates.add(line);
            }
        }
        assertEquals(Arrays.asList("LoadingScreen.CallStateListenerUnity \"turnOn\"",
                "AlwaysActiveScripts.CallStateListenerUnity \"turnOff\"",
                "AlwaysActiveScripts.CallStateListenerUnity \"turnOn\""), callStates);
    }

    @Test
    public void connectivityChangesReachTheGameOnceUnityStartedAndTheGameCameBack() {
        ActivityController<UnityPlayerActivity> controller = Phone.launch();
        // Before Startovanunity, no checkInternet message is expected, even for a change to
        // offline.
        assertFalse(connectivityChange(controller.get(), false, false).toString().contains("checkInternet"));
        controller.get().Startovanunity();
        // From here on, after Unity has started and the activity has paused and resumed, every
        // change is expected to be forwarded.
        controller.pause().resume();

        assertTrue(connectivityChange(controller.get(), false, false).contains("AlwaysActiveScripts.checkInternet \"nema\""));
        // Mobile data alone counts as connected, so the latest message carries ima.
        List<String> sent = connectivityChange(controller.get(), false, true);
        assertEquals("AlwaysActiveScripts.checkInternet \"ima\"", sent.get(sent.size() - 1));
    }

    @Test
    public void checkInternetTypeSaysWhetherWifiOrMobileDataIsConnected() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        activity.CheckInternetType();
        Phone.networks(false, true);
        activity.CheckInternetType();
        Phone.networks(false, false);
        activity.CheckInternetType();

        List<String> sent = Phone.unity();
        // Wi-Fi from launch and then mobile data alone both give the same answer. Only with
        // neither connected is nema sent.
        assertEquals(sent.subList(sent.size() - 3, sent.size()), Arrays.asList(
                "AlwaysActiveScripts.checkInternet \"ima\"", "AlwaysActiveScripts.checkInternet \"ima\"",
                "AlwaysActiveScripts.checkInternet \"nema\""));
    }

    @Test
    public void offlineTheDialogOpensSettingsAndOnlineThereIsNone() {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        // While online, the call is expected to show no dialog at all.
        activity.noInternetConnection();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Phone.networks(false, false);
        activity.noInternetConnection();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Clicking the positive button is expected to open the system settings and close the
        // dialog. The looper is idled so that work posted by the click has run before these
        // checks.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_SETTINGS, Phone.started().getAction());
        assertFalse(dialog.isShowing());
    }
}
