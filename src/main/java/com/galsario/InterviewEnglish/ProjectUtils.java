/*
 * Builds directory paths on the SD card, with the app folder "mse/" under the SD path and the
 * "mmm/" and "lll/" subfolders beneath it, each passed through FileUtilsNew.fillPath.
 */
package com.galsario.InterviewEnglish;

import com.galsario.utils.FileUtilsNew;

public class ProjectUtils
{
	public static String getAppSdPath(){
		return FileUtilsNew.fillPath( FileUtilsNew.fillPath( FileUtilsNew.getSDPath()).concat("mse/") );
	}
	
	public static String getMp3SdPath(){
		// The path is rebuilt from getAppSdPath on every call; nothing is cached.
		return FileUtilsNew.fillPath(getAppSdPath().concat("mmm/") );
	}
	
	public static String getLrcSdPath(){
		return FileUtilsNew.fillPath(getAppSdPath().concat("lll/") );
	}

}
