/*
 * Robolectric tests start AppActivity and then call AdsHelper from a second thread while pumping
 * the main looper, so any work those calls post to the UI thread can run. They check the
 * interstitial's ad id and its load-and-show cycle, the trial timestamp written when an ad leaves
 * the app, the banner's visibility, and the child-directed flag on requests. Checks such as
 * isLoaded right after start depend on the stub InterstitialAd, which is loaded as soon as loadAd
 * is called.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
	/**
	 * Must equal what AdsHelper.getAdsId returns for the admob_ID tag, because two tests compare
	 * against it.
	 */
	static final String AD_ID = "ca-app-pub-0000000000000000/0000000000";

	static AppActivity start() {
		// setup() takes the activity through create, start and resume, so onCreate has filled the
		// static fields before the test reads them.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Makes a call from a game thread, as the native code does, while the UI thread runs what it posts. */
	static boolean onGameThread(Callable<Boolean> call) throws Exception {
		FutureTask<Boolean> task = new FutureTask<>(call);
		Thread game = new Thread(task);
		game.start();
		// Without idling here, a call that waits for the UI thread would never return; join(10)
		// limits each wait to 10 ms between idles.
		while (game.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			game.join(10);
		}
		// A last idle runs anything posted just before the thread ended, such as a banner
		// visibility change.
		shadowOf(Looper.getMainLooper()).idle();
		// If the call threw, get rethrows it wrapped in an ExecutionException.
		return task.get();
	}

	@Test
	public void startReadsAdIdAndLoadsInterstitial() {
		AppActivity activity = start();
		assertSame(activity, AppActivity.self);
		assertNotNull(AdsHelper.self);
		assertEquals(AD_ID, AppActivity.fullAdView.getAdUnitId());
		assertTrue(AppActivity.fullAdView.isLoaded());
	}

	@Test
	public void getAdsIdReadsTagFromAssets() {
		assertEquals(AD_ID, AdsHelper.getAdsId(start(), "admob_ID"));
	}

	@Test
	public void interstitialIsOnlyAvailableAndShownAfterStart() throws Exception {
		// Clears any interstitial from an earlier start, so both calls find none and return false.
		AppActivity.fullAdView = null;
		assertFalse(onGameThread(AdsHelper::isFullScreenAdAvaliable));
		assertFalse(onGameThread(AdsHelper::showFullScreenAd));
		start();
		assertTrue(onGameThread(AdsHelper::isFullScreenAdAvaliable));
		assertTrue(onGameThread(AdsHelper::showFullScreenAd));
		assertTrue(AppActivity.fullAdView.isShowing());
		// After show, the stub reports the ad as showing and no longer loaded.
		assertFalse(AppActivity.fullAdView.isLoaded());
		// With no ad loaded, a show starts a load instead.
		assertTrue(onGameThread(AdsHelper::showFullScreenAd));
		assertTrue(AppActivity.fullAdView.isLoaded());
	}

	@Test
	public void leavingAppStartsTrialOnlyWhenRewarded() {
		SharedPreferences prefs = start().getSharedPreferences("Cocos2dxPrefsFile", 0);
		// The isRevarded flag is not set yet, so leaving the app must not write trialTime.
		AppActivity.fullAdView.getAdListener().onAdLeftApplication();
		assertFalse(prefs.contains("trialTime"));

		// commit writes at once, so the listener sees the flag on the next line.
		prefs.edit().putBoolean("isRevarded", true).commit();
		long before = System.currentTimeMillis();
		AppActivity.fullAdView.getAdListener().onAdLeftApplication();
		long trialTime = prefs.getLong("trialTime", 0);
		// The stamp must be taken during the call, in milliseconds between before and now.
		assertTrue(trialTime >= before && trialTime <= System.currentTimeMillis());
		// The default of true proves the flag was rewritten to false, not removed.
		assertFalse(prefs.getBoolean("isRevarded", true));
	}

	@Test
	public void smallBannerShowsAndHidesFromGameThread() throws Exception {
		AppActivity activity = start();
		assertSame(activity.findViewById(android.R.id.content), AdsHelper.adsLayout.getParent());
		// The banner layout starts hidden under the content view.
		assertEquals(View.GONE, AdsHelper.adsLayout.getVisibility());
		onGameThread(() -> { AdsHelper.showSmallBanner(); return true; });
		assertEquals(View.VISIBLE, AdsHelper.adsLayout.getVisibility());
		onGameThread(() -> { AdsHelper.hideSmallBanner(); return true; });
		assertEquals(View.GONE, AdsHelper.adsLayout.getVisibility());
	}

	@Test
	public void bannerRequestIsChildDirectedAndItsFirstLoadIsRecorded() throws Exception {
		Field adViewParam = AdsHelper.class.getDeclaredField("adViewParam");
		adViewParam.setAccessible(true);
		// The field is private and static, so it is set to 0 through reflection to stop counts
		// from earlier starts carrying over.
		adViewParam.setInt(null, 0);
		start();
		assertTrue(((AdView) AdsHelper.adsLayout.getChildAt(0)).getRequest().isChildDirected());
		assertFalse(AppActivity.fullAdView.getRequest().isChildDirected());
		// After one start, the field reads 1.
		assertEquals(1, adViewParam.getInt(null));
	}
}
