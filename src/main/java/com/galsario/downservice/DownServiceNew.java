package com.galsario.downservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.uConstants;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the items of the DownlaodList in its start intent one after another, off the main
 * thread. Each result is broadcast with "cmd" COMMADN_DOWNLOAD and the item under DOWNLOADITEM;
 * COMMADN_DOWNEND follows the last one, and the service then stops itself.
 */
public class DownServiceNew extends Service {

	public static final String DOWNLOADITEM = "DOWNLOADITEM";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final DownlaodList list = (DownlaodList) intent.getSerializableExtra("DownlaodList");
		new Thread(new Runnable() {
			public void run() {
				for (DownloadItem item : list.getDownloadItemList()) {
					String filename = FileUtilsNew.fillPath(item.getSavePath()).concat(item.getFilename());
					item.setDownstate(download(item.getHttpurl(), filename) ? uConstants.MSG_SUCCESS : uConstants.MSG_FAIL);
					Intent itemIntent = new Intent(uConstants.ACTION_DOWNLOAD);
					itemIntent.putExtra("cmd", uConstants.COMMADN_DOWNLOAD);
					itemIntent.putExtra(DOWNLOADITEM, item);
					sendBroadcast(itemIntent);
				}
				Intent endIntent = new Intent(uConstants.ACTION_DOWNLOAD);
				endIntent.putExtra("cmd", uConstants.COMMADN_DOWNEND);
				sendBroadcast(endIntent);
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	//下载一个文件，失败时不留下文件
	private boolean download(String httpurl, String filename) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(httpurl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			return FileUtilsNew.saveStreamToFile(conn.getInputStream(), filename);
		} catch (IOException e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
