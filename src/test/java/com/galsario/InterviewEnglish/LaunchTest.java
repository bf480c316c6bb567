/*
 * Robolectric tests of the main lesson list, Business_Activity1. Each test sets up a fresh
 * activity and checks what launching it gives: ten rows from the bundled database with their
 * labels, the default colour background, and the mp3 and lrc folders existing. They also cover the
 * points balance across two launches, three menu targets, the back-key prompt, and a saved
 * background picture taking the colour's place.
 */
package com.galsario.InterviewEnglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsario.downloadactivity.ActivityDownMp3new;
import com.galsario.ly365.R;
import com.galsario.setting.ActivitySetting;
import com.galsario.utils.uConstants;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchListsEveryLessonOfTheBundledDatabase() {
		Business_Activity1 activity = Robolectric.setupActivity(Business_Activity1.class);
		ListView list = activity.findViewById(R.id.swyy_list);
		// The bundled database yields ten rows. Each row is checked by its BookID label, and the
		// first and last rows also by both titles.
		assertEquals(10, list.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			assertEquals("Lesson " + (i + 1), rowText(list, i, R.id.BookID));
		}
		assertEquals("自我介绍", rowText(list, 0, R.id.CN_title));
		assertEquals("Introducing Yourself", rowText(list, 0, R.id.EN_title));
		assertEquals("结束面试", rowText(list, 9, R.id.CN_title));
		assertEquals("Ending the Interview", rowText(list, 9, R.id.EN_title));
		// With default settings, the list background is a plain ColorDrawable holding the first
		// FONTCOLOR entry.
		assertEquals(uConstants.FONTCOLOR[0], ((ColorDrawable) list.getBackground()).getColor());
		assertTrue(new File(ProjectUtils.getMp3SdPath()).isDirectory());
		assertTrue(new File(ProjectUtils.getLrcSdPath()).isDirectory());
	}

	private static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void onlyTheFirstRunAwardsPoints() {
		Business_Activity1 first = Robolectric.setupActivity(Business_Activity1.class);
		assertEquals(10, PointsManager.getInstance(first).queryPoints());
		// A second launch within the same test leaves the balance at 10, so the award is tied to
		// state that outlives an activity, not to each onCreate.
		Robolectric.setupActivity(Business_Activity1.class);
		assertEquals(10, PointsManager.getInstance(first).queryPoints());
	}

	@Test
	public void menuOpensScreensAndBackAsksToLeave() {
		Business_Activity1 activity = Robolectric.setupActivity(Business_Activity1.class);
		ShadowActivity shadow = shadowOf(activity);
		// Menu ids as the activity handles them: 1 starts the download screen, 5 the settings
		// screen, and 6 shows a dialog whose message begins with the version name.
		shadow.clickMenuItem(1);
		assertEquals(ActivityDownMp3new.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(5);
		assertEquals(ActivitySetting.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(6);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("版本:V4.1.1"));

		// Back returns true, so the key is consumed, and a confirm dialog appears instead of the
		// activity finishing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("确定退出本程序?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void mainBackgroundPictureReplacesTheColour() {
		Business_Activity1 activity = Robolectric.setupActivity(Business_Activity1.class);
		Setting_main setting = new Setting_main(activity);
		// Settings are read, changed and saved through Setting_main; the next launch reads them
		// back.
		setting.readconfig1();
		setting.setbMainSetBkColor(false);
		setting.setiMainBackPictrure(2);
		setting.saveConfig1();
		ListView list = Robolectric.setupActivity(Business_Activity1.class).findViewById(R.id.swyy_list);
		// With the colour turned off and picture 2 chosen, the next launch takes the background
		// from the backgroud_green1 resource.
		assertEquals(R.drawable.backgroud_green1, shadowOf(list.getBackground()).getCreatedFromResId());
	}
}
