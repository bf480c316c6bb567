/*
 * Main screen of the app. On creation it copies the bundled database into place, loads every
 * lesson row from SQLite into a feed, lists the rows and scrolls to the lesson last opened.
 * Tapping a row stores that lesson's book id and opens the detail screen with the row's item
 * attached. Two preference stores back the fields: one holds the selected book id, the other holds
 * the list background choice (picture index or colour index) and the first-run flag, and each is
 * read into fields and later written back. The options menu opens the download and settings
 * screens and an about box, and Back or Home asks before exiting.
 */
package com.galsario.InterviewEnglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsario.InterviewEnglish.dbAdapter.Business_DataBaseAdapter;
import com.galsario.InterviewEnglish.dbAdapter.CopyDatabase;
import com.galsario.downloadactivity.ActivityDownMp3new;
import com.galsario.ly365.R;
import com.galsario.setting.ActivitySetting;
import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.uConstants;

import java.util.ArrayList;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.spot.SpotManager;

public class Business_Activity1 extends Activity {

	
	
	private ListView listView;
	/**
	 * Book id of the last lesson opened; it is read before the list is built so updateUI can
	 * scroll to it, and rewritten on each row tap.
	 */
	private int selectbookid=0;
	/**
	 * getFeedFromDb fills this same object and returns it, so later reassignment keeps the
	 * instance created in onCreate.
	 */
	private Business_Feed1 mBusiness_Feed;
	private Business_Adapter1 mBusiness_Adapter1;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the onAppLaunch call in intiAd.
		OffersManager.getInstance(this).onAppExit();
	}
	
 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home is handled here the same way as Back.
		if (keyCode == KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME) {
			 showExitGameAlert();
			 // 由确认对话框决定是否退出
			 return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitGameAlert() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定退出本程序?")
				.setIcon(R.drawable.question24)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Ends the whole process, not only this activity.
								System.exit(0);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Cancelling shows an interstitial ad whose data was loaded in intiAd.
						SpotManager.getInstance(Business_Activity1.this)
						.showSpotAds(Business_Activity1.this);
					}
				}).show();

	}
	
	/**
	 * 整个应用程序打开第一个 activiy，包含该操作列表，点击进入子界面，下载界面，设置界面
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The database copy must finish before updateUI reads lessons from it.
		CopyDatabase cp=new CopyDatabase(this);
		cp.copyDatabase();
		// Runs before updateUI so selectbookid is known when the list scrolls.
		readConfigure();
		mBusiness_Feed=new Business_Feed1();
		setContentView(R.layout.swyy1);
		// listView must be found before updateUI, setListener and setConfigureEx use it.
		findview();
		updateUI();
		setListener();	
		// Must run before intiAd, which reads isFristRun, and before setConfigureEx, which applies
		// the stored background.
		readConfigureEx();
		// Makes sure the audio and lyric folders exist before any download uses them.
		FileUtilsNew.createDir(ProjectUtils.getMp3SdPath());
		FileUtilsNew.createDir(ProjectUtils.getLrcSdPath());
		intiAd();
		
		setConfigureEx();
	}
	
	private void intiAd(){
		
		//初始化广告SDK。参数包含：Context、appId、appSecret、测试模式（true或者false）。
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
		
		//加载插屏广告数据
		SpotManager.getInstance(this).loadSpotAds();
		
		OffersManager.getInstance(this).onAppLaunch();
		
		//首次运行时赠送积分
		if(isFristRun){
			PointsManager.getInstance(this).awardPoints(10);
			isFristRun=false;
			saveConfigureEx();
		}
		
	}
	
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) { 
    	//整个选项菜单的创建
    	menu.add(Menu.NONE,1, 0, "MP3下载").setIcon(R.drawable.audio32);
    	// Item ids 1, 5 and 6 are the ones dispatched in onOptionsItemSelected.
    	menu.add(Menu.NONE,5, 0, "设置").setIcon(R.drawable.configuration32);
		menu.add(Menu.NONE,6, 0, "关于软件").setIcon(R.drawable.about32);
    	return super.onCreateOptionsMenu(menu); 
    } 
    @Override  
    public boolean onOptionsItemSelected(MenuItem item) { 
        switch (item.getItemId()){     
        case 1:    
			Intent itemintent1 = new Intent(this, ActivityDownMp3new.class);
			startActivity(itemintent1);
             break;   
		case 2:
			// Opens the colour chooser with the current colour preselected.
			SetBackgroundColorMy(iManBackgroundcolor);
			break;
		case 3:
			SetBackgroundPicture(iMainBackPictrure);
			break;
		case 5:
			Intent itemintent = new Intent(this, ActivitySetting.class);
			startActivity(itemintent);
			break;
        case 6:
			dialog();
			break;
		case 7:
				// Sends a plain-text share message through the system chooser.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				intent.putExtra(Intent.EXTRA_TEXT, "好东西当然要大家分享了。英语口语，so easy！赶快下载“疯狂英语口语365”吧。");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "面试英语口语"));
				break;
		default:
             break;  
        }      
        return false;
    } 

	/**
	 * On a pick, it stores the picture index, turns colour mode off, applies and saves through
	 * setConfigureEx, then closes the dialog.
	 */
	private void SetBackgroundPicture(int Selected){
		new AlertDialog.Builder(this)
			.setTitle("请选择")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(uConstants.BACKGRONDPICTURE, Selected, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				iMainBackPictrure=which;
				bMainSetBkColor=false;
				setConfigureEx();
				dialog.dismiss();
			}
		}).setNegativeButton("取消", null).show();		
	}
	
	/**
	 * Indexes 0 to 7 map to background drawables; -1 makes any current background fully
	 * transparent; other values leave the background unchanged.
	 */
	private void setBackgroudPicture(int select){
		switch(select){
		case -1:
			if(null!=listView.getBackground()){
				listView.getBackground().setAlpha(0);
			}
			break;
		case 0:
			listView.setBackgroundResource(R.drawable.backgroud_blue1);
			break;							
		case 1:
			listView.setBackgroundResource(R.drawable.backgroud_blue2);
			break;								
		case 2:
			listView.setBackgroundResource(R.drawable.backgroud_green1);
			break;						
		case 3:
			listView.setBackgroundResource(R.drawable.backgroud_green2);
			break;						
		case 4:
			listView.setBackgroundResource(R.drawable.backgroud_red1);
			break;						
		case 5:
			listView.setBackgroundResource(R.drawable.backgroud_white);
			break;														
		case 6:
			listView.setBackgroundResource(R.drawable.backgroud_yellow1);
			break;
		case 7:
			listView.setBackgroundResource(R.drawable.backgroud_yellow2);
			break;
		default:
			break;
		}
	}
	

	/**
	 * The chosen index selects a label in FONTCOLORSTRING and is later used as an index into
	 * FONTCOLOR, so both arrays must line up.
	 */
	private void SetBackgroundColorMy(int Selected){
		new AlertDialog.Builder(this)
			.setTitle("请选择")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(uConstants.FONTCOLORSTRING, Selected, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				iManBackgroundcolor=which;
				bMainSetBkColor=true;
				setConfigureEx();
				dialog.dismiss();
			}
		}).setNegativeButton("取消", null).show();		
	}
	
	private boolean bMainSetBkColor;
	private int iMainBackPictrure;
	private int iManBackgroundcolor;
	private boolean  isFristRun;
		
	//读取配置信息，包括背景图片、背景颜色和是否首次运行
	private void readConfigureEx(){
		Setting_main setting=new Setting_main(this);
		setting.readconfig1();
		iMainBackPictrure=setting.getiMainBackPictrure();
		bMainSetBkColor=setting.isbMainSetBkColor();
		iManBackgroundcolor=setting.getiManBackgroundcolor();
		isFristRun=setting.isFristRun();
		// A negative stored colour falls back to 6, so the FONTCOLOR lookup in setConfigureEx
		// never gets a negative index.
		if(iManBackgroundcolor<0){
			iManBackgroundcolor=6;
		}
	}
	
	private void setConfigureEx(){		
		// Colour mode wins: the picture index is forced to -1 so the saved state records no
		// picture. Example: colour mode on with colour 6 gives picture -1, background
		// FONTCOLOR[6], then both are saved.
		if(bMainSetBkColor){
			iMainBackPictrure=-1;
		}else{
			setBackgroudPicture(iMainBackPictrure);
		}
		
		if(bMainSetBkColor){
			listView.setBackgroundColor(uConstants.FONTCOLOR[iManBackgroundcolor]);
		}
		saveConfigureEx();
	}
	
	private void readConfigure(){
		// Separate store from Setting_main; it holds only the selected book id.
		SettingPreferences sp=new SettingPreferences(this);
		sp.readconfig1();
		selectbookid=sp.getSelectbookid();
	}
	
	//保存配置信息
	private void saveConfigureEx(){
		Setting_main setting=new Setting_main(this);
		setting.setiMainBackPictrure(iMainBackPictrure);
		setting.setbMainSetBkColor(bMainSetBkColor);
		setting.setiManBackgroundcolor(iManBackgroundcolor);
		setting.setFristRun(isFristRun);
		setting.saveConfig1();
	}
	
	private void saveConfigure(){
		SettingPreferences sp=new SettingPreferences(this);
		sp.setSelectbookid(selectbookid);
		sp.saveConfig1();
	}
	
	private void findview(){

		listView = (ListView) findViewById(R.id.swyy_list);
	}
	
	private void setListener(){

		listView.setOnItemClickListener(itemClick);
	}
	
	private AdapterView.OnItemClickListener itemClick =new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Intent itemintent = new Intent(Business_Activity1.this, Business_Activity2.class);
			
			// The row position indexes getAllItems(), so that list must follow the same order as
			// the adapter's rows.
			Business_Item1 mBusiness_Item=mBusiness_Feed.getAllItems().get(position);
			
			selectbookid=mBusiness_Item.getBookID();
			// Saved before leaving, so the next launch scrolls back to this lesson.
			saveConfigure();
			
			Bundle b = new Bundle();
			// The whole item travels under key "VALUE", which requires Business_Item1 to be
			// Serializable.
			b.putSerializable("VALUE", mBusiness_Item);
			itemintent.putExtras(b);
			
			startActivity(itemintent);
            
		}
	};
	
	private void updateUI(){
		mBusiness_Feed=getFeedFromDb();
		mBusiness_Adapter1 = new Business_Adapter1(this, mBusiness_Feed.getAllItemsForListView());
		listView.setAdapter(mBusiness_Adapter1);
	
		int index=getIndexOfBookid(selectbookid);
		// setSelection brings the row at this index to the top of the list.
		listView.setSelection(index);

	}

	/**
	 * Linear scan for the first item whose book id matches. The result is one row before the
	 * match, so the matched row sits one below the top. Example: a match at 5 returns 4, a match
	 * at 0 stays 0, and no match returns -1.
	 */
	private int getIndexOfBookid(int bBookid){

		int index=-1;
		int i=-1;
		for(Business_Item1 item:mBusiness_Feed.getItemlist()){
			i++;
			if(bBookid==item.getBookID()){
				index=i;
				break;
			}
		}	
		if(index>0){
			index=index-1;
		}
		return index;
	}

	private void dialog() {
		new AlertDialog.Builder(this).setTitle("软件说明")
				.setMessage("版本:V4.1.1\r\n英语口语so easy！欢迎读者提出建议和意见。QQ：100000000 support@mail.example")
				.setIcon(R.drawable.about32).setNegativeButton("OK", null).show();
	}

	
	//从SQLite数据库中读取数据信息
	private Business_Feed1 getFeedFromDb(){
		

		// Starts with room for 400 rows; the extra capacity is trimmed after loading.
		ArrayList<Business_Item1> itemlist = new ArrayList<Business_Item1>(400);
	
		Business_DataBaseAdapter mDataBaseAdapter=new Business_DataBaseAdapter(this);
		mDataBaseAdapter.open();
		Cursor cur=mDataBaseAdapter.fetchAllData();	
	
		// A null or empty cursor leaves the list empty.
		if(null!=cur && cur.moveToFirst()){
		

			do{
				Business_Item1 mbusiness_info=new Business_Item1();	

				//bookID
				int Col_bookid =cur.getColumnIndex("bookID"); 

				mbusiness_info.setBookID(cur.getInt(Col_bookid));
			
				//titleEN
				int Col_titleEN =cur.getColumnIndex("title"); 
				mbusiness_info.setTitleEN(cur.getString(Col_titleEN));
			
				//titleCN
				int Col_titleCN =cur.getColumnIndex("titleCN"); 
				mbusiness_info.setTitleCN(cur.getString(Col_titleCN));
		
				//mp3name
				int Col_mp3name =cur.getColumnIndex("audioname"); 
				mbusiness_info.setMp3Name(cur.getString(Col_mp3name));

			
				//lrc
				int Col_lrc =cur.getColumnIndex("lrc"); 
				mbusiness_info.setLrcname(cur.getString(Col_lrc));
				
				//phrases
				int Col_phrases =cur.getColumnIndex("phrases");			
				mbusiness_info.setPhrases(cur.getString(Col_phrases));
				
				//textEN
				int Col_textEN =cur.getColumnIndex("textEN");	
				mbusiness_info.setTextEN(cur.getString(Col_textEN));
				
				//textCN
				int Col_textCN =cur.getColumnIndex("textCN");	
				mbusiness_info.setTextCN(cur.getString(Col_textCN));
				
				//textall
				int Col_textAll=cur.getColumnIndex("textAll");	
				mbusiness_info.setTextAll(cur.getString(Col_textAll));
		
				itemlist.add(mbusiness_info);
							
			}while(cur.moveToNext());
		}
		// The cursor and the database are both closed once all rows are copied into items.
		cur.close();
		mDataBaseAdapter.close();
		itemlist.trimToSize();
		// The loaded list replaces the feed's contents, and the same feed object is returned to
		// updateUI.
		mBusiness_Feed.setItemlist(itemlist);
		return mBusiness_Feed;
	}
	
}
