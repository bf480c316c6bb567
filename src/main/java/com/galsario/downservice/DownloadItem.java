/*
 * Carries one file of a download run as a serializable bean. DownServiceNew reads httpurl,
 * savePath and filename, and after the attempt writes downstate as uConstants.MSG_SUCCESS or
 * MSG_FAIL. It then broadcasts the item under DOWNLOADITEM, so the receiver reads each result from
 * the broadcast item rather than from the list it sent.
 */
package com.galsario.downservice;

import com.galsario.utils.uConstants;

import java.io.Serializable;

/**
 * One file to download: where from, where to, and the result that the service reports back.
 */
public class DownloadItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int uuid;
	/**
	 * Set by the service only after the attempt for this item ends; before that it keeps whatever
	 * the sender put there, 0 by default.
	 */
	private int downstate;
	private uConstants.DownType downtype;
	private String httpurl;
	private String savePath;
	private String filename;

	public int getUuid() {
		return uuid;
	}

	public void setUuid(int uuid) {
		this.uuid = uuid;
	}

	public int getDownstate() {
		return downstate;
	}

	public void setDownstate(int downstate) {
		this.downstate = downstate;
	}

	public void setDowntype(uConstants.DownType downtype) {
		this.downtype = downtype;
	}

	public String getHttpurl() {
		return httpurl;
	}

	public void setHttpurl(String httpurl) {
		this.httpurl = httpurl;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
