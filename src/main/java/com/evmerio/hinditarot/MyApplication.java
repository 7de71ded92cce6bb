package com.evmerio.hinditarot;

import android.app.Application;

public class MyApplication extends Application {
	// A placeholder: the real Flurry key is not known.
	public static final String Flurry_APIKEY = "FLURRY_API_KEY_PLACEHOLDER";
	public static final String AD_UNIT_ID_INTER = "ca-app-pub-0000000000000000/0000000000";

	public static EventAnalytics eventAnalytics;

	@Override
	public void onCreate() {
		super.onCreate();
		eventAnalytics = new EventAnalytics(this);
	}
}
