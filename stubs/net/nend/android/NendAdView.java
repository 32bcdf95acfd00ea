/*
 * Stand-in for nend's ad SDK (net.nend.android.NendAdView), which no registry here serves.
 * An ad network is not rebuilt: this is an empty View that loads nothing.
 */
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View {

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
	}

	public void loadAd() {
	}
}
