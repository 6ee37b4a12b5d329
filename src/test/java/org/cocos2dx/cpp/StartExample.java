package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AdsHelperTest.onGameThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Android's and the native game's part: launches AppActivity, then makes the game's calls from a game
 * thread and prints what they give. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws Exception {
		// Echo Log calls, including the stub Tracker's hits, to standard output.
		ShadowLog.stream = System.out;
		AdsHelperTest.start();
		System.out.println("isFullScreenAdAvaliable: " + onGameThread(AdsHelper::isFullScreenAdAvaliable));
		System.out.println("showFullScreenAd: " + onGameThread(AdsHelper::showFullScreenAd));
		// Read on the test thread after onGameThread has idled the main looper.
		System.out.println("interstitial showing: " + AppActivity.fullAdView.isShowing());
		onGameThread(() -> {
			AdsHelper.showSmallBanner();
			return true;
		});
		// isShown is true only if the layout and all its parents are visible.
		System.out.println("banner visible: " + AdsHelper.adsLayout.isShown());
		// The hide and the analytics sends share one game-thread call; the next line should print
		// false.
		onGameThread(() -> {
			AdsHelper.hideSmallBanner();
			GoogleAnalyticsHelper.sendEvent("race", "finish", "level 3", 42);
			GoogleAnalyticsHelper.sendScreen("garage");
			GoogleAnalyticsHelper.sendTimer("race", "lap", "level 3", 75);
			return true;
		});
		System.out.println("banner visible: " + AdsHelper.adsLayout.isShown());
	}
}
