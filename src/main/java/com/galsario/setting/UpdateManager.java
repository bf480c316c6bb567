package com.galsario.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galsario.ly365.R;
import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.uConstants;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the app's server for a newer version. The server's version.txt holds the newest version
 * name as one line; it is read off the main thread and the answer is shown in a dialog.
 */
public class UpdateManager {

	private Context mContext;

	private Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void checkUpdateInfo() {
		new Thread(new Runnable() {
			public void run() {
				final String message = getUpdateMessage();
				mHandler.post(new Runnable() {
					public void run() {
						showNoticeDialog(message);
					}
				});
			}
		}).start();
	}

	private String getUpdateMessage() {
		try {
			String current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			HttpURLConnection conn = (HttpURLConnection) new URL(uConstants.HTTPURL + "version.txt").openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// An error status makes getInputStream throw, which the catch answers as a failed check.
			String newest = FileUtilsNew.convertStreamToText(conn.getInputStream()).trim();
			conn.disconnect();
			if (isNewer(newest, current)) {
				return "发现新版本V" + newest + "，当前版本V" + current + "。";
			}
			return "当前已是最新版本V" + current + "。";
		} catch (Exception e) {
			return "检查更新失败，请稍后再试。";
		}
	}

	//逐段比较版本号，如4.1.2比4.1.1新
	private static boolean isNewer(String newest, String current) {
		String[] n = newest.split("\\.");
		String[] c = current.split("\\.");
		for (int i = 0; i < Math.max(n.length, c.length); i++) {
			int a = i < n.length ? Integer.parseInt(n[i]) : 0;
			int b = i < c.length ? Integer.parseInt(c[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private void showNoticeDialog(String message) {
		new AlertDialog.Builder(mContext).setTitle("软件更新")
				.setMessage(message)
				.setIcon(R.drawable.about32)
				.setNegativeButton("OK", null)
				.show();
	}
}
