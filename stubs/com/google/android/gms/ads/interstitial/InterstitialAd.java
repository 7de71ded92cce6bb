// A stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
	private FullScreenContentCallback callback;

	/**
	 * Success depends only on there being a connected active network, and the ad unit and request
	 * are ignored, whereas the real SDK fetches an ad.
	 */
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		new Handler(Looper.getMainLooper()).post(() -> {
			NetworkInfo network = manager.getActiveNetworkInfo();
			if (network == null || !network.isConnected()) {
				loadCallback.onAdFailedToLoad(new LoadAdError("No connected network"));
			} else {
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		Handler handler = new Handler(Looper.getMainLooper());
		if (activity.isFinishing()) {
			handler.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("App not in foreground")));
			return;
		}
		callback.onAdShowedFullScreenContent();
		handler.post(callback::onAdDismissedFullScreenContent);
	}
}
