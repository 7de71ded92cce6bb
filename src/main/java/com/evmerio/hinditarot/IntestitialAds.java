/*
 * Loads and shows one AdMob interstitial at a time and spaces out displays with a timer. loadAdMob
 * stores the loaded ad in the static interstitial field, and displayInterstitial shows it only
 * while showbool allows. When the ad is dismissed, changeAdBool starts on mHandler, blocks display
 * for one delay period, then sets showbool back to true. All state is static, so every instance
 * and caller shares the same ad, flags and preferences.
 */
package com.evmerio.hinditarot;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class IntestitialAds {
	public static final String MyPREFERENCES = "MyPrefs" ;

	static AdRequest adRequest;
	public static InterstitialAd interstitial;
	public static Handler mHandler = new Handler();
	public static int interstitialTimer=15000;
	public static boolean showbool=true;
	public static boolean stopbool=false;
	public static boolean startbool=false;

	public static boolean exitbool=false;
	public static SharedPreferences sharedpreferences;
	public static SharedPreferences.Editor editor;

	/**
	 * Binds the static preferences to the named file, and a later instance replaces that binding
	 * for all callers.
	 */
	IntestitialAds(Activity activity, String prefsName){
		sharedpreferences = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
	}

	public static void displayInterstitial(Activity activity) {

		// Clearing showbool blocks another show until changeAdBool's delay ends.
		if (interstitial != null && showbool) {
			interstitial.show(activity);
			showbool=false;
			Log.e("TAG", "The interstitial ad was ready yet.");
		} else {
			// When nothing is shown, the preferences are rebound to MyPREFERENCES, so later
			// applaunched reads use that file.
			sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			editor = sharedpreferences.edit();
			Log.e("TAG", "The interstitial ad wasn't ready yet.");
		}

	}

	public static void loadAdMob(final Activity activity) {
		// Skips loading while an ad is already held.
		if(interstitial!=null)
			return;
		adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(activity,MyApplication.AD_UNIT_ID_INTER, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {

				interstitial = interstitialAd;
				Log.i("TAG", "onAdLoaded");
				interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

					@Override
					public void onAdDismissedFullScreenContent() {

						// Called when fullscreen content is dismissed.
						Log.d("TAG", "The ad was dismissed.");
						// Resetting i and startbool lets startRunnable begin a fresh cooldown
						// cycle.
						i=0;
						startbool=false;
						startRunnable();
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						interstitial = null;
						// A failed show turns display back on at once, with no cooldown.
						showbool = true;
						Log.e("TAG", "The ad failed to show.");
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						// The reference is cleared so the same ad is not shown a second time.
						interstitial = null;
						Log.e("TAG", "The ad was shown.");
					}
				});


			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.e("TAG",loadAdError.getMessage());
				interstitial = null;
			}
		});
	}

	/**
	 * Runs twice per cycle: the call with i at 0 schedules itself after the delay, and the next
	 * call sets showbool true and removes pending callbacks.
	 */
	public static Runnable changeAdBool =	new Runnable() {
		@Override
		public void run() {
			Log.e("interstitial","initil value "+interstitialTimer);
			if(i==0){
				i++;
				startbool=true;
				int timer=interstitialTimer ;

				Log.e("applaunchedvalue",String.valueOf(sharedpreferences.getInt("applaunched",0)));

				// sharedpreferences must already be bound here. A missing key counts as 0, so an
				// applaunched of 2 gives 15000 * 3 = 45000 ms, while 5 gives 15000 ms.
				if(sharedpreferences.getInt("applaunched",0)<=3)
					timer=interstitialTimer *3;
				mHandler.postDelayed(changeAdBool, timer);
				Log.e("interstitial timer",""+timer);
				Log.e("AAAAA","*****  "+i);
			}else{
				showbool = true;
				Log.e("AAAAA","true");
				i=0;
				stopbool=true;
				stopRunnable();
			}
		}
	};
	/**
	 * Phase of changeAdBool: 0 means schedule the delay, 1 means end the cooldown.
	 */
	static int i=0;
	static void Req_Admob(int Plat_Id,Activity activity){
		adRequest = new AdRequest.Builder().build();
		// Only platform id 2 triggers an AdMob load.
		if(Plat_Id==2)
			loadAdMob(activity);
	}

	public static void stopRunnable(){
		if(stopbool){
			Log.e("AAAAA","stoprunnable");
			mHandler.removeCallbacks(changeAdBool);
		}

	}

	public static void startRunnable(){
		// startbool stops a second cycle from starting while one is still pending.
		if(!startbool) {
			changeAdBool.run();
			// Set after run() so that display stays blocked until the delayed second run sets
			// showbool true.
			showbool = false;
			stopbool=false;
			Log.e("AAAAA", "startrunnable");
		}

	}


}
