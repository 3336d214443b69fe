/*
 * Connects a Unity game to Android services. Each public method works through one held Activity to
 * show a toast, report the device language back to Unity, open store, web or app pages, build
 * share or email intents, or copy a picture into the public gallery. Most outward actions first
 * call isOnline and show a toast instead when no network is in the CONNECTED state. The
 * image-sharing methods decode a file, halve its size, insert it into MediaStore and send the
 * returned URI. The instance must be built with a live Activity before any method is called,
 * because every method reaches the system through it.
 */
package com.zalrilor.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.drataro.guesstheword.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class StandardFunctions {

	/**
	 * Activity that every method uses for system services, toasts, resources and starting other
	 * activities; the constructor sets it once.
	 */
	private Activity activityInstance = null;
	boolean logEnabled = false;

	SharedPreferences sharedPreferences;
	
	/**
	 * The Activity must be non-null, because the constructor reads its private preferences file
	 * straight away and a null activity fails here rather than on a later call.
	 */
	public StandardFunctions(Activity currentActivity, boolean log) {
		activityInstance = currentActivity;
		logEnabled = log;

		sharedPreferences = activityInstance.getSharedPreferences("com.drataro.guesstheword", Context.MODE_PRIVATE);

	}

	/**
	 * Toasts must be shown from the UI thread, so the text is posted there and the method returns
	 * at once. The toast appears after the current UI work, whether the caller is Unity's thread
	 * or code already inside runOnUiThread.
	 */
	public void ToastFromUnity(final String textZaToast)
	{
		activityInstance.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activityInstance,textZaToast,Toast.LENGTH_SHORT).show();
			}
		});


	}

	/**
	 * Returns true as soon as any network reports the CONNECTED state. Networks that are still
	 * connecting or are disconnected do not count, so with no networks at all the result is false.
	 */
	public boolean isOnline() {

			ConnectivityManager connectivityManager = (ConnectivityManager)  activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);

			// From Lollipop the per-Network query is used; older releases only have the array form
			// getAllNetworkInfo, which stays behind this version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Network[] networks = connectivityManager.getAllNetworks();
				NetworkInfo networkInfo;
				for (Network mNetwork : networks) {
					networkInfo = connectivityManager.getNetworkInfo(mNetwork);
					if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
						return true;
					}
				}
			} else {
				if (connectivityManager != null) {
					@SuppressWarnings("deprecation")
					NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
					if (info != null) {
						for (NetworkInfo anInfo : info) {
							if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
								return true;
							}
						}

					}
				}
			}
			return false;
	}

	/**
	 * Maps the default locale's language code to an index and sends it to the LoadingScreen
	 * object's SetLanguageLoader method in Unity. For example "de" sends "6" and "sr" sends "12".
	 * Any code not listed, such as "ja", falls to the default and sends "0", the same as "en".
	 */
	public void PhoneLanguage()
	{
		// getLanguage gives only the language code, so region variants such as pt-BR and pt-PT
		// both reach the "pt" case.
		String localeSimpleLanguage = Locale.getDefault().getLanguage();
		Log.i("LANGUAGE","PHONE LANGUAGE------------>" + localeSimpleLanguage);
		switch (localeSimpleLanguage)
		{
			case "en":
				Log.i("LANGUAGE_TEST", "English Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","0");
				break;
			case "fr":
				Log.i("LANGUAGE_TEST","Frech Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","1");
				break;
			case "es":
				Log.i("LANGUAGE_TEST","Spanish Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","2");
				break;
			case "ru":
				Log.i("LANGUAGE_TEST","Russian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","3");
				break;
			case "bg":
				Log.i("LANGUAGE_TEST","Bulgarian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","4");
				break;
			case "hr":
				Log.i("LANGUAGE_TEST","Croatian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","5");
				break;
			case "de":
				Log.i("LANGUAGE_TEST","German Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","6");
				break;
			case "hu":
				Log.i("LANGUAGE_TEST","Hungarian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","7");
				break;
			case "it":
				Log.i("LANGUAGE_TEST","Italian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","8");
				break;
			case "lt":
				Log.i("LANGUAGE_TEST","Lithuanian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","9");
				break;
			case "pl":
				Log.i("LANGUAGE_TEST","Polish Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","10");
				break;
			case "pt":
				Log.i("LANGUAGE_TEST","Portuguese Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","11");
				break;
			case "sr":
				Log.i("LANGUAGE_TEST","Serbian Locale");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","12");
				break;
			default:
				Log.i("LANGUAGE_TEST", "PROSO ENGLESKI");
				UnityPlayer.UnitySendMessage("LoadingScreen","SetLanguageLoader","0");
				break;
		}
	}

	/**
	 * Unlike isOnline, a Wi-Fi link that is only connecting counts as true here. A null service or
	 * no Wi-Fi network info gives false.
	 */
	public static boolean getNetworkStateWifi(Context pContext) {
		ConnectivityManager conMan = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo result = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return result != null && result.isConnectedOrConnecting();
		} else {
			return false;
		}
	}

	/**
	 * Same rule as the Wi-Fi check but for the mobile network type. The flag starts false, so a
	 * missing service leaves it false.
	 */
	public static boolean getNetworkState3G(Context pContext) {
		boolean connected = false;
		ConnectivityManager conMan = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo result = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			connected = result != null && result.isConnectedOrConnecting();
		}
		return connected;
	}
	

		/**
		 * The whole body runs on the UI thread, so the chooser and any toast start from there.
		 * When offline, only a "FAILED" toast is shown and no intent is built.
		 */
		public void MailUS() {
			
			activityInstance.runOnUiThread(new Runnable() {
				public void run() {


					if(isOnline()) 
					{

						Log.i("Unity", "MailTo funkcija");
						String subject = "Associations - Word Game: Android feedback";

						ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

							ActivityManager activityManager = (ActivityManager) activityInstance.getSystemService(Activity.ACTIVITY_SERVICE);
						
							activityManager.getMemoryInfo(mi);
							
							// Converts bytes to whole mebibytes by integer division: 3221225472
							// bytes becomes 3072, and anything under 1048576 bytes becomes 0.
							long availableMegs = mi.availMem / 1048576L;

							// Stays 0 on releases before Jelly Bean, where totalMem is not read,
							// and the matching line is then left out of the text.
							long totalMegs = 0;
							
				            Log.i("Unity", "ConnectivityManager manager");
				            
				            boolean is3g = getNetworkState3G(activityInstance);
							
				            Log.i("Unity", "ConnectivityManager manager");
				            
				            boolean isWifi = getNetworkStateWifi(activityInstance);

				            Log.i("Unity", "ConnectivityManager manager");
				            Log.i("Unity", String.valueOf(isWifi));
				            
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
							      totalMegs = mi.totalMem / 1048576L;
							} 
							
							Log.i("Unity", "android.os.Build.VERSION.SDK_INT");
							
							String s = "\nDebug-infos:";
							
							s += "\n - Device Model: " + android.os.Build.MANUFACTURER + "  Name: " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
							s += "\n - Operating System: " + android.os.Build.VERSION.SDK_INT;
							
							// Wi-Fi is tested first, so a device that reports both links is listed
							// as WIFI. With neither link, no internet line is added at all.
							if(isWifi)
							{
								s += "\n - Internet: WIFI";
							}
							else if(is3g)
							{
								s += "\n - Internet: 3G";
							}
							
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
							s += "\n - Total Space: " + String.valueOf(totalMegs);
							}
							
							s += "\n - Free Space: " + String.valueOf(availableMegs);
							
							Log.i("Unity", "After device details");
							
							
					        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					        
					        // The rfc822 type narrows the chooser towards mail apps.
					        emailIntent.setType("message/rfc822"); 
					         
					        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});    
					        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);    
					        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, s);    
					         
							Log.i("Unity", "After intent create");
							
					        // When no app can take the intent, a toast is shown instead of the
					        // exception reaching Unity.
					        try {      
					            activityInstance.startActivity(Intent.createChooser(emailIntent, "Send mail..."));    
					        } catch (android.content.ActivityNotFoundException ex) {     
					        	Toast.makeText(activityInstance, "There are no email clients installed.",Toast.LENGTH_SHORT).show();      
					        }     

							Log.i("Unity", "After try / catch");
							
					}
					else
					{

						ToastFromUnity("FAILED");
						
					}

				}});
			
	    }

		/**
		 * Opens any URI string with the default handler. There is no online check and no catch, so
		 * a string that no app can open throws ActivityNotFoundException to the caller.
		 */
		public void OpenURLinNewIntent(String URLarg)
		{

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(URLarg));
			activityInstance.startActivity(i);


		}

		/**
		 * Streams src into dst in 1024-byte chunks until read returns -1 at end of file, creating
		 * or overwriting dst. The nested finally blocks close the output before the input, and
		 * they still close the input when opening dst throws.
		 */
		public void copy(File src, File dst) throws IOException {
			InputStream in = new FileInputStream(src);
		    try {
		        OutputStream out = new FileOutputStream(dst);
		        try {
		            // Transfer bytes from in to out
		            byte[] buf = new byte[1024];
		            int len;
		            while ((len = in.read(buf)) > 0) {
		                out.write(buf, 0, len);
		            }
		        } finally {
		            out.close();
		        }
		    } finally {
		        in.close();
		    }
		}
		
		/**
		 * Copies the given file, under the same name, into a folder inside the public DCIM
		 * directory. It then registers the copy in MediaStore with its absolute path and
		 * broadcasts a media scan for it. A missing source file raises FileNotFoundException,
		 * which is an IOException, so it is only logged and nothing is inserted or scanned.
		 */
		public void OsveziGaleriju(String mCurrentPhotoPath)
		{
			Log.i("Unity", "Osvezi galerijuuuuuuuuu");
			Log.i("Unity", mCurrentPhotoPath);
			
		    File src = new File(mCurrentPhotoPath);
			String filename = src.getName();


			File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			File folder = new File(dcim,"Hangman Plus");

			// The folder is created on first use, together with any missing parent folders.
			if(!folder.exists())
			{
				folder.mkdirs();
			}
			File newFile = new File(folder.getAbsolutePath() + File.separator + filename);
			
		    try {
				copy(src, newFile);

				String absolutePath = newFile.getAbsolutePath();

				ContentValues values = new ContentValues();
				
				values.put(MediaStore.Images.Media.TITLE, "Hangman Plus");
				  values.put(MediaStore.Images.Media.DESCRIPTION, "Hangman Plus");
				  values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

			        values.put(MediaStore.Images.Media.BUCKET_ID, "Hangman Plus");
			        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Hangman Plus");
				
				  // The raw _data column holds the file path, so the new row points at the copied
				  // file.
				  values.put("_data", absolutePath);
				  
				  ContentResolver cr = activityInstance.getContentResolver();
				  cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				  values);

				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(newFile);
				mediaScanIntent.setData(contentUri);
				activityInstance.sendBroadcast(mediaScanIntent);

			} catch (IOException e) {
				
				Log.i("Unity", "Baca Exception mamu li mu jebem " + e.toString());
				
			}

    }


		
    /**
     * Tries the store app's market URI for this package first. If no activity handles it, the same
     * listing opens over https, but that fallback start is not wrapped and can still throw.
     * Offline, only a toast is shown.
     */
    public void ReteUs()
    {
    	
    	if(isOnline()) 
    	{
    		
		 String appPackageName = activityInstance.getPackageName();
		 try {
		     activityInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		 } catch (android.content.ActivityNotFoundException anfe) {
		     activityInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		 }
		 
    	}
    	else
    	{
    		ToastFromUnity("No internet connection");
    	}
    	
    }

	/**
	 * Shares text only, through a chooser titled "send", and does not check the connection.
	 */
	public void Share (String text)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this game");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		
		activityInstance.startActivity(Intent.createChooser(sharingIntent, "send"));
	
		
	}

	/**
	 * Loads the image at path, scales it to half size in each dimension and saves that copy
	 * through insertImage. It then shares the returned content URI along with the sharing text
	 * from resources plus the store link. No chooser or package is set, so the system picks the
	 * target.
	 */
	public void share(final String path, String text) {

			Log.i("UNITY -------> PATH: ", path);

			if (isOnline())
			{

				Bitmap img = BitmapFactory.decodeFile(path);
				// Math.round keeps odd sizes from losing a pixel: 1081 by 1921 becomes 541 by 961,
				// because 540.5 and 960.5 round up. Filtering is off, so the image is scaled
				// without bilinear smoothing.
				Bitmap resized_small = Bitmap.createScaledBitmap(img,
						Math.round(img.getWidth() * 0.5f),
						Math.round(img.getHeight() * 0.5f), false);

				// insertImage writes a new gallery entry on every call and returns its content URI
				// as a string.
				final String pathofBmp = MediaStore.Images.Media.insertImage(
						activityInstance.getContentResolver(), resized_small, "title", null);

				final Uri bmpUri = Uri.parse(pathofBmp);

				final Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				
				shareIntent.putExtra(
						Intent.EXTRA_TEXT,
						activityInstance.getResources().getString(R.string.sare_text)
								+ " https://play.google.com/store/apps/details?id=com.drataro.guesstheword");				

				activityInstance.startActivity(shareIntent);
	
			}
			else
			{
				ToastFromUnity("No internet connection. Please connect to the internet.");
			}

	}

	/**
	 * Uses the same half-size image path as share, but aims only at the package checked first and
	 * adds no text extra. A missing package or no network leads to a toast.
	 */
	public void shareFB(String path, String text) {

		Log.i("UNITY -------> PATH: ", path);

		if (isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext())) {

			if (isOnline()) {

				Bitmap img = BitmapFactory.decodeFile(path);
				Bitmap resized_small = Bitmap.createScaledBitmap(img,
						Math.round(img.getWidth() * 0.5f),
						Math.round(img.getHeight() * 0.5f), false);

				String pathofBmp = MediaStore.Images.Media.insertImage(
						activityInstance.getContentResolver(), resized_small, "title", null);

				Uri bmpUri = Uri.parse(pathofBmp);

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				// setPackage limits the intent to that one app, so no chooser appears.
				shareIntent.setPackage("com.facebook.katana");
				activityInstance.startActivity(shareIntent);

			} else {
				ToastFromUnity("No internet connection. Please connect to the internet.");
			}

		}else{
			ToastFromUnity("Facebook not found.");
		}
	}

	/**
	 * Checks the package, then the network, then builds the same half-size image and sharing text
	 * as share, limited to the checked package.
	 */
	public void shareTW(final String path, final String text) {

		Log.i("UNITY -------> PATH: ", path);


			if (isPackageInstalled("com.twitter.android", activityInstance.getApplicationContext())) {

				if (isOnline()) {

					Bitmap img = BitmapFactory.decodeFile(path);
					Bitmap resized_small = Bitmap.createScaledBitmap(img,
							Math.round(img.getWidth() * 0.5f),
							Math.round(img.getHeight() * 0.5f), false);

					String pathofBmp = MediaStore.Images.Media.insertImage(
							activityInstance.getContentResolver(), resized_small, "title", null);

					Uri bmpUri = Uri.parse(pathofBmp);

					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

					shareIntent.putExtra(
							Intent.EXTRA_TEXT,
							activityInstance.getResources().getString(R.string.sare_text)
									+ " https://play.google.com/store/apps/details?id=com.drataro.guesstheword");	
					shareIntent.setPackage("com.twitter.android");
					activityInstance.startActivity(shareIntent);

				} else {
					ToastFromUnity("No internet connection. Please connect to the internet.");
				}

		}else{
				ToastFromUnity("Twitter not found");
			}
	}

	/**
	 * Unlike the two methods above, this one checks only the network and not the target package
	 * before limiting the intent to it.
	 */
	public void shareVK(String path, String text) {

		Log.i("UNITY -------> PATH: ", path);

		if (isOnline()) {

			Bitmap img = BitmapFactory.decodeFile(path);
			Bitmap resized_small = Bitmap.createScaledBitmap(img,
					Math.round(img.getWidth() * 0.5f),
					Math.round(img.getHeight() * 0.5f), false);

			String pathofBmp = MediaStore.Images.Media.insertImage(
					activityInstance.getContentResolver(), resized_small, "title", null);

			Uri bmpUri = Uri.parse(pathofBmp);

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
			shareIntent.setPackage("com.vkontakte.android");
			activityInstance.startActivity(shareIntent);

		} else {
			ToastFromUnity("No internet connection. Please connect to the internet.");
		}
	}

	/**
	 * Follows the same market-then-https flow as ReteUs, with its own offline toast.
	 */
	public void rate_app ()
	{

		if (isOnline()) 
	    	{

			String appPackageName = activityInstance.getPackageName();
			 try {
			     activityInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			 } catch (android.content.ActivityNotFoundException anfe) {
			     activityInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			 }
			
	    	} 
		else 
		{
			ToastFromUnity("NO INTERENTO XOXOXOXO");
		}
	}
	
	/**
	 * The online check runs on the caller's thread, and only then is the store's developer page
	 * opened on the UI thread.
	 */
	public void MoreGames()
	{
		if (isOnline()) 
    	  {

			activityInstance.runOnUiThread(new Runnable() {
    	            public void run() {
    	            	Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudioGames");
    	           	 Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
    	           	 activityInstance.startActivity(intent2); 
    	            }
		  });
    	  } 
		else 
		{
			ToastFromUnity("No internet connection. Please connect to the internet.");
		}
	}
	
	/**
	 * Chooses an app deep link when the app package is installed and the public web page
	 * otherwise, then starts a view intent for whichever was chosen.
	 */
	public void LikeGameOnFacebook()
	{
			if (isOnline())
			{
				Log.i("FACEBOOK-123","TRUE");
				String url;
				String url2 = "fb://page/000000000000000";

				// Facebook Page public URL
				url = "https://www.facebook.com/ExampleStudio/?fref=ts";
				String urlPravi = "";


				boolean packageIfInstalled = isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext());

				if(packageIfInstalled)
				{
					urlPravi = url2;
				}
				else
				{
					urlPravi = url;
				}
				
		
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(urlPravi));
				activityInstance.startActivity(i1);

		}
		else
		{
			Log.i("FACEBOOK-123","ELSE");
			
			ToastFromUnity("NO INTERENT");
			
		}
	}

	/**
	 * getPackageInfo throws when the app is absent, and that selects the web profile instead of
	 * the app link. When offline, nothing happens and no toast is shown.
	 */
	public void LikeGameOnTwitter()
	{
		if (isOnline()) 
    	{

				Intent intent2 = null;
			    try
			    {
			        // get the Twitter app if possible
			        activityInstance.getPackageManager().getPackageInfo("com.twitter.android", 0);
					intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=ExampleStudio"));
					// NEW_TASK opens the app link in its own task.
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    }
				catch (Exception e)
			    {
			        // no Twitter app, revert to browser
					intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleStudio"));  
			    }
				activityInstance.startActivity(intent2);
		}
	}
	
	/**
	 * Tries the channel page in the video app by limiting the intent to its package. If that
	 * package has no handler, the ActivityNotFoundException leads to the same URL with no package
	 * set, for a browser or any other handler.
	 */
	public void LikeOnYoutube()
	{
  
	    try {
	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setPackage("com.google.android.youtube");
	        intent.setData(Uri.parse("https://www.youtube.com/user/WorldofWarcraft"));
	        activityInstance.startActivity(intent);
	    } catch (ActivityNotFoundException e) {
	        // No YouTube app, start youtube in a browser
	       Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setData(Uri.parse("https://www.youtube.com/user/WorldofWarcraft"));
	        activityInstance.startActivity(intent);
	    }		
	}

	/**
	 * Reports whether the package manager knows the named package, and returns false on
	 * NameNotFoundException. GET_ACTIVITIES only widens the returned info, which is discarded.
	 */
	public boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
			Log.i("FACEBOOK 123", "TRUE PACKAGE");

		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
			Log.i("FACEBOOK 123", "FALSE PACKAGE");
		}
		return installed;
	}


}
