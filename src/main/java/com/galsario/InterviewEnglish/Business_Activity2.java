/*
 * Shows one lesson's Chinese, English or combined text and plays its mp3, with a four-button top
 * bar, a seek bar and an options menu for font and background settings. The lesson arrives as a
 * serialized Business_Item1 under "VALUE" in the launching intent. mp3ActionType drives playback:
 * the top bar's icons, the pause on leaving the screen and the 100 ms progress loop all read it.
 * Display settings are loaded from SettingPreferences in onStart, applied by setConfigure, and
 * saved again each time they are applied. A missing mp3 leads to a prompt that opens the download
 * screen.
 */
package com.galsario.InterviewEnglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galsario.InterviewEnglish.dbAdapter.Business_DataBaseAdapter;
import com.galsario.downloadactivity.ActivityDownMp3new;
import com.galsario.ly365.R;
import com.galsario.mp3Util.Mp3PlayActivity;
import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.MessageBox;
import com.galsario.utils.uConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.android.spot.SpotManager;

public class Business_Activity2 extends Activity{

	private  TextView tvTitle;

	private  TextView tvText;
	
	private LinearLayout ll_text;
	
	private ScrollView  scv_main;
	
	private RelativeLayout  rl_main;

	/**
	 * Created once in onCreate and reused for every play: ActionPlayMp3 resets it before each new
	 * file, and onDestroy releases it.
	 */
	private MediaPlayer mMediaPlayer = null; 

	private boolean bMp3Exist = false;

	private GridView gvTopBar;	

	private String fullMp3Name;

	/**
	 * True unless the user is dragging the seek bar; onProgressChanged seeks the player only while
	 * it is false.
	 */
	private boolean isauto = true;
	
	private Business_Item1 data = null;

	private SeekBar mSeekBar = null;
	
	private Business_Item1 mBusiness_Item1;
	
	//配置参数
	private int backgroundcolor;
	private int fontcolor;
	private int fontsize;
	private int iBackPictrure;
	private boolean bSetBkColor = false; 
	
	/**
	 * Playback state: NONE before the first play and after completion, then PLAY and PAUSE toggle,
	 * and onStop sets STOP.
	 */
	private int mp3ActionType = uConstants.MP3ACTION_NONE;

	/**
	 * Icon order matches SwitchAction ids 0 to 3 (Chinese, English, both, play). The second array
	 * differs only in the last icon, shown while playing.
	 */
	private int[] topbar_image_array = { 
			R.drawable.textcn48, 
			R.drawable.texten48, 
			R.drawable.textall48, 		
			R.drawable.play48,
	};
	
	
	private int[] topbar_image_array2 = { 
			R.drawable.textcn48, 
			R.drawable.texten48, 
			R.drawable.textall48, 	
			R.drawable.pause48,
	};

