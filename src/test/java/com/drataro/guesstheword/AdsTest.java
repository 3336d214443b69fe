/*
 * Drives the activity's interstitial and rewarded-video calls under Robolectric, then checks two
 * things: what the ad code logged under the UNITYADS tag, and which messages reached the Unity
 * player. Every test starts Unity through Phone.unityStarted, which launches with Wi-Fi on, so a
 * test that needs to be offline calls Phone.networks after that.
 */
package com.drataro.guesstheword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ads.helper.InterstitialHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** What the ad networks did: shown, or failed to load. */
    private static List<String> adEvents() {
        // Keeps only lines ending in a display or load-failure event name. Other lines under the
        // same tag, such as the helper's refusal message, stay out of the list that is compared.
        List<String> events = new ArrayList<>();
        for (String line : Phone.log("UNITYADS")) {
            if (line.matches(".*(didDisplayInterstitial|didFailToLoadInterstitial|onAdOpened|onAdFailedToLoad)")) {
                events.add(line);
            }
        }
        return events;
    }

    @Test
    public void anInterstitialIsShownAtMostOnceAMinute() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        activity.interstitialHelper.proveriStaJeUcitano1();
        // The second show follows the first within the minute, so only one display is expected and
        // the helper logs its refusal line instead.
        activity.ShowInterstitialAds();
        activity.ShowInterstitialAds1();

        assertTrue(Phone.unity().contains("LoaderScene.provereno \"true\""));
        assertEquals(Arrays.asList("Chartboost ---> didDisplayInterstitial"), adEvents());
        assertTrue(Phone.log("UNITYADS").contains("InterstitialHelper ---> NE PRIKAZUJEM REKLAMU"));
    }

    @Test
    public void chartboostGoesFirstThenAdMobAndWithNeitherBothAreAskedToLoad() {
        InterstitialHelper ads = Phone.unityStarted().get().interstitialHelper;
        Phone.networks(false, false);

        // A minute passes between the shows. Offline, no network can load another ad.
        ads.ShowInterstitial();
        // Backdating the private time field by 60001 ms, one past a full minute, lets the next
        // show through without waiting. The events expected below are the order this test pins
        // down for three offline shows.
        ReflectionHelpers.setField(ads, "time", System.currentTimeMillis() - 60001L);
        ads.ShowInterstitial();
        ReflectionHelpers.setField(ads, "time", System.currentTimeMillis() - 60001L);
        ads.ShowInterstitial();

        assertEquals(Arrays.asList("Chartboost ---> didDisplayInterstitial", "Chartboost ---> didFailToLoadInterstitial",
                "Admob ---> onAdOpened", "Admob ---> onAdFailedToLoad",
                "Admob ---> onAdFailedToLoad", "Chartboost ---> didFailToLoadInterstitial"), adEvents());
    }

    @Test
    public void aRewardedVideoIsCheckedAndWatched() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        activity.CheckForVideoFromUnity();
        activity.ShowVideoAds();

        List<String> sent = Phone.unity();
        assertEquals("ShopScreen.VideoCheckedInAndroid \"true\"", sent.get(sent.size() - 2));
        assertEquals("ShopScreen.RewardVideoWatched \"watched\"", sent.get(sent.size() - 1));
    }

    @Test
    public void withoutAVideoTheGameIsToldSoAndNothingIsShown() {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        // With no network, the check is expected to report false to the shop screen, and the show
        // call is expected to send no watched message.
        Phone.networks(false, false);

        activity.CheckForVideoFromUnity();
        activity.ShowVideoAds();

        List<String> sent = Phone.unity();
        assertEquals("ShopScreen.VideoCheckedInAndroid \"false\"", sent.get(sent.size() - 1));
        assertFalse(sent.contains("ShopScreen.RewardVideoWatched \"watched\""));
    }
}
