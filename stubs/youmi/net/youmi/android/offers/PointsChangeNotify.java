/*
 * STAND-IN for the ad SDK's points listener (an outside ad service, not rebuilt here).
 */
package net.youmi.android.offers;

public interface PointsChangeNotify {

	void onPointBalanceChange(int points);
}
