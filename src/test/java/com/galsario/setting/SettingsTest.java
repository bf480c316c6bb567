/*
 * Drives the settings screen under Robolectric, reached through the main activity's menu, and
 * checks what each of its rows does. The first test covers the balance text, the brightness
 * dialog, the manual, the toasts, the share chooser, the points wall, the about message and the
 * return button. The second test opens the manual activity from the intent that the settings row
 * starts, then reads its text. The update test serves a version file from a temporary folder
 * through the local content server and checks the reply for a newer version, the same version and
 * a stopped server.
 */
package com.galsario.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsario.InterviewEnglish.Business_Activity1;
import com.galsario.RobolectricHost;
import com.galsario.ly365.R;
import com.galsario.utils.uConstants;

import contentserver.StaticFileServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Each test gets a fresh root folder, which the content server serves and JUnit deletes after
	 * the test.
	 */
	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	/** The settings screen as the main menu's 设置 opens it; the first run gave 10 points. */
	private static ActivitySetting openSettings() {
		Business_Activity1 main = Robolectric.setupActivity(Business_Activity1.class);
		shadowOf(main).clickMenuItem(5);
		// Settings is built from the intent the main screen started, so it gets the same extras
		// the menu passes; setup runs it through create, start and resume.
		return Robolectric.buildActivity(ActivitySetting.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void rowsDoTheirJobs() {
		ActivitySetting settings = openSettings();
		assertEquals("积分余额：10", ((TextView) settings.findViewById(R.id.more_page_row1)).getText().toString());

		settings.findViewById(R.id.more_page_row4).performClick();
		((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek)).setProgress(35);
		assertEquals(0.35f, settings.getWindow().getAttributes().screenBrightness, 0.001f);

		settings.findViewById(R.id.more_page_row5).performClick();
		assertEquals(ActivityManual.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.more_page_row6).performClick();
		assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
		settings.findViewById(R.id.more_page_row2).performClick();
		assertEquals("背景色设置", ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.more_page_row8).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT, so the send action is read from that
		// inner intent.
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		settings.findViewById(R.id.more_page_row9).performClick();
		assertEquals("积分墙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		settings.findViewById(R.id.more_page_row10).performClick();
		assertEquals(uConstants.About_Software, latestMessage());
		settings.findViewById(R.id.return_btn).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void manualShowsTheManualAsset() {
		ActivitySetting settings = openSettings();
		settings.findViewById(R.id.more_page_row5).performClick();
		ActivityManual manual = Robolectric.buildActivity(ActivityManual.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		String text = ((TextView) manual.findViewById(R.id.manual)).getText().toString();
		assertTrue(text.startsWith("操作说明\n"));
		assertTrue(text.contains("每下载成功一课消耗10积分"));
	}

	private static String checkUpdate(ActivitySetting settings) throws InterruptedException {
		// The count is taken before the click because the result dialog only appears once the
		// check finishes. Waiting for the count to grow makes the message read belong to this
		// check and not to an earlier one.
		int shown = ShadowDialog.getShownDialogs().size();
		settings.findViewById(R.id.more_page_row7).performClick();
		RobolectricHost.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
		return latestMessage();
	}

	@Test
	public void updateCheckAnswersNewerSameOrFailed() throws Exception {
		File version = new File(served.getRoot(), "AndroidEnglishSoft/EnglishLy365/version.txt");
		version.getParentFile().mkdirs();
		// The file's path under the root matches the request path, which the server maps onto a
		// file under the root.
		Files.write(version.toPath(), "4.1.2\n".getBytes(StandardCharsets.UTF_8));
		StaticFileServer server = RobolectricHost.contentServer(served.getRoot());
		ActivitySetting settings = openSettings();
		assertEquals("发现新版本V4.1.2，当前版本V4.1.1。", checkUpdate(settings));
		// The server reads the file again on each request, so rewriting it changes the next
		// answer.
		Files.write(version.toPath(), "4.1.1\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("当前已是最新版本V4.1.1。", checkUpdate(settings));
		// With the server stopped the request fails, which must yield the failure message.
		server.stop();
		assertEquals("检查更新失败，请稍后再试。", checkUpdate(settings));
	}
}
