/*
 * STAND-IN for the ad SDK's interstitial ("spot") ads (an outside ad service, not rebuilt here).
 * Only the members that the app calls; no ad is loaded or shown.
 */
package net.youmi.android.spot;

import android.app.Activity;
import android.content.Context;

public class SpotManager {

	public static SpotManager getInstance(Context context) {
		return new SpotManager();
	}

	public void loadSpotAds() {
	}

	public void showSpotAds(Activity activity) {
	}
}
