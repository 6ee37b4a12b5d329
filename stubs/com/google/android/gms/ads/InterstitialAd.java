// Stand-in for Google Mobile Ads' InterstitialAd: no ad service is asked. A load makes it loaded at once and
// tells the listener; show on a loaded ad shows it, and it is then no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private AdRequest request;
	private boolean loaded;
	private boolean showing;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		loaded = true;
		// Fires onAdLoaded synchronously; the real SDK loads over the network first.
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		showing = loaded;
		loaded = false;
	}

	// Read back by tests.
	public String getAdUnitId() {
		return adUnitId;
	}

	public AdListener getAdListener() {
		return listener;
	}

	public AdRequest getRequest() {
		return request;
	}

	public boolean isShowing() {
		return showing;
	}
}
