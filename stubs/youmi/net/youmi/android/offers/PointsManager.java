/*
 * STAND-IN for the ad SDK's points ledger (an outside ad service, not rebuilt here). The ledger is
 * real and kept in the app's own preferences: it starts at 0, awardPoints adds, spendPoints takes
 * away while the balance covers it, queryPoints reads. Nothing here grants points by itself.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {

	private static final String PREFS = "offers_points";
	private static final String KEY = "points";

	private final SharedPreferences prefs;

	private PointsManager(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context);
	}

	public int queryPoints() {
		return prefs.getInt(KEY, 0);
	}

	public boolean awardPoints(int points) {
		return points > 0 && prefs.edit().putInt(KEY, queryPoints() + points).commit();
	}

	public boolean spendPoints(int points) {
		int balance = queryPoints();
		return points > 0 && points <= balance && prefs.edit().putInt(KEY, balance - points).commit();
	}
}
