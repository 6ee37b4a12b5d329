/*
 * Sends Google Analytics hits for events, screen views and timings. Each send method builds a
 * fresh Tracker through createTracker. That tracker takes its tracking ID from the analytics_ID
 * string resource, so AppActivity.self must be set first.
 */
package org.cocos2dx.cpp;

import by.pririra.CarsAdventures.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsHelper {
	
	/**
	 * Turns on exception reporting and turns off advertising-ID collection and automatic activity
	 * tracking, so screen views come from sendScreen calls instead.
	 */
	public static Tracker createTracker() {
	    GoogleAnalytics analytics = GoogleAnalytics.getInstance(AppActivity.self);
	    Tracker tracker = analytics.newTracker(AppActivity.self.getResources().getString(R.string.analytics_ID));
	    tracker.enableExceptionReporting(true);
	    tracker.enableAdvertisingIdCollection(false);
	    tracker.enableAutoActivityTracking(false);
	    return tracker;
	}
	public static void sendEvent(String eventCategory, String eventAction, String eventLabel, long value) {
		Tracker tracker = createTracker();

		HitBuilders.EventBuilder build = new HitBuilders.EventBuilder().setCategory(eventCategory)
				.setAction(eventAction)
				.setLabel(eventLabel)
				.setValue(value);
		tracker.send(build.build());
	}

	public static void sendScreen(String screenName) {
		Tracker tracker = createTracker();
				     // The screen name is set on the tracker, and the app-view hit sent next
				     // carries it.
				     tracker.setScreenName(screenName);
				     tracker.send(new HitBuilders.AppViewBuilder().build());

	}
	
	public static void sendTimer(String timingCategory, String timingName, String timingLabel, long timingIntervalinSeconds) {
		Tracker tracker = createTracker();
		HitBuilders.TimingBuilder timerBuilder = new HitBuilders.TimingBuilder()
					.setCategory(timingCategory)
					.setValue(timingIntervalinSeconds * 1000)
					.setVariable(timingName)
					.setLabel(timingLabel);
				     tracker.send(timerBuilder.build());

	}

}
