/*
 * Keeps the running activity in a static field and hands it to AdsHelper on each create;
 * fullAdView is a shared static slot for the interstitial.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

public class AppActivity extends Activity {
	public static AppActivity self;
	public static InterstitialAd fullAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		AdsHelper.onCreate(this);
	}
}
