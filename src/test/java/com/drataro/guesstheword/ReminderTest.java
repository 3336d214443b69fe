/*
 * Checks the weekly reminder: the repeating alarm that UnityPlayerActivity sets on pause and
 * cancels on resume, the time it is set for, and the notification NotifyReceiver posts when the
 * alarm fires. Alarms are read from the shadow AlarmManager, and notifications from the shadow
 * NotificationManager after the main looper is drained.
 */
package com.drataro.guesstheword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalrilor.helper.NotifyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static List<Notification> notifications() {
        // Idling first lets any notification posting queued on the main looper finish before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void leavingSetsTheWeeklyAlarmAndComingBackCancelsIt() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();

        controller.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Both times are cut to whole seconds, so a difference in milliseconds between the test's
        // call and the one made on pause does not fail the check.
        assertEquals(controller.get().VratiDatumZaNotif().getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // 604800000 ms is 7 days of 86,400,000 ms each, so the alarm repeats weekly.
        assertEquals(604800000L, alarm.getIntervalMs());
        assertEquals(NotifyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        controller.resume();
        // Resuming is expected to leave no alarm scheduled.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void onlyTrueOrFalseInAnyLetterCaseTurnTheReminderOnOrOff() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();
        UnityPlayerActivity activity = controller.get();

        // FALSE in capitals turns the reminder off, and yes leaves it off, so no alarm is set
        // after either. Only true sets the alarm again.
        activity.NotifEnabled("FALSE");
        controller.pause();
        assertNull(alarms().peekNextScheduledAlarm());
        controller.resume();
        activity.NotifEnabled("yes");
        controller.pause();
        assertNull(alarms().peekNextScheduledAlarm());
        controller.resume();
        activity.NotifEnabled("true");
        controller.pause();
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void theReminderIsTheFirstSaturdayAtFiveAfterNowWhicheverDayTheWeekStarts() {
        UnityPlayerActivity activity = Phone.launch().get();
        Locale phoneLocale = Locale.getDefault();
        try {
            // Weeks start on Sunday in the US and on Saturday in Egypt: this week's Saturday is
            // mostly still to come in the one and already past in the other.
            for (String week : new String[]{"en-US", "ar-EG"}) {
                Locale.setDefault(Locale.forLanguageTag(week));
                // Starts at 17:00:00 today and steps one day at a time until it reaches a Saturday
                // strictly after now. For example, on a Saturday at 18:00 today's 17:00 has
                // passed, so the result lands seven days later. The milliseconds are left from
                // now, which is why whole seconds are compared.
                Calendar expected = Calendar.getInstance();
                expected.set(Calendar.HOUR_OF_DAY, 17);
                expected.set(Calendar.MINUTE, 0);
                expected.set(Calendar.SECOND, 0);
                while (expected.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY || !expected.after(Calendar.getInstance())) {
                    expected.add(Calendar.DAY_OF_MONTH, 1);
                }
                assertEquals(week, expected.getTimeInMillis() / 1000, activity.VratiDatumZaNotif().getTimeInMillis() / 1000);
            }
        } finally {
            // The default locale is restored even when an assertion fails, so later tests run
            // under the phone's own locale.
            Locale.setDefault(phoneLocale);
        }
    }

    @Test
    public void theAlarmPostsTheReminderInTheSavedLanguageOpeningTheGame() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();
        // The language saved before pausing decides the notification text, which is expected to be
        // one of the two sentences asserted below.
        controller.get().SetLanguageID(6);
        controller.pause();

        // Firing the scheduled alarm delivers its pending intent, which is expected to reach
        // NotifyReceiver and post the reminder.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());

        Notification reminder = notifications().get(0);
        assertEquals("Hangman Plus", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList("Lass nicht zu, dass der Mann gehängt wird! Komm und spiel!",
                "Bist Du bereit für eine Herausforderung? Komm und spiel.")
                .contains(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // Tapping the reminder is expected to open UnityPlayerActivity.
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eitherReminderTextIsPickedAndAnUnknownLanguageIsEnglish() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> texts = new HashSet<>();
        // Forty deliveries are enough to see both texts if the choice is random; if each had an
        // even chance, all 40 would match with odds of about 2 in 2^40. cancelAll keeps only the
        // newest notification, so index 0 is the one just posted.
        for (int i = 0; i < 40; i++) {
            new NotifyReceiver().onReceive(app, new Intent());
            texts.add(notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            manager.cancelAll();
        }
        assertEquals(new HashSet<>(Arrays.asList("Don't let the man get hanged! Come and play!",
                "Are you up to a challenge? Come and play.")), texts);

        // An unknown language ID is saved under LID. The text is then expected to fall back to
        // English, and to the first English sentence on every one of ten tries.
        app.getSharedPreferences("com.drataro.guesstheword", Context.MODE_PRIVATE).edit().putInt("LID", 42).apply();
        for (int i = 0; i < 10; i++) {
            new NotifyReceiver().onReceive(app, new Intent());
            assertEquals("Don't let the man get hanged! Come and play!",
                    notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            manager.cancelAll();
        }
    }
}
