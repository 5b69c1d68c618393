/*
 * Stand-in for the ad request of Google's mobile ads SDK, which no reachable registry serves.
 * It carries nothing: ad services are not rebuilt.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
