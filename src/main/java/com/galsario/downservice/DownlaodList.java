package com.galsario.downservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The files of one download run, handed to DownServiceNew as one serialized extra.
 */
public class DownlaodList implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<DownloadItem> downloadItemList = new ArrayList<DownloadItem>();

	public ArrayList<DownloadItem> getDownloadItemList() {
		return downloadItemList;
	}

	public void setDownloadItemList(ArrayList<DownloadItem> downloadItemList) {
		this.downloadItemList = downloadItemList;
	}
}
