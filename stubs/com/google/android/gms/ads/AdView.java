/*
 * Stand-in for the banner view of Google's mobile ads SDK, which no reachable registry serves.
 * It takes the banner's place in the layouts and loads nothing: ad services are not rebuilt.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
