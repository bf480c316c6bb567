package com.galsario.InterviewEnglish.dbAdapter;

import android.content.Context;

import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.ResourceAccess;

import java.io.File;
import java.io.InputStream;

/**
 * Copies the bundled lesson database from the assets to the app's database path on first start.
 */
public class CopyDatabase {

	private static final String DB_NAME = "db_ms.db";

	private Context context;

	public CopyDatabase(Context context) {
		this.context = context;
	}

	//数据库已存在时不再复制，保留下载状态
	public void copyDatabase() {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream is = new ResourceAccess(context).getInputStreamFomAssets(DB_NAME);
		if (is != null) {
			FileUtilsNew.saveStreamToFile(is, dbFile.getPath());
		}
	}
}
