// Stand-in for Google Mobile Ads' AdRequest: no ad service is asked; it keeps the child-directed tag.
package com.google.android.gms.ads;

public class AdRequest {
	private final boolean childDirected;

	private AdRequest(boolean childDirected) {
		this.childDirected = childDirected;
	}

	/** Read back by tests. */
	public boolean isChildDirected() {
		return childDirected;
	}

	public static class Builder {
		private boolean childDirected;

		public Builder tagForChildDirectedTreatment(boolean tag) {
			childDirected = tag;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(childDirected);
		}
	}
}
