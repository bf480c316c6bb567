/*
 * Wraps the SQLite database "db_ms.db" (version 1) and its BOOKS table, which holds one row per
 * item with titles, texts and an mp3Downstate flag. open must run before any other method, because
 * every query uses the database handle it sets; close releases it through the helper. The helper's
 * onCreate builds no tables, so every query depends on BOOKS already being present in the database
 * file. Most methods return Cursors that the caller must close; isExistRecord and isMp3AllDownload
 * close their own. Download state 0 means not yet downloaded, and UpdateAllStateOK sets every row
 * to 1.
 */
package com.galsario.InterviewEnglish.dbAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsario.InterviewEnglish.Business_Item1;

//主要是完成对数据库的封装
public class Business_DataBaseAdapter
{
	private static final String DB_NAME = "db_ms.db";
	private static final int DB_VERSION = 1;
	private static final String DB_TABLE = "BOOKS";

	//字段
	public final String FIELD_BOOKID  = "bookID";	
	/**
	 * The English title is stored in the column named "title".
	 */
	public final String FIELD_TITLEEN = "title";
	public final String FIELD_TITLECN = "titleCN";
	public final String FIELD_MP3SIZE = "mp3Size";
	public final String FIELD_MP3DOWNSTATE="mp3Downstate";
	public final String FIELD_MP3NAME="audioname";
	public final String FIELD_LRCNAME="lrc";
	public final String FIELD_phrases="phrases";
	public final String FIELD_textEN="textEN";
	public final String FIELD_textCN="textCN";
	public final String FIELD_textAll="textAll";
	

	private static class DatabaseHelper extends SQLiteOpenHelper
	{ //创建或者升级数据库
		DatabaseHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
			// Because onCreate is empty, an upgrade run through here leaves the schema unchanged.
			onCreate(db);
			
		}
	}

	private Context mContext = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;

	public Business_DataBaseAdapter(Context context)
	{
		this.mContext = context;
	}

	/**
	 * Creates a new helper on each call; getWritableDatabase can throw if the database cannot be
	 * opened.
	 */
	public void open() throws SQLException
	{
		mDatabaseHelper = new DatabaseHelper(mContext);
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}

	public void close()
	{
		// Closing the helper closes the database it opened; calling this before open throws
		// NullPointerException because the helper is still null.
		mDatabaseHelper.close();
	}

	// 检索所有的记录
	public Cursor fetchAllData()
	{
		// Returns every row with eleven columns, ordered by bookID; the cursor starts before the
		// first row.
		return mSQLiteDatabase.query(DB_TABLE,
				new String[] { FIELD_BOOKID, FIELD_TITLEEN,FIELD_TITLECN,FIELD_MP3SIZE,FIELD_MP3DOWNSTATE,FIELD_LRCNAME,FIELD_MP3NAME,FIELD_phrases,FIELD_textEN,FIELD_textCN,FIELD_textAll },	null, null, null, null, FIELD_BOOKID);
	}	
	
	/**
	 * Writes only bookID and the two titles; the return value is the new row id, or -1 if the
	 * insert fails.
	 */
	public long insertData(Business_Item1 item) {
		ContentValues initialValues = new ContentValues();
		
		initialValues.put(FIELD_BOOKID, item.getBookID());
		initialValues.put(FIELD_TITLECN, item.getTitleCN());
		initialValues.put(FIELD_TITLEEN, item.getTitleEN());
		
		return mSQLiteDatabase.insert(DB_TABLE, FIELD_BOOKID, initialValues);
	}
	
	//检索一条记录，是否存在？
	public boolean isExistRecord(Business_Item1 item)
	{
		String SQL="select * from "+DB_TABLE;
		SQL=SQL+" where "+FIELD_BOOKID+"="
		+"\""+ item.getBookID()+"\"";
		// Counts the matching rows and closes the cursor at once, so the result is true when one
		// or more rows share the bookID.
		Cursor mCursor = mSQLiteDatabase.rawQuery(SQL, null);
		int count = mCursor.getCount();
		mCursor.close();
		if (count==0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
    // 检索特定ID的记录成功，则返回游标
	public Cursor fetchData(long bookid) throws SQLException
	{
		// Distinct query on three columns, e.g. fetchData(3) filters on bookID=3; when nothing
		// matches, moveToFirst returns false and the cursor is empty, so callers should check
		// getCount.
		Cursor mCursor = mSQLiteDatabase.query(true, DB_TABLE, new String[] {
				        FIELD_BOOKID, FIELD_TITLEEN,FIELD_TITLECN }, FIELD_BOOKID + "=" + bookid, null, null, null, null, null);
		if (mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public Cursor QuerySomeData(int fromID, int toID)
	{
		String SQL = "";
		String[] Args = { "", "" };
		Cursor mCursor = mSQLiteDatabase.rawQuery(SQL, Args);
		return mCursor;
	}

	//直接执行一条SQL
	public  void execsql(String SQL)
	{
		// Runs a single statement that returns no rows; errors surface as SQLException.
		mSQLiteDatabase.execSQL(SQL);
	}

	// 从序号得到游标
	public Cursor getDataFromNO(int bookno)
	{
		// For bookno 4 the query is "select * from BOOKS where bookno=4"; the returned cursor is
		// not positioned.
		String SQL = "select * from " + DB_TABLE + " where bookno=";
		SQL = SQL + bookno;

		Cursor mCursor = mSQLiteDatabase.rawQuery(SQL, null);
		return mCursor;
	}
	
	// 获取MP3记录，isAll为false时只取未下载的
	public Cursor getDataFromDownstate(boolean isAll)
	{
		String SQL = "select * from " + DB_TABLE;
		// With isAll true no filter is added; with false the query becomes "select * from BOOKS
		// where mp3Downstate=0 order by bookid".
		if(isAll)
		{
			
		}else
		{
		   SQL = SQL+ " where mp3Downstate=0";
		}
		// SQLite column names are case-insensitive, so "bookid" orders by the bookID column.
		SQL=SQL+ " order by bookid";

		Cursor mCursor = mSQLiteDatabase.rawQuery(SQL, null);
		return mCursor;
	}
	
	//更新下载状态
	public void UpdateDownState(int bookid,int downstate)
	{
		// For bookid 7 and downstate 1 this builds "update BOOKS set mp3Downstate=1 where
		// bookID=7"; both values are ints, so the concatenated text is always a plain number.
		String SQL = "update BOOKS set mp3Downstate=";
		SQL = SQL + String.valueOf(downstate) + " where bookID=" + String.valueOf(bookid);
		
		mSQLiteDatabase.execSQL(SQL);
	}
	
	public void UpdateAllStateOK()
	{
		// No where clause, so every row is marked downloaded.
		String SQL = "update BOOKS set mp3Downstate=1";
		
		mSQLiteDatabase.execSQL(SQL);
	}
	
	//MP3文件是否全部下载
	public boolean isMp3AllDownload() 
    {
		// Returns true when no row has state 0, which includes an empty table.
		String SQL = "select bookID from BOOKS where mp3Downstate=0";
		Cursor mCursor = mSQLiteDatabase.rawQuery(SQL, null);
		int count = mCursor.getCount();
		mCursor.close();
		if (count>0)
		{
			return false;
		}
		else
		{
			return true;
		}  		
    }	
}
