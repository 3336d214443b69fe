/*
 * Checks the shop, share, rate, more-games, URL and contact calls that the game makes on
 * UnityPlayerActivity. For each call it reads the intent started, the toast shown when offline,
 * and the messages sent back to Unity. Phone.started takes the next started activity off
 * Robolectric's queue, so each call is followed by exactly one read, and a null read means nothing
 * was started.
 */
package com.drataro.guesstheword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.drataro.guesstheword";

    /**
     * Counts how often one exact message line has reached the Unity player so far in this test,
     * which tells a single report apart from a repeated one.
     */
    private static int count(String line) {
        return Collections.frequency(Phone.unity(), line);
    }

    @Test
    public void aShopPageOpensAndComingBackReportsItOnce() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();

        controller.get().ShopFromUnity("facebook");
        assertEquals("https://www.facebook.com/ExampleStudio/?fref=ts", Phone.started().getDataString());

        // The pause and resume after the page opens is what reports it back. A second round trip
        // leaves the count at 1, so the report is expected once per opened page, not on every
        // resume.
        controller.pause().resume();
        assertEquals(1, count("ShopScreen.ShoppingFinished \"facebook\""));
        controller.pause().resume();
        assertEquals(1, count("ShopScreen.ShoppingFinished \"facebook\""));
    }

    @Test
    public void theShopsShareOpensATextShareWithTheStoreLink() {
        Phone.unityStarted().get().ShopFromUnity("share");

        Intent chooser = Phone.started();
        // The chooser carries the real share intent in EXTRA_INTENT, so the type and text are read
        // from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Check out new Hangman. It's so different from all the ones before. " + STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shopPagesOpenInTheirAppWhenItIsInstalledElseInTheBrowser() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        // Neither app is installed yet, so the page opens as a web link. The capitalised shop name
        // shows that names are matched regardless of letter case.
        activity.ShopFromUnity("Twitter");
        assertEquals("https://twitter.com/ExampleStudio", Phone.started().getDataString());
        // Once both packages are installed, the same shop names are expected to open app-specific
        // links instead of the web pages.
        Phone.install("com.facebook.katana");
        Phone.install("com.twitter.android");
        activity.ShopFromUnity("facebook");
        assertEquals("fb://page/000000000000000", Phone.started().getDataString());
        activity.ShopFromUnity("twitter");
        assertEquals("twitter://user?screen_name=ExampleStudio", Phone.started().getDataString());
        activity.ShopFromUnity("YouTube");
        Intent youtube = Phone.started();
        // The video page is expected to be addressed to the video app's package while keeping an
        // ordinary web link as its data.
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("https://www.youtube.com/user/WorldofWarcraft", youtube.getDataString());
    }

    @Test
    public void anUnknownShopNameOrBeingOfflineOpensNothingButIsStillReported() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();

        // An unknown shop name starts nothing, yet it is still reported as finished after the game
        // comes back.
        controller.get().ShopFromUnity("ebay");
        assertNull(Phone.started());
        controller.pause().resume();
        assertEquals(1, count("ShopScreen.ShoppingFinished \"ebay\""));

        // Offline, neither known shop opens anything. The toast checked is the latest one, left by
        // the second call.
        Phone.networks(false, false);
        controller.get().ShopFromUnity("twitter");
        assertNull(Phone.started());
        controller.get().ShopFromUnity("facebook");
        assertNull(Phone.started());
        assertEquals("NO INTERENT", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenTheStoreAndTheBrowser() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        activity.MoreGames();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudioGames", Phone.started().getDataString());
        activity.RateUs();
        assertEquals("market://details?id=com.drataro.guesstheword", Phone.started().getDataString());
        // rate_app on the activity's shared StandardFunctions is expected to open the same store
        // link as RateUs.
        activity.standardFunctions.rate_app();
        assertEquals("market://details?id=com.drataro.guesstheword", Phone.started().getDataString());
        activity.OpenURL("https://example.org/news");
        Intent page = Phone.started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/news", page.getDataString());
    }

    @Test
    public void offlineLinksOnlyToast() {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        Phone.networks(false, false);

        // Each offline path shows its own toast text, so each one is checked right after its call,
        // before the next call replaces it.
        activity.MoreGames();
        assertEquals("No internet connection. Please connect to the internet.", ShadowToast.getTextOfLatestToast());
        activity.RateUs();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        activity.standardFunctions.rate_app();
        assertEquals("NO INTERENTO XOXOXOXO", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.started());
    }

    @Test
    public void contactUsOpensAnEmailWithTheDeviceDetails() {
        Phone.unityStarted().get().ContactUs();

        // The email is also wrapped in a chooser. Its body is expected to list device details,
        // including the name of the connected network type.
        Intent email = Phone.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"support@studio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Associations - Word Game: Android feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("\n - Operating System: 35\n - Internet: WIFI\n"));
    }

    @Test
    public void theContactEmailNamesMobileDataAndOfflineItFails() {
        UnityPlayerActivity activity = Phone.unityStarted().get();

        // With only mobile data connected, the body is expected to name it 3G. With no network at
        // all, the contact call starts nothing and shows a failure toast.
        Phone.networks(false, true);
        activity.ContactUs();
        Intent email = Phone.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(" - Internet: 3G\n"));

        Phone.networks(false, false);
        activity.ContactUs();
        assertNull(Phone.started());
        assertEquals("FAILED", ShadowToast.getTextOfLatestToast());
    }
}
