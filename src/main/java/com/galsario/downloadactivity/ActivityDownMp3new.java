/*
 * Lists lessons read from the database, lets the user tick the ones whose mp3 is missing or
 * failed, and hands them to DownServiceNew once the points balance covers them. onCreate builds
 * the feed and adapter, then syncs the stored download state with the files on the SD path.
 * checkSelected fills selectedList from the adapter's click log, and downloadMp3Select turns that
 * list into a serialized DownlaodList. CommandReceiver gets one broadcast per finished item, which
 * updates the feed, database, points and counters, then an end command that unlocks the controls.
 */
package com.galsario.downloadactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galsario.InterviewEnglish.Business_Feed1;
import com.galsario.InterviewEnglish.Business_Item1;
import com.galsario.InterviewEnglish.ProjectUtils;
import com.galsario.InterviewEnglish.dbAdapter.Business_DataBaseAdapter;
import com.galsario.downservice.DownServiceNew;
import com.galsario.downservice.DownlaodList;
import com.galsario.downservice.DownloadItem;
import com.galsario.ly365.R;
import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.MessageBox;
import com.galsario.utils.uConstants;

import java.util.ArrayList;

import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

public class ActivityDownMp3new extends Activity implements PointsChangeNotify {

	/**
	 * Built from the feed's map list, so every change to feed items must be followed by setmData
	 * with a fresh list and notifyDataSetChanged.
	 */
	private downMp3_Adapter1 mdownMp3_Adapter1;
	private Business_Feed1 mdownMp3_Feed1;
	private ListView downlistView;
	private Button download_btn;
	private Button back_btn;
	private CheckBox chb_downstate;
	private CheckBox all_chbSelect;
	private TextView tv_count;
	private TextView tv_points;
	/**
	 * Set in downloadMp3Select and cleared by the end broadcast; while true the back button only
	 * shows a tip.
	 */
	private boolean isDownloading = false;
	private CommandReceiver cmdReceive;

	private int allpoints = 0;
	/**
	 * Reset to zero at the start of each run; dealDownItem adds one per reported item, and
	 * downOKcount only on success.
	 */
	private int downlaodedCount = 0;
	private int downOKcount = 0;

	/**
	 * Filled by checkSelected and read by downloadMp3Select, so the two must run in that order.
	 */
	private ArrayList<Business_Item1> selectedList;

