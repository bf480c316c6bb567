/*
 * Holds the app's shared constants: preference file names, a server base address, result and
 * message codes, MP3 action codes, intent and broadcast key strings, folder and file extension
 * strings, menu ids, enums for save location and download kind, and the label arrays used for font
 * and background choices. The int codes without final are mutable static fields, so they cannot
 * serve as switch case labels and can be reassigned at runtime.
 */
package com.galsario.utils;

import android.graphics.Color;

public class uConstants {


	public static final int POINTS_PER_TEXT=10;

	/**
	 * This is a different file name from PREFS_NAME ("readConfig"), which SettingPreferences uses,
	 * so the two names point at separate preference files.
	 */
	public static final String DCLX_PREFS_NAME = "MyPrefsFile";  
	public static final String HTTPURL="http://www.app-host.example/AndroidEnglishSoft/EnglishLy365/";

	public static int RESULT_CANCEL=0;
	public static int RESULT_OK=1;
	
	public static int MSG_SUCCESS=0;
	public static int MSG_FAIL=-1;
	public static int MGS_EXIST=1;
	
	public static int MP3ACTION_NONE=0;
	public static int MP3ACTION_PLAY=1;
	public static int MP3ACTION_PAUSE=2;
	public static int MP3ACTION_STOP=3;
	
	public static final String MP3DOWNSTATE="mp3Downstate";
	public static final String MP3NAME="mp3Name";
	public static final String MP3SIZE="mp3Size";
	
	


	public static final String STR_P="<p>";
	public static final String STR_RETRUNLINE="\r\n";
	public static final String STR_RETRUN="\n";
	public static final String FOLDER_SD_Main= "mse/";
	public static final String FOLDER_Assets_LRC= "EnglishLRC/";
	public static final String FOLDER_EnglishLRC= "lll/";
	public static final String FOLDER_EnglishMp3= "mmm/";
	
	public static final String PARAM_FLAG="FLAG";
	public static final String PARAM_VALUE="VALUE";
	
	public static final String STR_TRUE="TRUE";
	public static final String STR_FALSE="FALSE";
	
	public static final String FILEEX_MP3=".mp3";
	public static final String FILEEX_JPG=".jpg";
	public static final String FILEEX_LRC=".lrc";
	public static final String FILEEX_TXT=".txt";
	public static final String FILEEX_PNG=".png";
	
	public static final String TITLECN="titleCN";
	public static final String TITLEEN="title";
	
	//广播
	public static final String COMMADN_DOWNLOAD="COMMADN_DOWNLOAD";
	public static final String COMMADN_DOWNEND="COMMADN_DOWNEND";
	public static final String BOOKID="bookID";
	public static final String PREFS_NAME = "readConfig";
	
	public static final String ACTION_DOWNLOAD="ACTION_DOWNLOAD";
	public static final String SELECTSTATE="selectState";
	public static final int SELECTSTATE_NONE=0;
	public static final int SELECTSTATE_SELECT=1;
	public static final int MENU_SETFONTSIZE=1;
	public static final int MENU_SETFONTCOLOR=2;
	public static final int MENU_SETBACKCOLOR=3;
	public static final int MENU_SETBACKPNG=4;
	public static final int MENU_BUSINESSEN1=1;
	public static final int MENU_BUSINESSEN2=2;
	public static final int MENU_BUSINESSEN3=3;
	/**
	 * These ids skip 4: BUSINESSEN3 is 3 and BUSINESSEN4 is 5, so an id cannot be worked out as
	 * position plus one.
	 */
	public static final int MENU_BUSINESSEN4=5;
	public static final int MENU_BUSINESSEN5=6;
	public static final int MENU_BUSINESSEN6=7;
	public static final int MENU_BUSINESSEN7=8;
	
	
	public static enum SaveType {
		SAVETYPE_SD,
		SAVETYPE_DATA
	}
	public static enum DownType{
			DOWNTYPE_MP3,
			DOWNTYPE_BITMAP
	}
	
	/**
	 * FONTCOLOR and FONTCOLORSTRING are parallel arrays of seven entries. Index 2, for example, is
	 * Color.BLUE in one and its label in the other, so an edit to one must keep the other aligned.
	 */
	public static final int[] FONTCOLOR={Color.WHITE,Color.BLACK,Color.BLUE,Color.RED,Color.GRAY,Color.GREEN,Color.TRANSPARENT};
	public static final String[] FONTCOLORSTRING={"白色","黑色","蓝色","红色","灰色","绿色","透明色"};
	/**
	 * Sizes are stored as strings. The SettingPreferences default of 20 is entry 1 here.
	 */
	public static final String[] FONTSIZE={"16","20","24","26","28","30","32"};
	/**
	 * Eight names, indices 0 to 7. The SettingPreferences default picture 7 matches the last
	 * index. The array reference is not final.
	 */
	public static String BACKGRONDPICTURE[] = { "蔚蓝大海", "梦幻七彩", "怡适生活", "绿色草原", "浪漫满屋", "冰清玉洁", "浩渺沙海","书香门第" };

	/**
	 * Asset file name opened by both manual screens.
	 */
	public static final String MANUAL="manual.txt";
	/**
	 * last_texts and last_texts2 differ only in their last label.
	 */
	public static final String last_texts[]={"中文","英文","中英对照","朗读"};
	public static final String last_texts2[]={"中文","英文","中英对照","暂停"};
	/**
	 * Shown by the settings about dialog, where the \r\n breaks the text into two lines.
	 */
	public static final String About_Software="版本:V4.1.1\r\n英语口语so easy！欢迎读者提出建议和意见。QQ：10000000 support@mail.example";	
	public static final String About_Share="好东西当然要大家分享了。英语口语，so easy！赶快下载“疯狂英语口语365”吧。";	
}
