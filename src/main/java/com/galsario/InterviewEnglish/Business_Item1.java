/*
 * Serializable holder for one row of the BOOKS data: a numeric bookID, English and Chinese titles
 * and texts, combined text, phrases, audio and lyric file names, audio size, and selection and
 * download states. Every member is a plain getter/setter pair with no checks, so any value,
 * including null strings, is stored as given. Business_DataBaseAdapter.insertData reads only
 * bookID, titleCN and titleEN from it.
 */
package com.galsario.InterviewEnglish;

import java.io.Serializable;

public class Business_Item1 implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
	 * compatible; changing it makes old serialized data fail to load.
	 */
	private static final long serialVersionUID = 1323671580115477222L;
	
	public int getBookID() {
		return bookID;
	}
	public void setBookID(int bookID) {
		this.bookID = bookID;
	}
	public String getTitleEN() {
		return titleEN;
	}
	public void setTitleEN(String titleEN) {
		this.titleEN = titleEN;
	}
	public String getTitleCN() {
		return titleCN;
	}
	public void setTitleCN(String titleCN) {
		this.titleCN = titleCN;
	}
	public String getMp3Size() {
		return mp3Size;
	}
	public void setMp3Size(String mp3Size) {
		this.mp3Size = mp3Size;
	}
	public int getSelectState() {
		return selectState;
	}
	public void setSelectState(int selectState) {
		this.selectState = selectState;
	}
	public String getMp3Name() {
		return mp3Name;
	}
	public void setMp3Name(String mp3Name) {
		this.mp3Name = mp3Name;
	}
	public String getLrcname() {
		return lrcname;
	}
	public void setLrcname(String lrcname) {
		this.lrcname = lrcname;
	}
	
	public String getTextEN() {
		return textEN;
	}
	public void setTextEN(String textEN) {
		this.textEN = textEN;
	}
	public String getTextCN() {
		return textCN;
	}
	public void setTextCN(String textCN) {
		this.textCN = textCN;
	}
	public String getTextAll() {
		return textAll;
	}
	public void setTextAll(String textAll) {
		this.textAll = textAll;
	}
	public String getPhrases() {
		return phrases;
	}
	public void setPhrases(String phrases) {
		this.phrases = phrases;
	}
	
	private int bookID;	
	private	String lrcname;
	private	String textEN;
	private String textCN;
	private String textAll;
	private String phrases;
	private String	titleEN;
	private	String	titleCN;
	/**
	 * Size is held as text, not as a number, so any arithmetic needs parsing first.
	 */
	private String  mp3Size;
	private String mp3Name;
	private int selectState;
	/**
	 * Matches the mp3Downstate column, where the adapter treats 0 as not yet downloaded and sets 1
	 * for all rows in UpdateAllStateOK.
	 */
	private int mp3Downstate;
	public int getMp3Downstate() {
		return mp3Downstate;
	}
	public void setMp3Downstate(int mp3Downstate) {
		this.mp3Downstate = mp3Downstate;
	}
}
