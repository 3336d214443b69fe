/*
 * Checks how UnityPlayerActivity shares pictures and the game itself, tells Unity which share apps
 * are installed, and copies pictures to the gallery. Screenshots are real PNG files written to the
 * cache directory. The tests read back the media store through the provider that Phone.launch
 * registers, along with the started intents, the toasts and the broadcasts.
 */
package com.drataro.guesstheword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.drataro.guesstheword";
    private static final String OFFLINE = "No internet connection. Please connect to the internet.";

    /** A 40x20 screenshot that the game saved. */
    private static String screenshot() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 20 bitmap at full quality, so a half-size copy is expected to decode
            // to 20 by 10.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The media store's entries: id, file and title of each. */
    private static List<String[]> mediaStore() {
        List<String[]> entries = new ArrayList<>();
        // Reads columns by position, taking 0, 1 and 3 as the id, the file path and the title of
        // each image entry.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                entries.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(3)});
            }
        }
        return entries;
    }

    private static String lastMessage() {
        // The most recent message sent to Unity. It throws if nothing has been sent yet.
        List<String> sent = Phone.unity();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void aPictureIsSharedAsAHalfSizeCopyInTheMediaStore() throws IOException {
        Phone.unityStarted().get().ShareImage(screenshot());

        String[] entry = mediaStore().get(0);
        // The copy in the media store is expected to be half the picture in each direction, 40x20
        // becoming 20x10.
        Bitmap copy = BitmapFactory.decodeFile(entry[1]);
        assertEquals(20, copy.getWidth());
        assertEquals(10, copy.getHeight());
        Intent share = Phone.started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared stream is the content URI of that entry, built by appending its id to the
        // images collection URI.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry[0]),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Check out new Hangman. It's so different from all the ones before. " + STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPictureGoesToItsAppOnlyWhenItIsInstalledAndTheGameIsOnline() throws IOException {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        String picture = screenshot();

        // Without the apps installed, each share is expected to show its not-found toast and start
        // nothing.
        activity.ShareFB(picture);
        assertEquals("Facebook not found.", ShadowToast.getTextOfLatestToast());
        activity.ShareTW(picture);
        assertEquals("Twitter not found", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.started());

        Phone.install("com.facebook.katana");
        Phone.install("com.twitter.android");
        activity.ShareFB(picture);
        assertEquals("com.facebook.katana", Phone.started().getPackage());
        activity.ShareTW(picture);
        Intent tweet = Phone.started();
        assertEquals("com.twitter.android", tweet.getPackage());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        // shareVK is expected to target its package even though that package was never installed.
        // The three app shares so far each add a media entry, which gives 3.
        activity.standardFunctions.shareVK(picture, "");
        assertEquals("com.vkontakte.android", Phone.started().getPackage());
        assertEquals(3, mediaStore().size());

        // Offline, both the app share and the plain share start nothing and add no media entry, so
        // the count stays at 3.
        Phone.networks(false, false);
        activity.ShareFB(picture);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        activity.ShareImage(picture);
        assertNull(Phone.started());
        assertEquals(3, mediaStore().size());
    }

    @Test
    public void theGameIsSharedInTheChosenLanguage() {
        // For language 1, the text and the hl parameter appended to the store link are the ones
        // asserted below, and they come wrapped in a chooser.
        Phone.unityStarted().get().ShareApp(1);

        Intent chooser = Phone.started();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Découvrez le nouveau Pendu. Il est tellement différent de tous les autres. " + STORE + "&hl=fr",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anUnknownLanguageSharesTheGameInEnglish() {
        // An index with no texts is expected to fall back to English, including hl=en.
        Phone.unityStarted().get().ShareApp(13);

        Intent share = Phone.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out new Hangman. It's so different from all the ones before. " + STORE + "&hl=en",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOptionsNameTheInstalledAppsAndPathsAreForwarded() {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        Phone.install("com.facebook.katana");
        Phone.install("com.twitter.android");

        // SetShareOptions sends the installed apps joined by a comma. PosaljiPorukuZaShare_1
        // forwards its path under the same method name, while PosaljiPorukuZaShare_2 sends nothing
        // to Unity, so the previous message stays last.
        activity.SetShareOptions();
        assertEquals("AlwaysActiveScripts.SetShareOptions \"facebook,twitter\"", lastMessage());
        activity.PosaljiPorukuZaShare_1("/sdcard/shot.png");
        assertEquals("AlwaysActiveScripts.SetShareOptions \"/sdcard/shot.png\"", lastMessage());
        activity.PosaljiPorukuZaShare_2("/sdcard/other.png");
        assertEquals("AlwaysActiveScripts.SetShareOptions \"/sdcard/shot.png\"", lastMessage());
    }

    @Test
    public void shareOptionsAreEmptyWithoutTheAppsAndSentAgainOnComingBack() {
        ActivityController<UnityPlayerActivity> controller = Phone.unityStarted();

        controller.get().SetShareOptions();
        // With neither app installed, an empty string is sent. The resume then resends the
        // options, naming the app installed in between, as ShareScreenHelper.onResume calls
        // ReturnShareOptionsToUnity.
        assertEquals("AlwaysActiveScripts.SetShareOptions \"\"", lastMessage());
        Phone.install("com.twitter.android");
        controller.pause().resume();
        assertEquals("AlwaysActiveScripts.SetShareOptions \"twitter\"", lastMessage());
    }

    @Test
    public void toastsAndThePictureCopiedToTheGallery() throws IOException {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        activity.SaveToastSaveToast("Well done!");
        assertEquals("Well done!", ShadowToast.getTextOfLatestToast());

        String picture = screenshot();
        activity.SaveToastImg("Picture saved", picture);

        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        // The picture is expected to be copied byte for byte into a folder under DCIM. The copy is
        // added to the media store with that folder name as its title and announced by a
        // media-scan broadcast carrying its file URI.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Hangman Plus/shot.png");
        assertArrayEquals(Files.readAllBytes(new File(picture).toPath()), Files.readAllBytes(copy.toPath()));
        String[] entry = mediaStore().get(0);
        assertEquals(copy.getAbsolutePath(), entry[1]);
        assertEquals("Hangman Plus", entry[2]);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
    }

    @Test
    public void aNewGalleryCopyReplacesTheEarlierOneAndAMissingPictureIsNotCopied() throws IOException {
        UnityPlayerActivity activity = Phone.unityStarted().get();
        File picture = new File(activity.getCacheDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5, 6});
        activity.SaveToastImg("Picture saved", picture.getPath());
        // A second save under the same file name overwrites the earlier copy, so only the later
        // bytes remain.
        Files.write(picture.toPath(), new byte[]{7, 8});
        activity.SaveToastImg("Picture saved", picture.getPath());

        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Hangman Plus/shot.png");
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(copy.toPath()));

        // The two earlier saves each added an entry, so a count of 2 shows the missing source
        // added none and was not copied.
        activity.SaveToastImg("Picture saved", new File(activity.getCacheDir(), "missing.png").getPath());
        assertEquals(2, mediaStore().size());
        assertFalse(new File(copy.getParentFile(), "missing.png").exists());
    }
}
