/*
 * Drives the settings screen. onCreate hides the title, inflates the layout, binds the views in
 * findView and attaches the click listeners in setListener, then shows the points balance and an
 * interstitial spot ad. One shared listener picks an action from the clicked view's id: a
 * brightness dialog, the manual screen, toasts, an update check, a share chooser, the offers wall
 * or an about dialog. Rows 1, 3 and 11 reach the default branch and do nothing. The brightness
 * dialog shares the window layout params with the seek bar listener through the lp field.
 */
package com.galsario.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galsario.ly365.R;
import com.galsario.utils.ResourceAccess;
import com.galsario.utils.uConstants;

import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.spot.SpotManager;

public class ActivitySetting extends Activity {

	private UpdateManager mUpdateManager;

	private TextView more_page_row1;

	private TextView more_page_row2;
	private TextView more_page_row3;

	private TextView more_page_row4;

	private TextView more_page_row5;

	private TextView more_page_row6;

	private TextView more_page_row7;

	private TextView more_page_row8;
	private TextView more_page_row9;
	private TextView more_page_row10;
	private TextView more_page_row11;

	private Button return_btn;
	private SeekBar mSeekBar;
	/**
	 * Used both as the seek bar maximum and as the divisor for brightness, so 100 gives steps of
	 * 0.01.
	 */
	private int Max_Brightness = 100;// 亮度最大值
	/**
	 * Holds the last brightness written to the window, in the range 0.01 to 1.0.
	 */
	private float fBrightness = 0.0f;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		// findView has to run before setListener and before row 1 gets its text, because both
		// dereference the fields it fills.
		findView();
		// 添加事件监听器
		setListener();

		// 检查积分余额
		more_page_row1.setText("积分余额：" + PointsManager.getInstance(this).queryPoints());
		// 显示插屏广告
		SpotManager.getInstance(this).showSpotAds(this);

		// Row 7 clicks call checkUpdateInfo on this field. Clicks are delivered on the main thread
		// only after onCreate returns, so the field is set by then.
		mUpdateManager = new UpdateManager(this);
		
		
	}
	public void findView() {
		more_page_row1 = (TextView) findViewById(R.id.more_page_row1);
		more_page_row2 = (TextView) findViewById(R.id.more_page_row2);
		more_page_row3 = (TextView) findViewById(R.id.more_page_row3);
		more_page_row4 = (TextView) findViewById(R.id.more_page_row4);
		more_page_row5 = (TextView) findViewById(R.id.more_page_row5);
		more_page_row6 = (TextView) findViewById(R.id.more_page_row6);
		more_page_row7 = (TextView) findViewById(R.id.more_page_row7);
		more_page_row8 = (TextView) findViewById(R.id.more_page_row8);
		more_page_row9 = (TextView) findViewById(R.id.more_page_row9);
		more_page_row10 = (TextView) findViewById(R.id.more_page_row10);
		more_page_row11 = (TextView) findViewById(R.id.more_page_row11);
		return_btn = (Button) findViewById(R.id.return_btn);
	}

	private void setListener() {
		more_page_row1.setOnClickListener(listener);
		more_page_row2.setOnClickListener(listener);
		more_page_row3.setOnClickListener(listener);
		more_page_row4.setOnClickListener(listener);
		more_page_row5.setOnClickListener(listener);
		more_page_row6.setOnClickListener(listener);
		more_page_row7.setOnClickListener(listener);
		more_page_row8.setOnClickListener(listener);
		more_page_row9.setOnClickListener(listener);
		more_page_row10.setOnClickListener(listener);
		more_page_row11.setOnClickListener(listener);

		return_btn.setOnClickListener(ClickLister);
	}

	/**
	 * Dispatches on the clicked view's id. The same instance serves all eleven rows, so a new row
	 * needs a case here as well as a binding in findView and setListener.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			
			case R.id.more_page_row4:
				showLightDailog(ActivitySetting.this);
				break;
			case R.id.more_page_row5:
				intent = new Intent(ActivitySetting.this, ActivityManual.class);
				startActivity(intent);
				break;
			case R.id.more_page_row6:
				Toast.makeText(getApplicationContext(), "意见反馈",
						Toast.LENGTH_SHORT).show(); 
				break;
			case R.id.more_page_row7:
				 mUpdateManager.checkUpdateInfo();
				break;
			case R.id.more_page_row8:
		        // Builds a plain text send intent and wraps it in a chooser titled with the app
		        // name string. That lets the user pick any app that accepts shared text.
		        Intent intent2 = new Intent(Intent.ACTION_SEND);
		        intent2.setType("text/plain"); 
				intent2.putExtra(Intent.EXTRA_SUBJECT, "Share");
				intent2.putExtra(Intent.EXTRA_TEXT,"好东西当然要大家分享了。英语口语，so easy！赶快下载“疯狂英语口语365”吧。");
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(Intent.createChooser(intent2, new ResourceAccess(ActivitySetting.this).getStringFromid(R.string.app_name))); 
				break;
			case R.id.more_page_row2:
				Toast.makeText(getApplicationContext(), "背景色设置",
						Toast.LENGTH_SHORT).show();
				break;
			case R.id.more_page_row9:
				// 显示积分墙
				OffersManager.getInstance(ActivitySetting.this).showOffersWallDialog(ActivitySetting.this);
				break;
			case R.id.more_page_row10:
				aboutDialog();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Attached only to the return button. finish closes this screen and returns to the activity
	 * underneath.
	 */
	private View.OnClickListener ClickLister = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.return_btn:
				ActivitySetting.this.finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Shows the about text from uConstants.About_Software with a single OK button. Its null
	 * listener means the button only dismisses the dialog.
	 */
	private void aboutDialog() {
		new AlertDialog.Builder(this).setTitle("关于")
				.setMessage(uConstants.About_Software)
				.setIcon(
						R.drawable.about32)
				.setNegativeButton("OK", null)
				.show();
	}

	/**
	 * Only onProgressChanged acts. Brightness is applied on every seek bar move, not when the
	 * dialog button is pressed.
	 */
	private SeekBar.OnSeekBarChangeListener SeekBarListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The float cast stops the division from truncating. Progress 35 of 100 gives 0.35,
			// and progress 0 gives one step, 0.01, so the screen never goes fully dark.
			fBrightness = (float) Math.max(progress, 1) / Max_Brightness;// 当前设定的亮度值
			// lp is never null here, because showLightDailog assigns it before it attaches this
			// listener.
			lp.screenBrightness = fBrightness;
			getWindow().setAttributes(lp);
		}

		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};
	/**
	 * These are the window's layout params, fetched each time the brightness dialog opens. They
	 * are changed in place and pushed back with setAttributes.
	 */
	private WindowManager.LayoutParams lp = null;

	/**
	 * Inflates the seek bar layout, caps it at Max_Brightness and attaches the brightness
	 * listener. The positive button has an empty handler, so it only closes the dialog; brightness
	 * is already applied. The caller ignores the returned dialog.
	 */
	private Dialog showLightDailog(Context context) {
		View localView = LayoutInflater.from(ActivitySetting.this).inflate(
				R.layout.guard_alert_dialog_vol, null);
		mSeekBar = (SeekBar) localView.findViewById(R.id.seek);
		mSeekBar.setMax(Max_Brightness);
		// Assigned before the listener is attached, so no progress event can reach a null lp.
		lp = getWindow().getAttributes();
		mSeekBar.setOnSeekBarChangeListener(SeekBarListener);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("设置屏幕亮度");
		builder.setView(localView);
		builder.setPositiveButton("设置",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		return builder.show();
	}
}
