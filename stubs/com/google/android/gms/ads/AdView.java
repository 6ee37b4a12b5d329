// Stand-in for Google Mobile Ads' banner AdView: a plain view; a load asks no ad service and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		// Calls onAdLoaded at once; the real view loads asynchronously.
		listener.onAdLoaded();
	}

	// Read back by tests.
	public AdRequest getRequest() {
		return request;
	}
}
