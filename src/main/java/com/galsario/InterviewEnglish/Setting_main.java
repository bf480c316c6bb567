/*
 * Holds main-screen settings and run statistics in memory and persists them to the same private
 * "readConfig" preferences file used by SettingPreferences: background color, background picture,
 * whether the background is a color, run count and a first-run flag. A caller reads with
 * readconfig1, changes values through setters and writes them back with saveConfig1. Nothing here
 * changes iRunTimes or isFristRun on its own, so counting runs and clearing the first-run flag are
 * left to the caller before saving.
 */
package com.galsario.InterviewEnglish;

import android.content.Context;
import android.content.SharedPreferences;

public class Setting_main 
{
	private Context context;
	
	//下面是主界面的变量
	private int iManBackgroundcolor;   //主界面的背景色
	private boolean bMainSetBkColor;           //设置主界面背景是否是颜色
	private int iMainBackPictrure; //设置主界面的背景图片
	private int iRunTimes;                  //程序运行统计
	private boolean isFristRun;             //是否是第1次运行
	
	public Setting_main(Context context)
	{
		this.context=context;
	}
	
    
    public void readconfig1(){
		SharedPreferences settings = context.getSharedPreferences("readConfig", Context.MODE_PRIVATE);
		// Defaults for an empty file: background color 0, picture 6, color background on, run
		// count 0.
		iManBackgroundcolor= settings.getInt("iManBackgroundcolor", 0);
		iMainBackPictrure = settings.getInt("iMainBackPictrure", 6);
		bMainSetBkColor = settings.getBoolean("bMainSetBkColor", true);
		iRunTimes = settings.getInt("iRunTimes", 0);
		
		// Stays true until a caller sets it false and saves.
		isFristRun=settings.getBoolean("isFristRun", true);       //第一次运行程序
		
	}
	/**
	 * All five values are written together, so fields never loaded are saved as their Java
	 * defaults of 0 and false.
	 */
	public void saveConfig1(){
		SharedPreferences uiState = context.getSharedPreferences("readConfig", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = uiState.edit();  
	    ed.putInt("iManBackgroundcolor", iManBackgroundcolor);
	    ed.putInt("iMainBackPictrure", iMainBackPictrure);
	    ed.putBoolean("bMainSetBkColor", bMainSetBkColor);
	    ed.putInt("iRunTimes", iRunTimes);
	    
	    
	    ed.putBoolean("isFristRun", isFristRun);

    	ed.commit();
		
	}
	


	public int getiManBackgroundcolor() {
		return iManBackgroundcolor;
	}
	public void setiManBackgroundcolor(int iManBackgroundcolor) {
		this.iManBackgroundcolor = iManBackgroundcolor;
	}
	public boolean isbMainSetBkColor() {
		return bMainSetBkColor;
	}
	public void setbMainSetBkColor(boolean bMainSetBkColor) {
		this.bMainSetBkColor = bMainSetBkColor;
	}
	public int getiMainBackPictrure() {
		return iMainBackPictrure;
	}
	public void setiMainBackPictrure(int iMainBackPictrure) {
		this.iMainBackPictrure = iMainBackPictrure;
	}
	public int getiRunTimes() {
		return iRunTimes;
	}
	public void setiRunTimes(int iRunTimes) {
		this.iRunTimes = iRunTimes;
	}
	public boolean isFristRun() {
		return isFristRun;
	}
	public void setFristRun(boolean isFristRun) {
		this.isFristRun = isFristRun;
	}	

}
