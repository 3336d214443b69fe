/*
 * Robolectric tests of UnityPlayerActivity that check what it did through Phone helpers:
 * Phone.unity() lists the lines handed to the Unity player, and Phone.log(tag) lists the log lines
 * under a tag. Tests that need only the view and the lifecycle use Phone.launch(), while those
 * that need messages sent after Unity is ready use Phone.unityStarted(). @Config qualifiers set
 * the phone's locale for the language tests.
 */
package com.drataro.guesstheword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Test
    public void launchShowsTheUnityViewAndSessionsFollowStartAndStop() {
        ActivityController<UnityPlayerActivity> controller = Phone.launch();
        UnityPlayerActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player view must be the first child of the content frame.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // Launching ends resumed, so the player has already been resumed.
        assertTrue(Phone.unity().contains("resume"));
        assertTrue(Phone.log("FlurryAgent").contains("session started for YOUR_FLURRY_API_KEY"));
        assertTrue(Phone.log("Chartboost").contains("onStart"));

        // Pause then stop must end both analytics sessions and pause the player.
        controller.pause().stop();
        assertTrue(Phone.unity().contains("pause"));
        assertTrue(Phone.log("FlurryAgent").contains("session ended for YOUR_FLURRY_API_KEY"));
        assertTrue(Phone.log("Chartboost").contains("onStop"));

        // The player leaves for good before Unity has started.
        controller.destroy();
        assertTrue(Phone.unity().contains("quit"));
    }

    @Test
    @Config(qualifiers = "de")
    public void unityStartedSendsThePhoneLanguageAndTheLastShopAction() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();

        List<String> sent = Phone.unity();
        // Lines are compared exactly in the form Object.Method "text". For a "de" locale the
        // loader receives language ID 6.
        assertTrue(sent.contains("LoadingScreen.SetLanguageLoader \"6\""));
        assertTrue(sent.contains("ShopScreen.ShoppingFinished \"share\""));
        assertTrue(sent.contains("LoadingScreen.CallStateListenerUnity \"turnOn\""));

        // The activity is made again in the same process; its new player waits for Unity to start.
        controller.pause().resume().pause().stop().destroy();
        // Asserts nothing. It passes as long as pausing and resuming a new activity in the same
        // process throws nothing.
        Phone.launch().pause().resume();
    }

    @Test
    @Config(qualifiers = "ja")
    public void anUnknownPhoneLanguageIsEnglish() {
        Phone.unityStarted();

        // A "ja" locale must produce ID 0.
        assertTrue(Phone.unity().contains("LoadingScreen.SetLanguageLoader \"0\""));
    }

    @Test
    public void languageIdIsStoredAndTheOtherCallOnlyLogs() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        activity.SetLanguageID(9);
        activity.LanguageFromUnity(3);

        // Read with a default of 0, so the test fails unless 9 was stored under "LID".
        assertEquals(9, activity.getSharedPreferences("com.drataro.guesstheword", Context.MODE_PRIVATE).getInt("LID", 0));
        // LanguageFromUnity only logs its argument under the UNITY tag.
        assertTrue(Phone.log("UNITY").contains("ANDROID------------>USAO OVDE 3"));
    }

    @Test
    public void analyticsEventsAreLogged() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        activity.FlrryFromUnity("level_won");
        activity.FirebaseFromUnity("level_lost");

        // Checks the last FlurryAgent line, since earlier lines hold the session start.
        assertEquals("event level_won", Phone.log("FlurryAgent").get(Phone.log("FlurryAgent").size() - 1));
        // The Firebase event repeats its name as the item_id parameter and must be the first line
        // under that tag.
        assertEquals("event level_lost item_id=level_lost", Phone.log("FirebaseAnalytics").get(0));
    }

    @Test
    public void inputAndWindowChangesReachUnity() {
        ActivityController<UnityPlayerActivity> controller = Phone.launch();
        UnityPlayerActivity activity = controller.get();
        long now = SystemClock.uptimeMillis();

        // Four inputs each must reach injectEvent exactly once: a key down, a multi-character key
        // event with "ab", a touch down, and a mouse scroll sent as a generic motion event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 5, 5, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        controller.windowFocusChanged(true);

        List<String> sent = Phone.unity();
        int events = 0;
        for (String line : sent) {
            events += line.startsWith("injectEvent") ? 1 : 0;
        }
        assertEquals(4, events);
        // ORIENTATION_LANDSCAPE is 2, so the player must be told of the turn.
        assertTrue(sent.contains("configurationChanged 2"));
        assertTrue(sent.contains("windowFocusChanged true"));
    }
}
