/*
 * Builds and posts a local reminder notification each time this receiver gets a broadcast.
 * onReceive picks id 1 or 2 at random and asks setNotificationLanguage for that id's text in the
 * player's language. It then attaches a one-shot pending intent that opens UnityPlayerActivity
 * with the id as an extra. The language is an int stored under "LID" in the app's private shared
 * preferences, read fresh on each call. Example: LID 2 with id 1 yields the Spanish text for id 1.
 */
package com.zalrilor.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.drataro.guesstheword.R;
import com.drataro.guesstheword.UnityPlayerActivity;

import java.util.Random;

public class NotifyReceiver extends BroadcastReceiver
{

	/**
	 * Both fields are overwritten on each setNotificationLanguage call and are read nowhere else.
	 */
	SharedPreferences sharedPreferences;
	int languageID;
	
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Random random = new Random();
			// nextInt((2 - 1) + 1) is nextInt(2), so notif_id is 1 or 2 and either text may be
			// picked.
			int notif_id = random.nextInt((2 - 1) + 1) + 1;
			
			// The switch always replaces this value, because notif_id is only ever 1 or 2.
			String tekst_notif = "unused";
			switch (notif_id)
			{
			case 1:
				tekst_notif = setNotificationLanguage(1,context);
				break;
			case 2:
				tekst_notif = setNotificationLanguage(2,context);
				break;

			}

			// custom notification tekst so ce bit prvi promeljiv string koji je gore odabran spram broja
			Intent notifintent = new Intent(context, UnityPlayerActivity.class);
			// The launched activity receives the chosen id under the extra key notifikacija_id.
			notifintent.putExtra("notifikacija_id", notif_id);
			// The request code is the notification's id, so each of the two notifications keeps its
			// own pending intent and extra. FLAG_ONE_SHOT lets each intent fire only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, notif_id, notifintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			// Auto-cancel removes the notification from the tray once it is tapped. The title is
			// the app_name string resource, and the text is the one picked above.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context)
					.setAutoCancel(true)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(tekst_notif).setContentIntent(pendingIntent);

			// notif_id is also the id passed to notify below. A new notification with the same id
			// replaces the one already shown, while ids 1 and 2 can appear side by side.
			mBuilder.setSound(RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			// Gets an instance of the NotificationManager service
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Builds the notification and issues it.
			notificationManager.notify(notif_id, mBuilder.build());
		}
		
		//ova metoda setuje tekst notifikacije od stringa prema jeziku
		String setNotificationLanguage(int notID,Context context)
		{			
			// Reading the preferences on every call means each notification uses the LID value
			// stored at that moment.
			sharedPreferences = context.getSharedPreferences("com.drataro.guesstheword", Context.MODE_PRIVATE);
			// A missing LID defaults to 0, which selects the English block. Any LID outside 0 to
			// 12, or a notID other than 1 or 2, falls through every block to the final English
			// return. For example, LID 13 with notID 2 yields the id-1 English text rather than
			// the id-2 one.
			languageID = sharedPreferences.getInt("LID", 0);
			// ENGLISH
			if(languageID == 0)
			{
				if(notID == 1)
				{
					return "Don't let the man get hanged! Come and play!";
				}
				else if(notID == 2)
				{
					return "Are you up to a challenge? Come and play.";
				}
			}	
			// FRENCH
			if(languageID == 1)
			{
				if(notID == 1)
				{
					return "Ne laissez pas l'homme à être pendu! Venez jouer!";
				}
				else if(notID == 2)
				{
					return "Êtes-vous prêt à relever un défi? Venez jouer!";
				}
			}
			//SPANISH
			if(languageID == 2)
			{
				if(notID == 1)
				{
					return "¡No dejes que cuelguen al hombrecillo! ¡Ven a jugar!";
				}
				else if(notID == 2)
				{
					return "¿Estás listo para el reto? Ven a jugar.";
				}
			}
			// RUSSIAN
			if(languageID == 3)
			{
				if(notID == 1)
				{
					return "Не позвольте человеку повеситься! Приходите играть!";
				}
				else if(notID == 2)
				{
					return "Готовы ли вы принять вызов? Приходите играть.";
				}
			}
			// BULGARIAN
			if(languageID == 4)
			{
				if(notID == 1)
				{
					return "Не позволявайте да обесят човека! Елате и играйте!";
				}
				else if(notID == 2)
				{
					return "Готови ли сте за предизвикателства? Елате и играйте.";
				}
			}
			//BOSNIAN
			if(languageID == 5)
			{
				if(notID == 1)
				{
					return "Spriječi be"+((char)353)+"enje! Počni se igrati!";
				}
				else if(notID == 2)
				{
					return "Spremni za izazov? Pokreni igru!";
				}
			}
			//GERMAN
			if(languageID == 6)
			{
				if(notID == 1)
				{
					return "Lass nicht zu, dass der Mann gehängt wird! Komm und spiel!";
				}
				else if(notID == 2)
				{
					return "Bist Du bereit für eine Herausforderung? Komm und spiel.";
				}
			}
			// HUNGARIAN
			if(languageID == 7)
			{
				if(notID == 1)
				{
					return "Ne hagyd, hogy felakasszák az embert! Gyere, és játssz!";
				}
				else if(notID == 2)
				{
					return "Kész vagy a kihívásra? Gyere, és játssz!";
				}
			}
			// ITALIAN
			if(languageID == 8)
			{
				if(notID == 1)
				{
					return "Non lasci l'uomo di venire impiccato! Vieni e gioca!";
				}
				else if(notID == 2)
				{
					return "Sei pronto per una sfida? Vieni e gioca.";
				}
			}
			// LITHUANIAN
			if(languageID == 9)
			{
				if(notID == 1)
				{
					return "Neleiskite pakarti žmogaus! Ateikite pažaisti!";
				}
				else if(notID == 2)
				{
					return "Ar esate pasirengę iššūkiui? Ateikite pažaisti.";
				}
			}
			// POLISH
			if(languageID == 10)
			{
				if(notID == 1)
				{
					return "Ocal wisielca przed strasznym losem! Zagraj z nami!";
				}
				else if(notID == 2)
				{
					return "Czy jesteś gotowy na wyzwanie? Zagraj!";
				}
			}
			// PORTUGUESE
			if(languageID == 11)
			{
				if(notID == 1)
				{
					return "Não deixes que o homem seja enforcado! Vem e joga!";
				}
				else if(notID == 2)
				{
					return "Estás à altura do desafio? Vem e joga.";
				}
			}
			// SERBIAN !!
			if(languageID == 12)
			{
				if(notID == 1)
				{
					return "Spreči be"+((char)353)+"enje! Počni da se igraš!";
				}
				else if(notID == 2)
				{
					return "Spremni za izazov? Pokreni igru!";
				}
			}
			// if not return english
			return "Don't let the man get hanged! Come and play!";			
		}		
}
