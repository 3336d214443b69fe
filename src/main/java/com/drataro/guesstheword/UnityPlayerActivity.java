/*
 * Hosts the Unity player as the whole screen and exposes public methods that the game calls by
 * name. Those methods forward to ad, share, analytics and standard-function helpers, and answer
 * the game through UnityPlayer.UnitySendMessage. onCreate builds the player and helpers.
 * Startovanunity marks the game as started, creates the share helper and starts call-state
 * listening, and only after that does onResume take its fuller path. Shared preferences carry the
 * shop choice across the trip out to another app, so onResume can report ShoppingFinished once on
 * return, while onPause schedules a weekly Saturday alarm that onResume cancels.
 */
package com.drataro.guesstheword;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ads.helper.InterstitialHelper;
import com.ads.helper.VideoHelper;
import com.flurry.android.FlurryAgent;
import com.zalrilor.helper.CallStateListener;
import com.zalrilor.helper.NetworkStateReceiver;
import com.zalrilor.helper.NotifyReceiver;
import com.zalrilor.helper.StandardFunctions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.share.ShareScreenHelper;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * Static, so it is shared by every instance in the process; Startovanunity sets it and
     * onResume reads it to choose its path.
     */
    public static boolean _startovanUnity = false; // ako je unity startovan

    StandardFunctions standardFunctions;
    InterstitialHelper interstitialHelper;
    VideoHelper videoHelper;
    SharedPreferences sharedPreferences;
    ShareScreenHelper shareScreenHelper;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set in ShopFromUnity; onResume reads the preference copy, not this field.
     */
    private boolean calledFromShop = false;
    private String shopFunctionCalledFrom = ""; //facebook, twitter, youtube, share
    /**
     * Set by CheckInternetType to whether any Wi-Fi or mobile network is connected and available.
     */
    private boolean connected;
    /**
     * Tracks registration so unregisterReceiver is called only for a registered receiver, since
     * unregistering one that is not registered throws IllegalArgumentException.
     */
    private boolean internetReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, because window features cannot be requested after
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A new activity has a new Unity player, which has not started yet, even when an earlier
        // activity in this process saw Unity start.
        _startovanUnity = false;

        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(this, "YOUR_FLURRY_API_KEY");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Bridge methods use these helpers without null checks, so they must exist before the game
        // calls in.
        standardFunctions = new StandardFunctions(this, false);
        interstitialHelper = new InterstitialHelper(this, false);
        videoHelper = new VideoHelper(this, false);
        // Startovanunity reopens this same file name, so both read and write the same keys.
        sharedPreferences = getSharedPreferences("com.drataro.guesstheword", MODE_PRIVATE);
    }

    /**
     * Sets the static flag so onResume now takes its full path, and creates the share helper that
     * SetShareOptions and onResume use. It then tells ShopScreen the last stored shop choice, or
     * "share" if none was stored.
     */
    public void Startovanunity() {
        Log.i("UNITY", "********** STARTOVAN UNITY ***************");
        _startovanUnity = true;
        standardFunctions.PhoneLanguage();
        sharedPreferences = getSharedPreferences("com.drataro.guesstheword", MODE_PRIVATE);
        shareScreenHelper = new ShareScreenHelper(this);
        // The first call state goes to LoadingScreen, later ones to AlwaysActiveScripts.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(new CallStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
        UnityPlayer.UnitySendMessage("ShopScreen", "ShoppingFinished", sharedPreferences.getString("shop", "share"));

    }

    //GAME LANGUAGE ID
    //0	English
    //1	French
    //2	Spanish
    //3	Russian
    //4	Bulgarian
    //5	Croatian
    //6	German
    //7	Hungarian
    //8	Italian
    //9	Lithuanian
    //10	Polish
    //11	Portuguese
    //12	Serbian
    public void SetLanguageID(final int arg) {
        // Stores the game language ID under "LID" in the preferences opened in onCreate; apply
        // updates the in-memory copy at once and writes to disk later.
        Log.i("UNITY", "ARGUMENT " + String.valueOf(arg));
        sharedPreferences.edit().putInt("LID", arg).apply();
    }


    public void MoreGames() {
        Log.i("UNITY", "ANDROID------------>MORE GAMES");
        standardFunctions.MoreGames();
    }

    /**
     * The helper call is posted with runOnUiThread, so it runs on the UI thread whatever thread
     * invokes this method; ShowInterstitialAds1 differs only in its log text.
     */
    public void ShowInterstitialAds() {
        Log.i("COMMERCIAL----->", "ShowInterstitialAds() POBEDA");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialHelper.ShowInterstitial();
            }
        });
    }

    public void ShowInterstitialAds1() {
        Log.i("COMMERCIAL----->", "ShowInterstitialAds() PORAZ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialHelper.ShowInterstitial();
            }
        });
    }

    public void ShowVideoAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoHelper.ShowVideoAds();
            }
        });
    }

    /**
     * Queries video availability on the UI thread and reports it to
     * ShopScreen.VideoCheckedInAndroid as "true" or "false".
     */
    public void CheckForVideoFromUnity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean videoAvailable = videoHelper.CheckForVideo();
                UnityPlayer.UnitySendMessage("ShopScreen", "VideoCheckedInAndroid", String.valueOf(videoAvailable));
            }
        });

    }

    public void LanguageFromUnity(int languageID) {
        Log.i("UNITY", "ANDROID------------>USAO OVDE " + String.valueOf(languageID));
    }

    /**
     * Each known name is matched case-insensitively by an independent if, and an unknown name runs
     * no action but is still stored. A null arg throws NullPointerException at the first
     * comparison.
     */
    public void ShopFromUnity(String arg) {
        Log.i("UNITY", "ANDROID------------>USAO OVDE");
        Log.i("UNITY", "ANDROID------------>Arg: " + arg);
        if (arg.equalsIgnoreCase("facebook")) {
            Log.i("UNITY", "ANDROID------------>FACEBOOK");
            standardFunctions.LikeGameOnFacebook();
        }
        if (arg.equalsIgnoreCase("twitter")) {
            Log.i("UNITY", "ANDROID------------>TWITTER");
            standardFunctions.LikeGameOnTwitter();
        }
        if (arg.equalsIgnoreCase("youtube")) {
            Log.i("UNITY", "ANDROID------------>YOUTUBE");
            standardFunctions.LikeOnYoutube();
        }
        if (arg.equalsIgnoreCase("share")) {
            Log.i("UNITY", "ANDROID------------>SHARE");
            standardFunctions.Share(getResources().getString(R.string.sare_text) + " https://play.google.com/store/apps/details?id=com.drataro.guesstheword");
        }

        // Persisted rather than only kept in fields, so onResume can send ShoppingFinished with
        // the stored name when the player returns; for example, "YouTube" is stored and later
        // reported exactly as given.
        shopFunctionCalledFrom = arg;
        sharedPreferences.edit().putString("shop", shopFunctionCalledFrom).apply();

        calledFromShop = true;
        // Stored as the string "true", which onResume parses with Boolean.valueOf and resets to
        // "false" after one report.
        sharedPreferences.edit().putString("calledFromShop", String.valueOf(calledFromShop)).apply();


    }

    public void ShareImage(String filePath) {
        standardFunctions.share(filePath, "");
    }

    public void ShareFB(String filePath) {
        standardFunctions.shareFB(filePath, "");
    }

    public void ShareTW(String filePath) {
        standardFunctions.shareTW(filePath, "");
    }

    /**
     * Builds the localized invite text from the language ID and hands it to the generic text
     * share.
     */
    public void ShareApp(int LanguageID) {
        standardFunctions.Share(returnShareText(LanguageID));
    }

    /**
     * Maps IDs from the language list above to a sentence plus the store link with a matching hl
     * parameter. Each ID is tested for equality, so the order of the branches does not matter, and
     * any other ID, such as -1 or 13, falls back to the English text.
     */
    String returnShareText(int lid) {
        String s;
        if (lid == 0) {

            s = "Check out new Hangman. It's so different from all the ones before." + " " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword&hl=" + "en";
        } else if (lid == 1) {///French
            s = "Découvrez le nouveau Pendu. Il est tellement différent de tous les autres. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "fr";
        } else if (lid == 2) {///Spanish
            s = "Prueba el nuevo Ahorcado. Es muy distinto de todos los demás. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "es";
        } else if (lid == 3) {///Russian
            s = "Скачай игру Виселица и узнай, почему она лучше других. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "ru";
        } else if (lid == 4) {///Bulgarian
            s = "Пробвай новата Бесеница. Различна от всички останали. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "bg";
        } else if (lid == 5) {///Croatian
            s = "Skini igricu Vjesala i provjeri po čemu je najbolja! " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "hr";
        } else if (lid == 7) {///Hungarian
            s = "Próbáld ki az új Akasztófa játékot! Nagyon más, mint az összes többi. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "hu";
        } else if (lid == 8) {///Italian
            s = "Prova Impiccato. E' molto diverso da tutti gli altri. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "it";
        } else if (lid == 9) {///Lithuanian
            s = "Išbandykite naująsias Kartuves. Šis žaidimas kitoks nei įprasta. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "lt";
        } else if (lid == 10) {///Polish
            s = "Wypróbuj nową aplikację Wisielec. Gra w szubienicę nigdy nie była tak ekscytująca! " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "pl";
        } else if (lid == 11) {///Portuguese
            s = "Espreita o novo Jogo Da Forca. É muito diferente de todos os outros. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "pt";
        } else if (lid == 6) {///German
            s = "Schau Dir das neue Galgenmännchen an. Es unterscheidet sich gewaltig vom Rest. " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "de";
        } else if (lid == 12) {///Serbian
            s = "Skini igricu Vesala i proveri po čemu je najbolja! " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword" + "&hl=" + "sr";
        } else {
            s = "Check out new Hangman. It's so different from all the ones before." + " " + "https://play.google.com/store/apps/details?id=com.drataro.guesstheword&hl=" + "en";
        }
        return s;
    }

    public void ContactUs() {
        standardFunctions.MailUS();
    }

    public void OpenURL(String URL) {
        standardFunctions.OpenURLinNewIntent(URL);
    }

    public void SaveToastSaveToast(String text) {
        standardFunctions.ToastFromUnity(text);
    }

    /**
     * Shows the toast text first, then passes the saved image path to OsveziGaleriju.
     */
    public void SaveToastImg(String text, String _path) {
        standardFunctions.ToastFromUnity(text);
        standardFunctions.OsveziGaleriju(_path);
    }

    public void RateUs() {
        Log.i("UNITY", "ANDROID------------>RATE US");
        standardFunctions.ReteUs();
    }

    /**
     * Defaults to true, so the weekly alarm is scheduled on every pause until the game sends
     * "False".
     */
    boolean notif = true;

    /**
     * Comparison is case-insensitive; any other string, such as "yes", leaves the current setting
     * unchanged.
     */
    public void NotifEnabled(String arg) {
        if (arg.equalsIgnoreCase("True")) {
            notif = true;
        } else if (arg.equalsIgnoreCase("False")) {
            notif = false;
        }
    }

    /**
     * Returns 17:00:00 on the Saturday of the calendar's current week, or on the following
     * Saturday if that moment is not in the future. Which week counts as current depends on the
     * locale's first day of week. Milliseconds are not cleared, so they keep the value of the
     * moment the calendar was created.
     */
    public Calendar VratiDatumZaNotif() {
        Calendar tempTime;
        Calendar currentTime = Calendar.getInstance();
        tempTime = Calendar.getInstance();

        tempTime.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        tempTime.set(Calendar.HOUR_OF_DAY, 17);
        tempTime.set(Calendar.MINUTE, 00);
        tempTime.set(Calendar.SECOND, 00);

        // For example, on Saturday at 18:00 the target is an hour in the past, so the difference
        // is negative and seven days are added to reach next Saturday at 17:00.
        if (tempTime.getTimeInMillis() - currentTime.getTimeInMillis() <= 0) { //ako je prosla subota zakazi za sledecu subotu
            tempTime.add(Calendar.DAY_OF_MONTH, 7);
            Log.i("datumlog", "subota je prosla zakazi za sledecu subotu");
        } else if (tempTime.getTimeInMillis() < currentTime.getTimeInMillis()) {
            tempTime.add(Calendar.DAY_OF_MONTH, 7);
            Log.i("datumlog", "nije prosla subota ali je vreme manje od 24h zakazi za sledecu subotu");
        } else {                                            //inace zakazi subotu u to vreme
            Log.i("datumlog", "nije prosla subota vreme je odgovarajuce zakazi ga tada");
        }
        // The formatting is only for the log; the Calendar itself is returned unchanged.
        SimpleDateFormat format = new SimpleDateFormat("EEE yyyy/MM/dd HH:mm:ss");
        Log.i("datumlog", "Vreme za zakazivanje");
        Log.i("datumlog", format.format(tempTime.getTime()));
        return tempTime;
    }

    public void PosaljiPorukuZaShare_1(String path) {
        Log.i("UNITY", "SHARE 1");
        Log.i("UNITY", path);
        // Passes the path to the game's AlwaysActiveScripts.SetShareOptions.
        UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "SetShareOptions", path);
    }

    public void PosaljiPorukuZaShare_2(String path) {
        Log.i("UNITY", "SHARE 2");
    }

    public void FlrryFromUnity(String FlurryFromUnity) {
        FlurryAgent.logEvent(FlurryFromUnity);
    }

    /**
     * The same text serves as the event name and as the ITEM_ID parameter.
     */
    public void FirebaseFromUnity(String firebaseLogText) {
        Log.i("FIREBASE--->", firebaseLogText);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, firebaseLogText);

        mFirebaseAnalytics.logEvent(firebaseLogText, bundle);
    }


    /**
     * Uses the helper created in Startovanunity, so the game must have started before it calls
     * this.
     */
    public void SetShareOptions() {
        shareScreenHelper.ReturnShareOptionsToUnity();
    }

    /**
     * Acts only on the NetworkStateReceiver state-changed action that carries the state key,
     * re-checking the network and reporting the result to the game. It is registered only while
     * the activity is resumed after Unity has started.
     */
    private final BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(NetworkStateReceiver.INTERNET_RECEIVER_STATE_CHANGED_ACTION)) {
                Bundle extras = intent.getExtras();
                if (extras.containsKey(NetworkStateReceiver.INTERNET_RECEIVER_STATE_BUNDLE_KEY)) {
                    CheckInternetType();


                    intent.removeExtra(NetworkStateReceiver.INTERNET_RECEIVER_STATE_BUNDLE_KEY);
                }
            }
        }
    };

    public void checkInternetConnection() {
        if (standardFunctions.isOnline()) {
        }
    }

    /**
     * Connectivity is checked on the calling thread, and only the dialog is built on the UI
     * thread, where dialogs must be shown.
     */
    public void noInternetConnection() {
        if (!standardFunctions.isOnline()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(UnityPlayerActivity.this)
                            .setTitle("Internet Connection")
                            .setMessage("No internet connection")
                            .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                    // Lets the system settings screen start in its own task.
                                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(dialogIntent);
                                }

                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                // Nothing to do here, because pressing an AlertDialog button
                                // already dismisses the dialog.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Helpers are torn down before the Unity player quits. onPause normally clears the
        // receiver flag first, so this check is a second guard.
        interstitialHelper.onDestroy();
        videoHelper.onDestroy();
        if (internetReceiverRegistered) {
            unregisterReceiver(internetReceiver);
        }
        mUnityPlayer.quit();
        // Null when the player leaves before Unity has started.
        if (shareScreenHelper != null) {
            shareScreenHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart();

        // Flurry is initialized on every start as well as built in onCreate, and each start opens
        // a session that onStop ends.
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        interstitialHelper.onStop();
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        interstitialHelper.onPause();
        videoHelper.onPause();
        // Registered again on resume.
        if (internetReceiverRegistered) {
            unregisterReceiver(internetReceiver);
            internetReceiverRegistered = false;
        }

        // The date is computed even when notifications are off. MakeNotification with "onPause"
        // then sets a weekly repeating alarm starting from that date.
        Calendar datum = VratiDatumZaNotif();
        if (notif) {
            Log.i("UNITY------> NOTIF ON", "NOTIF ON");
            MakeNotification(datum, "onPause");
        }
        super.onPause();
        mUnityPlayer.pause();

    }

    @Override
    protected void onResume() {
        // Before Unity has started, only the helpers and the player are resumed, because the
        // receiver, alarm cancel, shop report and share helper need state that Startovanunity sets
        // up.
        if (_startovanUnity) {
            interstitialHelper.onResume();
            videoHelper.onResume();
            // Cancels the weekly alarm set on pause; the date passed here is not used when
            // cancelling.
            MakeNotification(Calendar.getInstance(), "onResume");
            IntentFilter filter = new IntentFilter();
            filter.addAction(NetworkStateReceiver.INTERNET_RECEIVER_STATE_CHANGED_ACTION);
            registerReceiver(internetReceiver, filter);
            internetReceiverRegistered = true;
            super.onResume();
            mUnityPlayer.resume();
            // ShoppingFinished is sent once per shop action: the flag is reset right after, so
            // later resumes send nothing until ShopFromUnity sets it again.
            if (Boolean.valueOf(sharedPreferences.getString("calledFromShop", "false"))) {
                UnityPlayer.UnitySendMessage("ShopScreen", "ShoppingFinished", sharedPreferences.getString("shop", "share"));
                sharedPreferences.edit().putString("calledFromShop", "false").apply();

            }
            shareScreenHelper.onResume();
        } else {
            interstitialHelper.onResume();
            videoHelper.onResume();
            super.onResume();
            mUnityPlayer.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player. Other key events take the normal
        // dispatch path, which ends in onKeyDown or onKeyUp below, and those also forward to the
        // player.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Scans every network, and status ends as the last connected and available entry: 1 for Wi-Fi,
     * 2 for mobile. For example, Wi-Fi followed by mobile gives 2. Both values send "ima" to the
     * game; 0 sends "nema".
     */
    public void CheckInternetType() {
        try {
            Log.d("PORUKA", "log 1");
            int status = 0;
            connected = false;
            ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                for (NetworkInfo ni : connManager.getAllNetworkInfo()) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected() && ni.isAvailable()) {
                        status = 1;
                        connected = true;
                    } else if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected() && ni.isAvailable()) {
                        connected = true;
                        status = 2;
                    }
                }
            }
            switch (status) {
                case 1:
                    UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "checkInternet", "ima");
                    break;
                case 2:
                    UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "checkInternet", "ima");
                    break;
                default:
                    UnityPlayer.UnitySendMessage("AlwaysActiveScripts", "checkInternet", "nema");
                    break;
            }

        } catch (Exception ex) {
            // Any exception, including a SecurityException from the connectivity query, is
            // rethrown as an unchecked RuntimeException with the original as its cause.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Both calls build the same intent for NotifyReceiver with request code 123456, so the cancel
     * on resume matches the alarm created on pause. FLAG_CANCEL_CURRENT replaces any earlier
     * pending intent, so repeated pauses leave a single weekly alarm.
     */
    public void MakeNotification(Calendar datum, String metoda) {

        Intent myIntent = new Intent(this, NotifyReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 123456, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        if (metoda.equalsIgnoreCase("onPause")) {
            // repeat weekly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // RTC_WAKEUP wakes the device at the given wall-clock time, and the alarm then
                // repeats every DateUtils.WEEK_IN_MILLIS, which is seven days.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, datum.getTimeInMillis(), DateUtils.WEEK_IN_MILLIS, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, datum.getTimeInMillis(), DateUtils.WEEK_IN_MILLIS, pendingIntent);
            }

            Log.i("Calendar", "ON PAUSE");
        }
        // Any other metoda value only builds the pending intent and changes no alarm.
        if (metoda.equalsIgnoreCase("onResume")) {
            alarmManager.cancel(pendingIntent);
            Log.i("Calendar", "ON RESUME");
        }

    }
}
