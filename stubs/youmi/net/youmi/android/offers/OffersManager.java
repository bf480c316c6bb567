/*
 * STAND-IN for the ad SDK's offers wall (an outside ad service, not rebuilt here). Only the members
 * that the app calls. The wall is a plain dialog that offers nothing and grants no points.
 */
package net.youmi.android.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class OffersManager {

	private final Context context;

	private OffersManager(Context context) {
		this.context = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	public void showOffersWall() {
		showWall(context);
	}

	public void showOffersWallDialog(Activity activity) {
		showWall(activity);
	}

	private void showWall(Context host) {
		new AlertDialog.Builder(host).setTitle("积分墙")
				.setMessage("广告服务替身：暂无可做的任务，不发放积分。")
				.setNegativeButton("OK", null)
				.show();
	}
}
