/*
 * Drives one scripted run of UnityPlayerActivity under Robolectric, starting from the controller
 * that Phone.unityStarted() returns. Each call from the "calls" system property goes either to
 * phone(), which makes the simulated device act, or to invoke(), which finds the activity method
 * by reflection. After every step, report() idles the main looper and prints only what is new
 * since the last report. To tell what is new, it keeps the toast count and the last dialog in the
 * two instance fields. The run always ends with away(), so the reminder alarm and its
 * notifications are printed even when no calls are given.
 */
package com.drataro.guesstheword;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

/**
 * The start: the phone starts the game, Unity's scripts call the activity, then the player leaves
 * the game (its reminder alarm fires) and comes back. It runs only when named:
 *
 * mvn -q test -Dtest=StartGame -Dcalls="SetLanguageID,6;SaveToastSaveToast,Picture saved;ShopFromUnity,facebook"
 *
 * Calls are separated by ';', a call's name and arguments by ','. A call names an activity method
 * (its arguments are given as int or text as the method takes them) or "phone" with what the phone
 * does: ring, idle (call state); wifi, mobile, offline (connectivity change); install with a
 * package name; key, touch, turn (rotation), focus; away (the player leaves and comes back). It
 * prints the log, each activity started, each toast, the dialog shown and the notifications posted.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    /**
     * Number of toasts already reported. If the count goes from 0 to 2 between reports, only the
     * text of the second toast is printed, because ShadowToast gives just the latest text.
     */
    private int toasts;
    /**
     * The last dialog printed, compared by identity so that the same dialog is not printed again
     * on later reports.
     */
    private AlertDialog dialog;

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to stdout, so the app's log lines appear in order with the
        // printed report.
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();
        UnityPlayerActivity activity = controller.get();
        report();
        // With no "calls" property, the default "" splits into one empty string, which is skipped,
        // so only the start and away() run.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // The limit of -1 keeps trailing empty strings, so "SaveToast," gives two parts and
            // still counts as a one-argument call with empty text. "SetLanguageID,6" gives
            // ["SetLanguageID", "6"].
            String[] parts = call.split(",", -1);
            System.out.println("> " + call);
            if (parts[0].equals("phone")) {
                phone(controller, parts);
            } else {
                invoke(activity, parts);
            }
            report();
        }
        away(controller);
    }

    /** The player leaves the game, the reminder alarm set meanwhile fires, and the player comes back. */
    private void away(ActivityController<UnityPlayerActivity> controller) {
        UnityPlayerActivity activity = controller.get();
        System.out.println("> the player leaves the game");
        // The alarms are read only after the pause, so an alarm scheduled while pausing is found
        // and fired here.
        controller.pause();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            System.out.println("ALARM " + new Date(alarm.getTriggerAtMs()) + ", every " + alarm.getIntervalMs() + " ms: it fires");
            // Each scheduled alarm fires once, whatever its repeat interval, and report() then
            // idles the looper so that whatever the alarm started gets to run.
            alarms.fireAlarm(alarm);
        }
        report();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("NOTIFICATION " + notification.extras.get(Notification.EXTRA_TITLE) + ": " + notification.extras.get(Notification.EXTRA_TEXT));
        }
        // Clearing the notifications keeps them from being printed again by a later away(), for
        // example a "phone,away" call followed by the final away().
        notifications.cancelAll();
        System.out.println("> the player comes back");
        controller.resume();
        report();
    }

    /**
     * Takes the first public method, inherited ones included, whose name and parameter count
     * match. For "SetLanguageID,6" that is SetLanguageID(int), called with 6. Int parameters are
     * parsed after trimming; every other parameter gets the raw untrimmed text, so a parameter of
     * another type makes Method.invoke throw IllegalArgumentException.
     */
    private static void invoke(UnityPlayerActivity activity, String[] parts) throws Exception {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(parts[0]) && types.length == parts.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(parts[i + 1].trim()) : parts[i + 1];
                }
                // An exception thrown inside the activity method arrives wrapped in
                // InvocationTargetException and fails the test.
                Object result = method.invoke(activity, args);
                if (result != null) {
                    System.out.println("RETURNS " + result);
                }
                return;
            }
        }
        // Reached when no name and arity match, for example "SetLanguageID" given with no
        // arguments.
        throw new IllegalArgumentException("no activity method " + parts[0] + " with " + (parts.length - 1) + " arguments");
    }

    /**
     * parts[1] must exist, otherwise the array access throws. "install" also needs parts[2], the
     * package name.
     */
    private void phone(ActivityController<UnityPlayerActivity> controller, String[] parts) {
        UnityPlayerActivity activity = controller.get();
        // Used as both the down time and the event time of the simulated touch.
        long now = SystemClock.uptimeMillis();
        switch (parts[1]) {
            case "ring":
            case "idle":
                shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(
                        parts[1].equals("ring") ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_IDLE);
                break;
            case "wifi":
            case "mobile":
            case "offline":
                // wifi gives (true, false), mobile gives (false, true) and offline gives (false,
                // false). The connectivity broadcast that follows lets receivers read the new
                // state.
                Phone.networks(parts[1].equals("wifi"), parts[1].equals("mobile"));
                activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "install":
                Phone.install(parts[2]);
                break;
            case "key":
                // A down followed by an up makes one complete back-key press.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "touch":
                // Only a down event at (10, 10) with no meta state; no up event follows.
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
                break;
            case "turn":
                Configuration turned = new Configuration(activity.getResources().getConfiguration());
                // Swaps landscape and portrait; any other orientation value, such as undefined,
                // becomes landscape.
                turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
                controller.configurationChange(turned);
                break;
            case "focus":
                controller.windowFocusChanged(true);
                break;
            case "away":
                // Runs the same leave-and-return as the end of the run, including firing alarms
                // and clearing notifications.
                away(controller);
                break;
            default:
                throw new IllegalArgumentException("the phone does not know " + parts[1]);
        }
    }

    /** What the game made the phone show since the last report. */
    private void report() {
        // Idling the main looper first runs posted messages and pending broadcasts, so their
        // effects are visible to the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Reads Phone.started() until it returns null, printing each intent.
        while ((started = Phone.started()) != null) {
            System.out.println("STARTED " + describe(started));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog keeps returning the last dialog shown, so comparing by identity
        // prints each dialog once.
        if (latest != null && latest != dialog) {
            dialog = latest;
            System.out.println("DIALOG " + shadowOf(latest).getTitle() + ": " + shadowOf(latest).getMessage() + " ["
                    + latest.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + latest.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }

    /**
     * Gives the action, data, type and package, then one indented line per extra. An Intent extra
     * is described recursively on the same indent level, a String[] through Arrays.toString, and
     * any other value through String.valueOf.
     */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getDataString()
                + " type=" + intent.getType() + " package=" + intent.getPackage());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append("\n    ").append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value)
                        : value instanceof String[] ? Arrays.toString((String[]) value) : value);
            }
        }
        return text.toString();
    }
}