	private View.OnClickListener mDownloadClick = new View.OnClickListener() {
		public void onClick(View v) {
			// checkSelected has to run first, because it rebuilds selectedList and rejects an
			// empty selection or a short balance.
			if (checkSelected()) {
				downloadMp3Select();
			}

		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// The balance can change on the offers wall, so it is read again whenever the screen
		// returns.
		displayPoints();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration at the end of onCreate.
		this.unregisterReceiver(cmdReceive);
		super.onDestroy();
	}

	private View.OnClickListener mBackClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (isDownloading) {
				MessageBox mbox = new MessageBox(ActivityDownMp3new.this);
				mbox.showMessageTip("正在下载mp3，请不要退出。");
			} else
				finish();
		}
	};

	private CompoundButton.OnCheckedChangeListener allSelectListener = new CheckBox.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			updateUiSelect(isChecked);
		}
	};

	private CompoundButton.OnCheckedChangeListener chb_downstateListener = new CheckBox.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecked loads with true and checked with false; either way a new adapter replaces
			// the old one, so earlier ticks are dropped.
			updateUI(!isChecked);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Must exist before updateUI, since getFeedFromDb writes its item list into this object.
		mdownMp3_Feed1 = new Business_Feed1();
		selectedList = new ArrayList<Business_Item1>(50);
		setContentView(R.layout.download);
		// Creates the directories before the file-existence checks that follow.
		FileUtilsNew.createDir(ProjectUtils.getMp3SdPath());
		FileUtilsNew.createDir(ProjectUtils.getLrcSdPath());
		findview();
		displayPoints();
		updateUI(true);
		// Runs after updateUI(true), so the feed holds every row when the files are checked.
		updateAllDownstate();

		cmdReceive = new CommandReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_DOWNLOAD");
		// From API 33 a flag can be passed; RECEIVER_NOT_EXPORTED limits the receiver to
		// broadcasts from this app, such as the download service's.
		if (Build.VERSION.SDK_INT >= 33) {
			this.registerReceiver(cmdReceive, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(cmdReceive, filter);
		}
	}

	/**
	 * 在页面显示选择数、已下载数、下载成功数和剩余积分
	 */
	private void displayPointsAndState() {
		StringBuilder sb = new StringBuilder();

		sb.append("  选择:");
		sb.append(selectedList.size());
		sb.append("  已下载:").append(downlaodedCount);
		sb.append("  下载成功:").append(downOKcount);
		tv_count.setText(sb.toString());

		// Queried again here because dealDownItem may just have spent points.
		allpoints = PointsManager.getInstance(this).queryPoints();
		tv_points.setText("剩余积分：" + allpoints);
	}

	// /// 在页面显示剩余积分
	private void displayPoints() {
		// 查询积分余额
		allpoints = PointsManager.getInstance(this).queryPoints();
		tv_points.setText("剩余积分：" + allpoints);
	}

	private void dealDownItem(DownloadItem downitem) {
		// Only a success spends points and writes state 1 to the database; a failure marks the
		// feed item -1 and nothing else.
		if (uConstants.MSG_SUCCESS == downitem.getDownstate()) {
			UpdateSuccessStateOfFeed(downitem.getUuid(), downitem.getDownstate());
			downOKcount++;
			updateStateOfDb(downitem.getUuid(), 1);
			PointsManager.getInstance(this).spendPoints(uConstants.POINTS_PER_TEXT);
		} else if (uConstants.MSG_FAIL == downitem.getDownstate()) {
			UpdateFailStateOfFeed(downitem.getUuid());
		}

		// Incremented for every reported item, whatever its state.
		downlaodedCount++;
		displayPointsAndState();
		// Items were changed in place, so the adapter gets a fresh map list built from the feed.
		mdownMp3_Adapter1.setmData(mdownMp3_Feed1.getAllItemsForListView());
		mdownMp3_Adapter1.notifyDataSetChanged();
	}

	private void UpdateSuccessStateOfFeed(int uuid, int state) {
		for (Business_Item1 item : mdownMp3_Feed1.getAllItems()) {
			if (item.getBookID() == uuid) {
				item.setMp3Downstate(1);
				// Clears the tick so the finished item is not counted again by a later
				// checkSelected.
				item.setSelectState(uConstants.SELECTSTATE_NONE);
				break;
			}
		}
	}

	private void UpdateFailStateOfFeed(int uuid) {
		for (Business_Item1 item : mdownMp3_Feed1.getAllItems()) {
			if (item.getBookID() == uuid) {
				item.setMp3Downstate(-1);
				break;
			}
		}
	}

	private void UpdateSelectOfFeed(int uuid, int state) {
		for (Business_Item1 item : mdownMp3_Feed1.getAllItems()) {
			if (item.getBookID() == uuid) {
				item.setSelectState(state);
				break;
			}
		}
	}

	/**
	 * Opens and closes its own database connection on each call.
	 */
	private void updateStateOfDb(int uuid, int state) {
		Business_DataBaseAdapter db = new Business_DataBaseAdapter(this);
		db.open();
		db.UpdateDownState(uuid, state);
		db.close();
	}

	private void updateAllStateOK() {
		Business_DataBaseAdapter db = new Business_DataBaseAdapter(this);
		db.open();
		db.UpdateAllStateOK();
		db.close();
	}

	private void findview() {
		downlistView = (ListView) findViewById(R.id.down_list);
		download_btn = (Button) findViewById(R.id.download_btn);
		all_chbSelect = (CheckBox) findViewById(R.id.all_chbSelect);
		chb_downstate = (CheckBox) findViewById(R.id.chb_downstate);
		back_btn = (Button) findViewById(R.id.back_btn);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_points = (TextView) findViewById(R.id.tv_points);

		all_chbSelect.setOnCheckedChangeListener(allSelectListener);
		chb_downstate.setOnCheckedChangeListener(chb_downstateListener);

		download_btn.setOnClickListener(mDownloadClick);
		back_btn.setOnClickListener(mBackClick);
	}

	private void updateUI(boolean bAll) {
		// getFeedFromDb refills the same feed object; the new adapter starts with an empty click
		// log.
		mdownMp3_Feed1 = getFeedFromDb(bAll);
		mdownMp3_Adapter1 = new downMp3_Adapter1(this, mdownMp3_Feed1.getAllItemsForListView());
		downlistView.setAdapter(mdownMp3_Adapter1);
	}

	private void updateAllDownstate() {
		// Marks every row as downloaded first, then resets to 0 each row whose mp3 file is
		// missing.
		updateAllStateOK();
		for (Business_Item1 item : mdownMp3_Feed1.getAllItems()) {
			String fullmp3name = ProjectUtils.getMp3SdPath().concat(item.getMp3Name());
			if (!FileUtilsNew.isFileExist(fullmp3name)) {
				updateStateOfDb(item.getBookID(), 0);
			}
		}
	}

	private void updateUiSelect(boolean bAll) {
		for (Business_Item1 item : mdownMp3_Feed1.getAllItems()) {
			// 标志未下载项目和下载失败内容
			if (bAll) {
				// Only not-downloaded (0) and failed (-1) items can be selected; downloaded ones
				// are always cleared.
				if (item.getMp3Downstate() == 0 | -1 == item.getMp3Downstate()) {
					item.setSelectState(uConstants.SELECTSTATE_SELECT);
				} else
					item.setSelectState(uConstants.SELECTSTATE_NONE);
			} else
				item.setSelectState(uConstants.SELECTSTATE_NONE);
		}
		mdownMp3_Adapter1.setmData(mdownMp3_Feed1.getAllItemsForListView());
		mdownMp3_Adapter1.notifyDataSetChanged();
	}

	/**
	 * 检查需要下载的Mp3文件列表
	 * 
	 * @return 是否有需要下载的项目。
	 */
	private boolean checkSelected() {
		boolean flag = true;
		int count = 0;
		selectedList.clear();
		// 检查用户选取的item项，修改Feedlist
		ArrayList<selectItem> mSelectList = mdownMp3_Adapter1.getmSelectList();
		for (selectItem selectitem : mSelectList) {
			if (selectitem.isSelected()) {
				UpdateSelectOfFeed(selectitem.getId(), uConstants.SELECTSTATE_SELECT);
			} else {
				UpdateSelectOfFeed(selectitem.getId(), uConstants.SELECTSTATE_NONE);
			}
		}

		// 统计需要下载的比数。
		for (Business_Item1 sitem : mdownMp3_Feed1.getAllItems()) {
			if (uConstants.SELECTSTATE_SELECT == sitem.getSelectState()) {
				count++;
				selectedList.add(sitem);
			}
		}
		selectedList.trimToSize();

		if (0 == count) {
			MessageBox mbox = new MessageBox(ActivityDownMp3new.this);
			mbox.showMessageTip("请选择需要下载的单元。");
			flag = false;
		}

		// For example, 3 selected items need 3 × POINTS_PER_TEXT points; if the balance is lower,
		// the dialog offers the offers wall and false is returned.
		int CurPoint = PointsManager.getInstance(this).queryPoints();
		int SelectedPoint = count * uConstants.POINTS_PER_TEXT;
		if (CurPoint < SelectedPoint) {
			StringBuilder sb = new StringBuilder();
			sb.append("你选择了").append(count);
			sb.append("个项目，需要：").append(count * uConstants.POINTS_PER_TEXT);
			sb.append("积分,您当前积分为：").append(CurPoint).append("。\r\n");
			sb.append(" 下载并安装精品软件，免费获取积分。马上获得积分吧！");
			showMesageQuery(sb.toString());
			flag = false;
		}

		return flag;
	}

	/**
	 * 提示对话框
	 * 
	 * @param tip
	 *            对话框显示的提示信息。
	 */
	private void showMesageQuery(String tip) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(tip).setIcon(R.drawable.question24)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Opens the offers wall, where the user can earn points before trying
						// again.
						OffersManager.getInstance(ActivityDownMp3new.this).showOffersWall();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}

	private void downloadMp3Select() {
		// Controls stay locked until the service sends its end command.
		this.isDownloading = true;
		this.download_btn.setEnabled(false);
		this.all_chbSelect.setEnabled(false);
		this.back_btn.setEnabled(false);
		this.downOKcount = 0;
		this.downlaodedCount = 0;
		displayPointsAndState();

		DownlaodList mDownlaodList = new DownlaodList();
		ArrayList<DownloadItem> mItemList = new ArrayList<DownloadItem>(50);

		for (Business_Item1 item : selectedList) {
			String Path = ProjectUtils.getMp3SdPath();
			String mp3name = item.getMp3Name();
			// Items whose file already exists are skipped, so the request can be shorter than
			// selectedList.
			if (uConstants.SELECTSTATE_SELECT == item.getSelectState() && !FileUtilsNew.isFileExist(Path.concat(mp3name))) {
				String httpurl = "http://downloads.example/AndroidEnglishSoft/EnglishLy365/".concat(mp3name);
				DownloadItem mDownitem = new DownloadItem();
				mDownitem.setDownstate(0);
				mDownitem.setUuid(item.getBookID());
				mDownitem.setDowntype(uConstants.DownType.DOWNTYPE_MP3);
				mDownitem.setHttpurl(httpurl);
				mDownitem.setSavePath(Path);
				mDownitem.setFilename(mp3name);
				mItemList.add(mDownitem);
			}
		}
		mItemList.trimToSize();

		mDownlaodList.setDownloadItemList(mItemList);
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		// The whole list goes to the service in one serialized extra.
		mBundle.putSerializable("DownlaodList", mDownlaodList);
		intent.putExtras(mBundle);
		intent.setClass(this, DownServiceNew.class);
		this.startService(intent);
	}

	/**
	 * 获取下载信息。
	 * 
	 * @param bAll
	 *            是否获取全部信息。
	 * @return 所得的Feeds信息。
	 */
	private Business_Feed1 getFeedFromDb(boolean bAll) {
		Business_Item1 mbusiness_info;
		Cursor cur;
		ArrayList<Business_Item1> itemlist = new ArrayList<Business_Item1>(400);

		Business_DataBaseAdapter mDataBaseAdapter = new Business_DataBaseAdapter(this);
		mDataBaseAdapter.open();
		cur = mDataBaseAdapter.getDataFromDownstate(bAll);
		// An empty result leaves the feed with no items.
		if (cur != null && cur.moveToFirst()) {
			do {
				mbusiness_info = new Business_Item1();
				int Col_bookid = cur.getColumnIndex("bookID");
				mbusiness_info.setBookID(cur.getInt(Col_bookid));

				int Col_titleEN = cur.getColumnIndex("title");
				mbusiness_info.setTitleEN(cur.getString(Col_titleEN));

				int Col_titleCN = cur.getColumnIndex("titleCN");
				mbusiness_info.setTitleCN(cur.getString(Col_titleCN));

				int Col_mp3name = cur.getColumnIndex("audioname");
				mbusiness_info.setMp3Name(cur.getString(Col_mp3name));
				// Marks the item downloaded (1) when the file, with its name passed through
				// fillMP3Name, exists, otherwise 0.
				String fullmp3name = FileUtilsNew.fillMP3Name(ProjectUtils.getMp3SdPath().concat(
						mbusiness_info.getMp3Name()));
				if (FileUtilsNew.isFileExist(fullmp3name)) {
					mbusiness_info.setMp3Downstate(1);
				} else {
					mbusiness_info.setMp3Downstate(0);
				}

				int Col_mp3Size = cur.getColumnIndex("mp3Size");
				mbusiness_info.setMp3Size(cur.getString(Col_mp3Size));
				// Each reload starts with nothing selected.
				mbusiness_info.setSelectState(uConstants.SELECTSTATE_NONE);
				itemlist.add(mbusiness_info);
			} while (cur.moveToNext());
		}
		cur.close();
		mDataBaseAdapter.close();
		itemlist.trimToSize();
		// The same feed object is filled and returned, so the field keeps pointing at it.
		mdownMp3_Feed1.setItemlist(itemlist);
		return mdownMp3_Feed1;
	}

	/**
	 * <p>
	 * 积分余额变化时的回调
	 * </p>
	 */
	@Override
	public void onPointBalanceChange(int points) {
	}

	class CommandReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// The cmd extra picks the action: one finished item, or the end of the whole run.
			String cmd = intent.getStringExtra("cmd");
			if ("COMMADN_DOWNLOAD".equals(cmd)) {
				DownloadItem downitem = (DownloadItem) intent.getSerializableExtra(DownServiceNew.DOWNLOADITEM);
				if (downitem != null) {
					dealDownItem(downitem);
				}
			} else if ("COMMADN_DOWNEND".equals(cmd)) {
				download_btn.setEnabled(true);
				back_btn.setEnabled(true);
				all_chbSelect.setEnabled(true);
				isDownloading = false;
				// Clears the adapter's click log so the next run starts with no ticks.
				mdownMp3_Adapter1.clearList();
			}
		}
	}
}
