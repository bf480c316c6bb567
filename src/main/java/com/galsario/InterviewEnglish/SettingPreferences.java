/*
 * Keeps reading-screen settings as in-memory fields and moves them to and from the private
 * SharedPreferences file "readConfig". The settings form two independent groups:
 * readconfig1/saveConfig1 handle only selectbookid, while readconfig2/saveConfig2 handle font
 * size, text color, background color, background picture and the color-or-picture flag. Setters
 * change memory only, so a change persists only after the matching save, and getters return 0 or
 * false until the matching read has run. Setting_main writes to the same file, so keys must stay
 * distinct between the two classes.
 */
package com.galsario.InterviewEnglish;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class SettingPreferences
{
	private int fontsize ;     //此为字体大小
	private int fontcolor ;    //文字颜色
	private int backgroundcolor ;    //背景颜色
	private int selectbookid;

	private int iBackPictrure; //设置阅读界面的背景图片
	private boolean bSetBkColor;           //设置背景是否是颜色
	

	private Context context;
	
	/**
	 * The context is kept so each read and save can open the preferences file.
	 */
	public SettingPreferences(Context context)
	{
		this.context=context;
	}
	
	public void readconfig1(){
		SharedPreferences settings = context.getSharedPreferences("readConfig", Context.MODE_PRIVATE);
		
		// A book id that was never saved comes back as 0.
		selectbookid = settings.getInt("selectbookid", 0);	
	}	
	
	public void saveConfig1(){
		
		SharedPreferences uiState = context.getSharedPreferences("readConfig", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = uiState.edit();  
	    ed.putInt("selectbookid", selectbookid);
	    
    	// commit writes synchronously on the calling thread before returning.
    	ed.commit();
		
	}

	
	public void readconfig2(){
		SharedPreferences settings = context.getSharedPreferences("readConfig", Context.MODE_PRIVATE);
		
		// Defaults apply when a key was never saved: size 16, gray text, white background, picture
		// 2 and a color background.
		fontsize = settings.getInt("fontsize", 16);
		fontcolor = settings.getInt("fontcolor", Color.GRAY);
		backgroundcolor = settings.getInt("backgroundcolor",Color.WHITE);
		
		
		iBackPictrure = settings.getInt("iBackPictrure", 2);
		bSetBkColor = settings.getBoolean("bSetBkColor", true);
		
	}
	
	/**
	 * All five fields of the second group are written, so calling this without readconfig2 first
	 * stores 0 and false for any field not set.
	 */
	public void saveConfig2(){
		
		SharedPreferences uiState = context.getSharedPreferences("readConfig", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = uiState.edit();  
	    ed.putInt("fontsize", fontsize);
	    ed.putInt("fontcolor", fontcolor);
	    ed.putInt("backgroundcolor", backgroundcolor);
	    ed.putInt("iBackPictrure", iBackPictrure);
	    ed.putBoolean("bSetBkColor",bSetBkColor);
    	ed.commit();
		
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

	public int getSelectbookid() {
		return selectbookid;
	}

	public void setSelectbookid(int selectbookid) {
		this.selectbookid = selectbookid;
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

}
