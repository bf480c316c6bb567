package com.galsario.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ResourceAccess {

	private Context context;

	public ResourceAccess(Context context) {
		this.context = context;
	}

	/**
	 * Returns null when the asset can't be opened; the caller closes the stream.
	 */
	public InputStream getInputStreamFomAssets(String filename) {
		try {
			return context.getAssets().open(filename);
		} catch (IOException e) {
			return null;
		}
	}

	public String getStringFromid(int id) {
		return context.getString(id);
	}
}
