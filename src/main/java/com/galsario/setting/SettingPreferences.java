/*
 * Keeps the reader's settings in memory and stores them in the SharedPreferences file named by
 * uConstants.PREFS_NAME. There are two independent groups: font, colour and background through
 * readFontColorConfig and saveFontColorConfig, and first run and book through readconfigBasic and
 * saveConfigBasic. Callers read a group, change it with the setters and then save it; the setters
 * alone write nothing. A getter called before its group is read returns the Java default (0 or
 * false), not the preference default. selectsmallclassid is never read or saved by these methods,
 * so it lasts only as long as this object.
 */
package com.galsario.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.galsario.utils.uConstants;

public class SettingPreferences {
	private Context context = null;
	//配置
	private int fontsize;
    private int fontcolor;
    private int backgroundcolor;
    private int selectsmallclassid;
    private int iBackPictrure;	//背景图片
    private boolean bSetBkColor;//为true 为设置背景色
    //--------------------------------------
    private boolean isFristRun;	//是否第一次运行程序
    private int bookno;			//书籍编号
    private int bookid;			//存取的书籍ID
    
    
    public SettingPreferences(Context context) {
		super();
		this.context = context;
		
	}
    
    /**
     * Loads the display group with defaults of size 20, black text, a white background, picture 7
     * and background colour on.
     */
    public void readFontColorConfig(){

    	// These key strings must match saveFontColorConfig exactly, spelling included, or saved
    	// values read back as defaults.
    	SharedPreferences settings = context.getSharedPreferences(uConstants.PREFS_NAME, Context.MODE_PRIVATE);
    	fontsize = settings.getInt("fontsize", 20);
    	fontcolor = settings.getInt("fontcolor", Color.BLACK);
    	backgroundcolor = settings.getInt("backgroundcolor", Color.WHITE);
    	iBackPictrure=settings.getInt("iBackPictrure", 7);
    	bSetBkColor = settings.getBoolean("bSetBkColor", true); 
    	 	
    }
    
    
    /**
     * Writes all five display values in one editor. commit writes synchronously, and its success
     * flag is ignored here.
     */
    public void saveFontColorConfig(){

    	SharedPreferences uiState = context.getSharedPreferences(
    			uConstants.PREFS_NAME, Context.MODE_PRIVATE);

    	// We need an Editor object to make preference changes.
    	// All objects are from android.context.Context
    	SharedPreferences.Editor editor = uiState.edit();
    	editor.putInt("fontsize", fontsize);
    	editor.putInt("fontcolor", fontcolor);
    	editor.putInt("backgroundcolor", backgroundcolor);
    	editor.putInt("iBackPictrure", iBackPictrure);  	
    	editor.putBoolean("bSetBkColor", bSetBkColor);
    	// Commit the edits!
    	editor.commit();
		
    }
    
	/**
	 * isFristRun defaults to true, so every read reports a first run until saveConfigBasic has
	 * stored false. The book number and book id both default to 1.
	 */
	public void readconfigBasic() {

		SharedPreferences settings = context.getSharedPreferences(uConstants.PREFS_NAME, Context.MODE_PRIVATE);
        
        isFristRun=settings.getBoolean("isFristRun", true);
        bookno=settings.getInt("bookno", 1);
        bookid=settings.getInt("bookid", 1);
		
	}
	/**
	 * Stores the three basic values together in one commit, under the same keys that
	 * readconfigBasic reads.
	 */
	public void saveConfigBasic() {
		
		SharedPreferences uiState = context.getSharedPreferences(
				uConstants.PREFS_NAME, Context.MODE_PRIVATE);

        // We need an Editor object to make preference changes.
        // All objects are from android.context.Context
        SharedPreferences.Editor editor = uiState.edit();
        editor.putBoolean("isFristRun", isFristRun);
        editor.putInt("bookno", bookno);
        editor.putInt("bookid", bookid);
        // Commit the edits!
        editor.commit();
		
	}

	public int getFontsize() {
		return fontsize;
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

	public int getFontcolor() {
		return fontcolor;
	}

	public void setFontcolor(int fontcolor) {
		this.fontcolor = fontcolor;
	}

	public int getBackgroundcolor() {
		return backgroundcolor;
	}

	public void setBackgroundcolor(int backgroundcolor) {
		this.backgroundcolor = backgroundcolor;
	}



	public int getSelectsmallclassid() {
		return selectsmallclassid;
	}



	/**
	 * This value stays in memory only; neither save method writes it.
	 */
	public void setSelectsmallclassid(int selectsmallclassid) {
		this.selectsmallclassid = selectsmallclassid;
	}



	public int getiBackPictrure() {
		return iBackPictrure;
	}



	public void setiBackPictrure(int iBackPictrure) {
		this.iBackPictrure = iBackPictrure;
	}


	public boolean isbSetBkColor() {
		return bSetBkColor;
	}


	public void setbSetBkColor(boolean bSetBkColor) {
		this.bSetBkColor = bSetBkColor;
	}


	public boolean isFristRun() {
		return isFristRun;
	}


	public void setFristRun(boolean isFristRun) {
		this.isFristRun = isFristRun;
	}


	public int getBookno() {
		return bookno;
	}


	public void setBookno(int bookno) {
		this.bookno = bookno;
	}


	public int getBookid() {
		return bookid;
	}


	public void setBookid(int bookid) {
		this.bookid = bookid;
	}
	
    
    

}
