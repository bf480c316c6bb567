/*
 * Robolectric tests of the mp3 download screen, ActivityDownMp3new. A TemporaryFolder serves as
 * the remote site via StaticFileServer and the http proxy properties, so DownServiceNew's real
 * HttpURLConnection requests reach it. The main test starts the service from the recorded intent,
 * idles the main looper until the download button is enabled again, and then checks row states,
 * files, counts and points. Other tests cover the not-downloaded filter, the tip for an empty
 * choice, and the points check that blocks a run.
 */
package com.galsario.downloadactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galsario.InterviewEnglish.Business_Activity1;
import com.galsario.InterviewEnglish.ProjectUtils;
import com.galsario.RobolectricHost;
import com.galsario.downservice.DownServiceNew;
import com.galsario.ly365.R;

import contentserver.StaticFileServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.youmi.android.offers.PointsManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * Root of the served tree. Files written under AndroidEnglishSoft/EnglishLy365 in it are the
	 * ones the download URLs reach.
	 */
	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private StaticFileServer server;

	@After
	public void stopServer() {
		// Only tests that call contentServer set this; the others leave it null.
		if (server != null) {
			server.stop();
		}
	}

	/** The download screen as the main menu's MP3下载 opens it; the first run gave 10 points. */
	private ActivityDownMp3new openScreen() {
		Business_Activity1 main = Robolectric.setupActivity(Business_Activity1.class);
		shadowOf(main).clickMenuItem(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ActivityDownMp3new.class, intent).setup().get();
	}

	private static ListView list(ActivityDownMp3new screen) {
		return screen.findViewById(R.id.down_list);
	}

	private static View row(ActivityDownMp3new screen, int position) {
		ListView list = list(screen);
		// With a null convertView, getView inflates a new row on every call, so what a row shows
		// comes from the adapter's data and not from a reused view.
		return list.getAdapter().getView(position, null, list);
	}

	private static String rowText(ActivityDownMp3new screen, int position, int id) {
		return ((TextView) row(screen, position).findViewById(id)).getText().toString();
	}

	private static String text(ActivityDownMp3new screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void writeMp3(File folder, String name) throws IOException {
		folder.mkdirs();
		try (FileOutputStream os = new FileOutputStream(new File(folder, name))) {
			// Plain text is enough, because the download only copies bytes and nothing here plays
			// the file.
			os.write(("mp3 " + name).getBytes("UTF-8"));
		}
	}

	@Test
	public void chosenLessonsAreDownloadedAndPaidFor() throws Exception {
		File remote = new File(served.getRoot(), "AndroidEnglishSoft/EnglishLy365");
		writeMp3(remote, "ms001.mp3");
		writeMp3(remote, "ms002.mp3");
		// Only ms001 and ms002 are served, so the third chosen lesson, ms003, fails.
		server = RobolectricHost.contentServer(served.getRoot());

		ActivityDownMp3new screen = openScreen();
		// The 20 extra points bring the balance to 30, covering three lessons at 10 each.
		PointsManager.getInstance(screen).awardPoints(20);
		assertEquals(10, list(screen).getAdapter().getCount());
		assertEquals("未下载", rowText(screen, 0, R.id.tv_downstate));
		// No file exists yet, so the size shown comes from the lesson data.
		assertEquals("0.35M", rowText(screen, 0, R.id.tv_size));
		for (int i = 0; i < 3; i++) {
			row(screen, i).findViewById(R.id.chbSelect).performClick();
		}
		// A row bound again, as after scrolling it out of view and back, keeps its tick.
		assertTrue(((CheckBox) row(screen, 0).findViewById(R.id.chbSelect)).isChecked());
		Button download = screen.findViewById(R.id.download_btn);
		download.performClick();
		// Disabled as soon as the run starts; the end broadcast re-enables it, and idleUntil below
		// waits for that.
		assertFalse(download.isEnabled());
		assertTrue(text(screen, R.id.tv_count).contains("选择:3"));

		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(DownServiceNew.class.getName(), started.getComponent().getClassName());
		// Under Robolectric, startService only records the intent. Building the service and
		// calling startCommand runs it, and its worker thread sends the broadcasts.
		Robolectric.buildService(DownServiceNew.class, started).create().startCommand(0, 1);
		screen.findViewById(R.id.back_btn).performClick();
		assertEquals("正在下载mp3，请不要退出。", latestMessage());
		// Back is refused while the run is in progress and only shows the warning.
		assertFalse(screen.isFinishing());

		RobolectricHost.idleUntil(download::isEnabled);
		assertEquals("已下载", rowText(screen, 0, R.id.tv_downstate));
		assertEquals("已下载", rowText(screen, 1, R.id.tv_downstate));
		// ms003.mp3 isn't served, so that item fails and, as checked below, leaves no file behind.
		assertEquals("下载失败", rowText(screen, 2, R.id.tv_downstate));
		assertEquals("未下载", rowText(screen, 3, R.id.tv_downstate));
		assertTrue(new File(ProjectUtils.getMp3SdPath(), "ms002.mp3").isFile());
		assertFalse(new File(ProjectUtils.getMp3SdPath(), "ms003.mp3").exists());
		// 3 lessons chosen, 3 attempted, 2 succeeded.
		assertEquals("  选择:3  已下载:3  下载成功:2", text(screen, R.id.tv_count));
		// Only the successful downloads are charged: 30 - 2 × 10 = 10.
		assertEquals("剩余积分：10", text(screen, R.id.tv_points));
		screen.findViewById(R.id.back_btn).performClick();
		// Once the end broadcast has arrived, back finishes the screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void notDownloadedOnlyListsLessonsWithoutAFile() throws IOException {
		// A local ms001.mp3 is enough for lesson 1 to show as downloaded.
		writeMp3(new File(ProjectUtils.getMp3SdPath()), "ms001.mp3");
		ActivityDownMp3new screen = openScreen();
		assertEquals("已下载", rowText(screen, 0, R.id.tv_downstate));
		((CheckBox) screen.findViewById(R.id.chb_downstate)).setChecked(true);
		assertEquals(9, list(screen).getAdapter().getCount());
		// With the filter on, 10 - 1 = 9 rows remain, starting at Lesson 2.
		assertEquals("Lesson 2", rowText(screen, 0, R.id.BookID));
		((CheckBox) screen.findViewById(R.id.chb_downstate)).setChecked(false);
		assertEquals(10, list(screen).getAdapter().getCount());
	}

	@Test
	public void nothingChosenGivesATip() {
		ActivityDownMp3new screen = openScreen();
		screen.findViewById(R.id.download_btn).performClick();
		assertEquals("请选择需要下载的单元。", latestMessage());
		assertNull(shadowOf(screen).getNextStartedService());
	}

	@Test
	public void tooFewPointsOffersTheOffersWall() {
		ActivityDownMp3new screen = openScreen();
		((CheckBox) screen.findViewById(R.id.all_chbSelect)).setChecked(true);
		row(screen, 9).findViewById(R.id.chbSelect).performClick();
		screen.findViewById(R.id.download_btn).performClick();
		// Select-all ticks all 10 rows and the tap unticks the last, leaving 9 × 10 = 90 points
		// needed against a balance of 10.
		assertTrue(latestMessage().startsWith("你选择了9个项目，需要：90积分,您当前积分为：10。"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's handler runs via the main looper before the offers dialog appears.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("积分墙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(screen).getNextStartedService());
		// A short balance starts no service and spends no points.
		assertEquals(10, PointsManager.getInstance(screen).queryPoints());
	}
}