	private ProgressDialog progressDialog;

	
	/**
	 * Runs after onCreate has found the views, so setConfigure can style them; settings changed
	 * elsewhere are reloaded on each return to this screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		readConfigure();
		setConfigure();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mMediaPlayer != null){
			 mMediaPlayer.release();
		}
	}
	
	
	/**
	 * Only stops a player that is actually playing; a paused one is left as it is.
	 */
	@Override  
	public void onStop() {  
	   super.onStop(); 
	   if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
		    mp3ActionType = uConstants.MP3ACTION_STOP;
			mMediaPlayer.stop();
	   }
	}


	/**
	 * Pauses only from PLAY, so a paused or stopped player keeps its state; the bar is redrawn so
	 * the play icon shows again.
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    if(mMediaPlayer != null){
	    	if(uConstants.MP3ACTION_PLAY == mp3ActionType){
	        	mp3ActionType = uConstants.MP3ACTION_PAUSE;
	        	mMediaPlayer.pause();
	    	}
	    	displaybar(mp3ActionType);
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			mBusiness_Item1 = (Business_Item1)getIntent().getSerializableExtra("VALUE");
			break;
		case Activity.RESULT_CANCELED:
			break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //去除应用程序的标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.swyy2);
		// Must exist before setListener, which registers the completion listener on it.
		mMediaPlayer=new MediaPlayer();
	    // The intent must carry the lesson; the mp3 name, title and text below all read from it.
	    data =(Business_Item1) getIntent().getSerializableExtra("VALUE");

		FindView();
		setListener();	
        //得到fullMp3Name
        fullMp3Name = FileUtilsNew.fillMP3Name(ProjectUtils.getMp3SdPath().concat(data.getMp3Name()));
  	
		displaybar(mp3ActionType);
		// Id 0 puts the Chinese title and text on screen first.
		SwitchAction(0,data);
		this.setTitle("第"+data.getBookID()+"课");
		//如果是mp3已经全部下载完毕，则显示广告
		if(isMp3Download()){
			//插播广告
			SpotManager.getInstance(this).showSpotAds(this);
		}
	    }
	
	
	    /**
	     * Opens the database only for this one query and closes it before returning; the result
	     * decides whether onCreate shows an interstitial ad.
	     */
	    private boolean isMp3Download() {
	    	boolean bMp3AllDownload;
	    	Business_DataBaseAdapter db = new Business_DataBaseAdapter(this);
	    	db.open();
	    	bMp3AllDownload = db.isMp3AllDownload();
	    	db.close();

	    	return bMp3AllDownload;
		}

    /* 创建Option Menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, uConstants.MENU_SETFONTSIZE, 0, "设置字体大小").setIcon(R.drawable.fontsize24);
		menu.add(0, uConstants.MENU_SETFONTCOLOR, 0, "设置字体颜色").setIcon(R.drawable.fontcolor32);
		menu.add(0, uConstants.MENU_SETBACKCOLOR, 0, "设置背景色").setIcon(R.drawable.background24);
		menu.add(0, uConstants.MENU_SETBACKPNG, 0, "设置背景图片").setIcon(R.drawable.setbackgroundpicture32);
		return super.onCreateOptionsMenu(menu);
	}
	
	/* Option Menu 功能 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each dialog opens with the current setting preselected; the index helpers fall back to 0
		// when the value is not in their table.
		int item_id = item.getItemId();
		switch(item_id){
		case uConstants.MENU_SETFONTSIZE:
			//根据用户原来的字体设置，选中对应的项
			int Selected1 = this.getIndexFontSize();
			SetFontSize(Selected1);
			break;
		case uConstants.MENU_SETFONTCOLOR:
			int Selected2 = this.getIndexColor(fontcolor);
			SetFontColor(Selected2);
			break;
		case uConstants.MENU_SETBACKCOLOR:
			int Selected3 = this.getIndexColor(backgroundcolor);
			SetBackgroundColor(Selected3);
			break;
		case uConstants.MENU_SETBACKPNG:
			//根据用户原来的背景图片，选中对应的项
			SetBackgroundPicture(iBackPictrure);
			break;	
		}
		return super.onOptionsItemSelected(item);
	}
	
	/*设置背景图片*/
	private void SetBackgroundPicture(int Selected) {
		// Picking an image clears bSetBkColor, so setConfigure takes its image branch instead of
		// painting a solid color.
		new AlertDialog.Builder(this)
		.setTitle("请选择")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(uConstants.BACKGRONDPICTURE, Selected, 
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {	
								//更新变量	
                                iBackPictrure=which;
                                bSetBkColor = false;
                                setConfigure();
                                dialog.dismiss();
			}
			}
		)
		.setNegativeButton("取消", null)
		.show();
		   
	}
	

	//返回对应字体颜色或者背景色的下标
	private int getIndexColor(int color) {
        // Font and background colors share the FONTCOLOR table, so one lookup serves both dialogs.
        int i,selected=0;	
		for(i = 0; i < uConstants.FONTCOLOR.length; i++){
			if(color == uConstants.FONTCOLOR[i]){	
				selected = i;
				break;
			}
		}

		return selected;
	}
	
	//返回对应字体大小的下标
	private int getIndexFontSize() {
		// FONTSIZE holds strings, so the int is compared as text: fontsize 18 matches the entry
		// "18".
		int i,selected=0;
		for(i = 0; i < uConstants.FONTSIZE.length; i++){
		   if(String.valueOf(fontsize).equals(uConstants.FONTSIZE[i])){	
			 selected = i;
			 break;
		   }
		}
		return selected;
	}
	
  private void SetFontSize(int Selected){
	  
		new AlertDialog.Builder(this)
		.setTitle("请选择")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(uConstants.FONTSIZE, Selected, 
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {				
                                // The string entry is parsed back to an int before being applied
                                // and saved.
                                fontsize=Integer.parseInt(uConstants.FONTSIZE[which]);
                                setConfigure();
                                dialog.dismiss();
			}
			}
		)
		.setNegativeButton("取消", null)
		.show();
  }
  
  private void saveConfigure(){
	  SettingPreferences sp = new SettingPreferences(this);

	  sp.setBackgroundcolor(backgroundcolor);	  
	  sp.setFontcolor(fontcolor);	  
	  sp.setFontsize(fontsize);
	  sp.setiBackPictrure(iBackPictrure);
	  sp.setbSetBkColor(bSetBkColor);

	  sp.saveConfig2();
  }

  /**
   * Overwrites all five settings fields with the stored values.
   */
  private void readConfigure(){
	  SettingPreferences sp = new SettingPreferences(this);
	  
	  sp.readconfig2();
	  backgroundcolor = sp.getBackgroundcolor();
	  fontcolor = sp.getFontcolor();
	  fontsize = sp.getFontsize();
	  iBackPictrure = sp.getiBackPictrure();
	  bSetBkColor = sp.isbSetBkColor();
  }

  /**
   * Indexes 0 to 7 match the order of the picture choices; -1 hides the scroll view's current
   * background by setting its alpha to 0, and any other value leaves it as it is.
   */
  private void setBackgroudPicture(int select){
	  switch(select){
	     case -1://不用背景
	    	 if(scv_main.getBackground() != null){    
	    		 scv_main.getBackground().setAlpha(0);
	    	 }
	    	 break;
	     case 0:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_blue1);
	    	 break;
	     case 1:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_blue2);
	    	 break;
	     case 2:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_green1);
	    	 break;
	     case 3:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_green2);
	    	 break;
	     case 4:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_red1);
	    	 break;
	     case 5:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_white);
	    	 break;
	     case 6:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_yellow1);
	    	 break;
	     case 7:
	    	 scv_main.setBackgroundResource(R.drawable.backgroud_yellow2);
	    	 break;
	  }
  }
  
  //当配置变化时，生效
  private void setConfigure(){
	  // Applies the text settings first, then either the solid color or the image, and saves at
	  // the end, so every change made through a dialog is persisted at once.
	  tvText.setTextColor(fontcolor);
	  tvText.setTextSize(fontsize);      

	  if(bSetBkColor){
		  //设置背景颜色。
		  iBackPictrure = -1;
	      // A solid color excludes an image: iBackPictrure becomes -1, and setBackgroudPicture
	      // below then takes its hide case.
	      tvText.setBackgroundColor(backgroundcolor);
	      mSeekBar.setBackgroundColor(backgroundcolor);
	      rl_main.setBackgroundColor(backgroundcolor);
	      scv_main.setBackgroundColor(backgroundcolor);
	      ll_text.setBackgroundColor(backgroundcolor);
	  } else{
	    //设置背景图片
	      if(tvText.getBackground() != null){    
	         // In image mode the text, layout and seek bar backgrounds are made transparent so the
	         // scroll view's image shows through.
	         tvText.getBackground().setAlpha(0);
	      }
	      if(rl_main.getBackground() != null){    
	    	  rl_main.getBackground().setAlpha(0);
	      }
	      if(mSeekBar.getBackground() != null){    
	    	  mSeekBar.getBackground().setAlpha(0);
	      }
	}
	  setBackgroudPicture(iBackPictrure);
	  //生效后，存储配置参数
	  saveConfigure();
}
	  private void SetBackgroundColor(int Selected){
			new AlertDialog.Builder(this)
			.setTitle("请选择")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(uConstants.FONTCOLORSTRING, Selected, 
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {	
										//更新变量	
		                                backgroundcolor=uConstants.FONTCOLOR[which];
		                                bSetBkColor = true;
		                                setConfigure();
		                                dialog.dismiss();
				}
				}
					)
				.setNegativeButton("取消", null)
				.show();	   
	  }

	  private void SetFontColor(int Selected){	  
			new AlertDialog.Builder(this)
			.setTitle("请选择")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(uConstants.FONTCOLORSTRING, Selected, 
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {				
	                                fontcolor=uConstants.FONTCOLOR[which];
	                                setConfigure();
	                                dialog.dismiss();
				}
				}
					)
				.setNegativeButton("取消", null)
				.show();
	  }
	  

	
	//显示最上面的菜单条
    private void displaybar(int itype){
		 // The itype argument is not read; the icon set is chosen from the field mp3ActionType.
		 // NONE and PAUSE show the play icon, PLAY shows pause.
		 ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

	 if((mp3ActionType == uConstants.MP3ACTION_NONE) | (mp3ActionType == uConstants.MP3ACTION_PAUSE )){
		 for (int i = 0; i < topbar_image_array.length; i++) {
			 	HashMap<String, Object> map = new HashMap<String, Object>();
			 	map.put("itemImage", topbar_image_array[i]);

			 	map.put("itemText", uConstants.last_texts[i]);
			 	lstImageItem.add(map);
			}
	 }
	 else if(uConstants.MP3ACTION_PLAY == mp3ActionType) {
		 for (int i = 0; i < topbar_image_array2.length; i++) {
			 	HashMap<String, Object> map = new HashMap<String, Object>();
			 	map.put("itemImage", topbar_image_array2[i]);

			 	map.put("itemText", uConstants.last_texts2[i]);
			 	lstImageItem.add(map);
			}
	 }

		// Each map's "itemImage" and "itemText" values are bound to the matching ids in
		// menu_gridview.
		SimpleAdapter saImageItems = new SimpleAdapter(this,
																 lstImageItem,// 数据来源
																 R.layout.menu_gridview,// 菜单项的布局
																 // 动态数组与菜单项对应的子项
																 new String[] { "itemImage",
																		 "itemText" },
																 // 菜单项布局里面的ImageView和TextView ID
																 new int[] { R.id.itemImage, R.id.itemText });
		 //主MENU
		gvTopBar.setNumColumns(topbar_image_array.length);
		gvTopBar.setAdapter(saImageItems);
		gvTopBar.setOnItemClickListener(new ItemClickEvent());
    }
    
	public class ItemClickEvent implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, 
				View view,
				int position, 
				long id) {				
			// The grid position is passed straight on as the action id, so positions 0 to 3 select
			// Chinese, English, both texts or playback.
			SwitchAction(position,data);
		}
		
	}
	
	//主区域处理
	void SwitchAction(int id,Business_Item1 data){
        // Ids 0 to 2 only change the shown text; the title stays Chinese in each. Id 3 toggles
        // playback, and id 4 opens the separate player screen.
        String title = null;
        String text = null;
        
		switch(id){
		//选择中文的动作
		case 0:
			title = data.getTitleCN();
			text = data.getTextCN();
			break;
    	//选择英文的动作
		case 1:
			title = data.getTitleCN();
			text = data.getTextEN();
			break;
    	//选择中英文的动作
		case 2:
			title = data.getTitleCN();
			text = data.getTextAll();
		 	break;
    	//mp3播放的动作
		case 3:
			mp3Action();
			break;
		case 4:
			//跳转到mp3播放页面
		    if(!FileUtilsNew.isFileExist(fullMp3Name)){
		    	 // Returns before the text update below, so a missing file changes nothing on
		    	 // screen.
		    	 this.showMesageQuery("该单元对应的mp3文件不存在，现在转到mp3下载界面？");
		    	 return;
		    }
		
			// Playback here is paused before the separate player screen starts, so two players do
			// not sound at once.
			if(uConstants.MP3ACTION_PLAY == mp3ActionType){
				mp3ActionType = uConstants.MP3ACTION_PAUSE;
				mMediaPlayer.pause();
			}
			displaybar(mp3ActionType);
			Intent itemintent = new Intent(Business_Activity2.this,
					Mp3PlayActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("VALUE", data);
			itemintent.putExtras(b);
			startActivityForResult(itemintent,0);
			break;
		}
        //分配文字
		if(id == 0 || id == 1 || id == 2){ 
		   // Only the text ids reach this; for 3 and 4 title and text are still null and the
		   // screen keeps its content.
		   tvTitle.setText(title);
		   tvText.setText(text);
		}
    }
    

    
    /**
     * "确定" opens the download screen; "取消" only closes the dialog.
     */
    private void showMesageQuery(String tip) {
		   new AlertDialog.Builder(this)
		   .setTitle("提示")
		   .setMessage(tip)
		   .setIcon(R.drawable.question24)
		   .setPositiveButton("确定",
			new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, 
					 int whichButton) {
				 //进入mp3下载界面
				 Intent itemintent1 = new Intent(Business_Activity2.this,
							ActivityDownMp3new.class);
				 startActivity(itemintent1);						  
			 }
			})
			.setNegativeButton("取消",
			new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, 
					 int whichButton) {
			 }
			})
			.show();
	}
    
	private void mp3Action() {
		 // Each press moves the state one step: NONE starts a new file, PLAY pauses, PAUSE resumes
		 // and restarts the progress loop. The bar is redrawn afterwards in every case.
		 if(uConstants.MP3ACTION_NONE == mp3ActionType){
			 bMp3Exist = FileUtilsNew.isFileExist(fullMp3Name);
		     if(bMp3Exist){
		    	 // PLAY is set first, so that a file that can't be read drops back to NONE.
		    	 mp3ActionType = uConstants.MP3ACTION_PLAY;
		    	 ActionPlayMp3(fullMp3Name);
		     }else{
		    	 //该mp3不存在,提示用户是否转到mp3下载
		    	 this.showMesageQuery("该单元对应的mp3文件不存在，现在转到mp3下载界面？");
		     }
		    			    			    			    	
		 }else if(uConstants.MP3ACTION_PLAY == mp3ActionType){
				// Leaving PLAY also ends the progress loop, since updateThread reposts itself only
				// while the state is PLAY.
				mp3ActionType = uConstants.MP3ACTION_PAUSE;
				mMediaPlayer.pause();
		 }else if(uConstants.MP3ACTION_PAUSE == mp3ActionType){
			 mp3ActionType = uConstants.MP3ACTION_PLAY;
			 mMediaPlayer.start();	
			 //从暂停恢复播放，重新开始刷新进度条
			 mSeekBar.setVisibility(View.VISIBLE);
			 StrartbarUpdate();
		 }
		 displaybar(mp3ActionType);

	}
	
	/**
	 * Shows the tip and then removes the file, so the next press finds no file and offers the
	 * download screen.
	 */
	private void deleteErrorMp3file(String mp3name) {
		MessageBox mb = new MessageBox(this);
		mb.showMessageTip("该mp3文件存在问题，不能朗读，将删除文件。");
		FileUtilsNew.deleteOneFile(mp3name);
	}
	

	// 播放mp3文件
	private void ActionPlayMp3(String mp3name) {
		// bOK stays true only if setting the source and prepare both succeed. Argument and IO
		// errors delete the file and put the state back to NONE; a state error leaves the state as
		// it was and nothing plays.
		boolean bOK = true;
		// Reset puts the player back to idle so a new data source can be set, including after a
		// finished or stopped file.
		mMediaPlayer.reset();
		try {
			File file = new File(mp3name);
			FileInputStream fis = new FileInputStream(file);
			// The player keeps its own copy of the descriptor, so the stream is closed at once.
			try {
				mMediaPlayer.setDataSource(fis.getFD());
			} finally {
				fis.close();
			}
			// Synchronous prepare; an unreadable file fails here with IOException and is then
			// deleted.
			mMediaPlayer.prepare();

		}catch (IllegalArgumentException e) {		
				//the data source path is BAD
			    bOK = false;
			    this.deleteErrorMp3file(mp3name);
			    mp3ActionType = uConstants.MP3ACTION_NONE;
		
		} catch (IllegalStateException e) {
			//播放器状态错误，不播放
			bOK = false;
		} catch (IOException e) {
				//文件读取失败，删除该文件
				this.deleteErrorMp3file(mp3name);
			    mp3ActionType = uConstants.MP3ACTION_NONE;
				bOK = false;
		}
		//准备成功才开始播放
		if(bOK){
		   // Playback starts from the beginning. The progress tick posted below runs later on this
		   // thread, with the state PLAY that mp3Action set before calling this.
		   mMediaPlayer.seekTo(0);
		   mMediaPlayer.start();
		   //开始刷新进度条
		   StrartbarUpdate();	  
		}
	}
    
	
	/**
	 * Must run after setContentView; every later use of these views assumes they are not null.
	 */
	private  void  FindView(){
		 //获得课文题目
		 tvTitle = (TextView)findViewById(R.id.qjkw_Title);  		
		 //获得课文内容
		 tvText = (TextView)findViewById(R.id.qjkw_Text);  
		 ll_text = (LinearLayout)findViewById(R.id.ll_text); 
		 scv_main = (ScrollView)findViewById(R.id.scv_main);
		 rl_main = (RelativeLayout)findViewById(R.id.rl_main);
		 //菜单
		 gvTopBar = (GridView) findViewById(R.id.gvTopBar);

		 mSeekBar = (SeekBar) findViewById(R.id.SeekBar01);		 
	}
	
	 private void setListener() {
		 	//设置播放完毕的事件监听器
			mMediaPlayer.setOnCompletionListener(CompletionListener);
				    
	        // This maximum is provisional: each progress tick replaces it with the playing file's
	        // duration.
	        mSeekBar.setMax(mMediaPlayer.getDuration());
	              
	        mSeekBar.setOnSeekBarChangeListener(mSeekBarClickListener);
		}

		/**
		 * Setting progress from code also calls onProgressChanged, and isauto keeps those calls
		 * from seeking.
		 */
		private SeekBar.OnSeekBarChangeListener mSeekBarClickListener = 
			new SeekBar.OnSeekBarChangeListener(){ 

	                @Override
		            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		                // Seeks only during user drags. Code-driven updates find isauto true and
		                // do not seek.
		                if(!isauto) {
		                	 mMediaPlayer.seekTo(progress);

		                }

		            }

		            @Override
		            public void onStartTrackingTouch(SeekBar seekBar) {

		                // While the finger is down, each progress change seeks the player.
		                isauto = false;

		            }

		            @Override
		            public void onStopTrackingTouch(SeekBar seekBar) {
		                isauto = true;
		            }
		        };
      //播放完成事件
		private MediaPlayer.OnCompletionListener CompletionListener = 
			new MediaPlayer.OnCompletionListener(){
		    // Setting the state to NONE makes the next play press go through ActionPlayMp3, which
		    // resets and prepares the file again.
		    @Override
			public void onCompletion(MediaPlayer mp) {
		        mMediaPlayer.stop();
		    	isauto = true;
		    	// The bar is cleared and given a placeholder maximum of 100 until the next
		    	// playback sets the real duration.
		    	mSeekBar.setProgress(0);
		    	mSeekBar.setMax(100);
		    	mp3ActionType = uConstants.MP3ACTION_NONE;
		        displaybar(mp3ActionType);
			}     
		};
        
		/**
		 * Created on the UI thread, so updateThread runs there and may touch the views.
		 */
		Handler handler = new Handler();

		/**
		 * Starts the loop with one immediate tick; a tick started while the state is not PLAY ends
		 * at once.
		 */
		public void StrartbarUpdate() {
		        handler.post(updateThread);
		}
	
       //播放时每100毫秒刷新一次进度条
		Runnable updateThread = new Runnable(){
           // One tick: copies position and duration into the seek bar and reposts itself 100 ms
           // later. The loop ends on the first tick after the state leaves PLAY.
           public void run(){	
        	     Log.v("tag", "mp3ActionType="+mp3ActionType);
        	     if(mp3ActionType == uConstants.MP3ACTION_PLAY){
        	    	 int CurrentPosition = mMediaPlayer.getCurrentPosition();
        	    	 int mMax = mMediaPlayer.getDuration();
        	    	 mSeekBar.setMax(mMax);
        	    	 mSeekBar.setProgress(CurrentPosition);
        	    	 handler.postDelayed(updateThread, 100);
        	     }
        	     
           }
		} ;
		
		
		   /**
		    * Milliseconds to "mm:ss" with minutes wrapped at 60: 3725000 ms is 3725 s, 62 minutes
		    * become 2, giving "02:05".
		    */
		   public String ShowTime(int time){
			       int seconds = time / 1000;
			       int minute = seconds / 60;
			       int second = seconds % 60;
			       minute %= 60;
			       return String.format("%02d:%02d", minute, second);
		       }

		//按钮提示对话框
	    class BtnDialogListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
	            progressDialog.dismiss();  
			}        
	     }
	    
}
