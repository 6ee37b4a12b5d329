/*
 * Each test starts the activity, calls GoogleAnalyticsHelper, and compares the full text of the
 * last hit that the stub Tracker logged.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsHelperTest {
	@Before
	public void start() {
		AdsHelperTest.start();
	}

	static String lastHit() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tracker");
		// This throws if nothing was logged; otherwise it takes the newest entry.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void sendEventLogsEventHit() {
		GoogleAnalyticsHelper.sendEvent("race", "finish", "level 3", 42);
		// Keys print in alphabetical order because the stub stores hits in a TreeMap; screen stays
		// null because sendEvent sets no screen name.
		assertEquals("tracker=UA-00000000-1 screen=null hit={action=finish, category=race, label=level 3, type=event, value=42}",
				lastHit());
	}

	@Test
	public void sendScreenLogsScreenView() {
		GoogleAnalyticsHelper.sendScreen("garage");
		assertEquals("tracker=UA-00000000-1 screen=garage hit={type=screenview}", lastHit());
	}

	@Test
	public void sendTimerLogsTimingHit() {
		GoogleAnalyticsHelper.sendTimer("race", "lap", "level 3", 75);
		// The 75 passed in comes out as value=75000, multiplied by 1000.
		assertEquals("tracker=UA-00000000-1 screen=null hit={category=race, label=level 3, type=timing, value=75000, variable=lap}",
				lastHit());
	}
}
