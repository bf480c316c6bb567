/*
 * STAND-IN for the ad SDK's AdManager (an outside ad service, not rebuilt here). Only the members
 * that the app calls; init shows and fetches nothing.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
	}
}
