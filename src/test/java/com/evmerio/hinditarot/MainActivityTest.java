/*
 * Robolectric tests that launch MainActivity and drive the static ad state in IntestitialAds.
 * FlurryAgent is shadowed so that logged events are recorded. The ad callbacks are posted to the
 * main looper, so each test calls idle to run them before it checks fields. The tests cover
 * loading only when no ad is held and the device is online, showing once, dropping the ad after a
 * failed show, and a cooldown whose length depends on the launch count.
 */
package com.evmerio.hinditarot;

import static com.evmerio.hinditarot.IntestitialAds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowFlurryAgent.class, instrumentedPackages = "com.flurry.android")
public class MainActivityTest {
	@Implements(FlurryAgent.class)
	public static class ShadowFlurryAgent {
		static List<Object> logged = new ArrayList<>();

		@Implementation
		protected static Object logEvent(String name) {
			logged.add(name);
			return null;
		}

		@Implementation
		protected static Object logEvent(String name, Map<String, String> params) {
			// The parameter map is appended in its toString form, giving for example
			// "card{name=Fool}".
			logged.add(name + params);
			return null;
		}
	}

	MainActivity activity;

	@Before
	public void start() {
		// These static fields outlive each test, so they are reset before a fresh activity is
		// built.
		interstitial = null;
		showbool = true;
		startbool = false;
		i = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	void idle(long ms) {
		// Moves the main looper clock forward by ms and runs the tasks that become due; idle(0)
		// runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void startsTheAppAndLoadsAnAd() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(MyApplication.eventAnalytics);
		assertEquals(1, sharedpreferences.getInt("applaunched", 0));
		// The held ad is set only once the posted load callback has run.
		idle(0);
		assertNotNull(interstitial);
	}

	@Test
	public void tracksEventsBareOrWithOnePair() {
		MyApplication.eventAnalytics.trackEvent("open", null, null, false, false);
		MyApplication.eventAnalytics.trackEvent("card", "name", "Fool", false, false);
		assertEquals(List.of("open", "card{name=Fool}"), ShadowFlurryAgent.logged);
	}

	@Test
	public void loadsForAdMobOnlyWhenNoAdIsHeldAndAgainAfterAFailure() {
		idle(0);
		InterstitialAd held = interstitial;
		Req_Admob(2, activity);
		idle(0);
		assertSame(held, interstitial);
		interstitial = null;
		// Type 1 starts no load here, so the slot stays empty.
		Req_Admob(1, activity);
		idle(0);
		assertNull(interstitial);
		ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network the load fails and nothing is held; after the network is
		// restored, a retry succeeds.
		shadowOf(network).setActiveNetworkInfo(null);
		Req_Admob(2, activity);
		idle(0);
		assertNull(interstitial);
		shadowOf(network).setActiveNetworkInfo(online);
		Req_Admob(2, activity);
		idle(0);
		assertNotNull(interstitial);
	}

	@Test
	public void showsTheHeldAdOnceAndNothingDuringTheCooldown() {
		idle(0);
		displayInterstitial(activity);
		// Showing clears the held ad at once and blocks further shows.
		assertNull(interstitial);
		assertFalse(showbool);
		idle(0);
		Req_Admob(2, activity);
		idle(0);
		InterstitialAd held = interstitial;
		displayInterstitial(activity);
		// During the cooldown a newly loaded ad is not shown and stays held.
		assertSame(held, interstitial);
	}

	@Test
	public void aFailedShowDropsTheAdAndAllowsShowing() {
		idle(0);
		// A finishing activity makes the show fail on the next looper turn, which drops the ad and
		// allows showing again.
		activity.finish();
		displayInterstitial(activity);
		idle(0);
		assertTrue(showbool);
		assertNull(interstitial);
	}

	@Test
	public void cooldownLasts45sUpToThreeLaunchesElse15s() {
		idle(0);
		displayInterstitial(activity);
		idle(0);
		// With a launch count of 1, showing is blocked until exactly 45000 ms have passed.
		idle(44_999);
		assertFalse(showbool);
		idle(1);
		assertTrue(showbool);
		// A count of 4 is above three, so the next cooldown lasts 15000 ms.
		editor.putInt("applaunched", 4).commit();
		Req_Admob(2, activity);
		idle(0);
		displayInterstitial(activity);
		idle(0);
		idle(14_999);
		assertFalse(showbool);
		idle(1);
		assertTrue(showbool);
	}
}
