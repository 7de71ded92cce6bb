/*
 * Counts app launches in stored preferences, then asks IntestitialAds to load an interstitial ad.
 */
package com.evmerio.hinditarot;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new IntestitialAds(this, IntestitialAds.MyPREFERENCES);
		int launched = IntestitialAds.sharedpreferences.getInt("applaunched", 0);
		// A first launch reads the default 0 and stores 1.
		IntestitialAds.editor.putInt("applaunched", launched + 1).apply();
		IntestitialAds.Req_Admob(2, this);
	}
}
