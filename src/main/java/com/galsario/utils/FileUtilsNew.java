package com.galsario.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * File helpers for the app's folders under external storage. Folder paths end in "/" so a file
 * name can be appended directly.
 */
public class FileUtilsNew {

	//外部存储的根目录
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	//目录以"/"结尾
	public static String fillPath(String path) {
		return path.endsWith("/") ? path : path.concat("/");
	}

	//文件名以.mp3结尾，已有时不再添加
	public static String fillMP3Name(String name) {
		return name.endsWith(uConstants.FILEEX_MP3) ? name : name.concat(uConstants.FILEEX_MP3);
	}

	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean isFileExist(String filename) {
		return new File(filename).isFile();
	}

	public static boolean deleteOneFile(String filename) {
		return new File(filename).delete();
	}

	/**
	 * Writes the whole stream to the file and closes the stream. On a failure the partial file
	 * is deleted, so a file on disk is always complete.
	 */
	public static boolean saveStreamToFile(InputStream is, String filename) {
		File file = new File(filename);
		try {
			OutputStream os = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = is.read(buffer)) != -1) {
					os.write(buffer, 0, len);
				}
			} finally {
				os.close();
				is.close();
			}
			return true;
		} catch (IOException e) {
			file.delete();
			return false;
		}
	}

	//读出UTF-8文本，保留换行
	public static String convertStreamToText(InputStream is) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append(uConstants.STR_RETRUN);
			}
			reader.close();
		} catch (IOException e) {
			// 读取失败时返回已读出的内容
		}
		return sb.toString();
	}
}
