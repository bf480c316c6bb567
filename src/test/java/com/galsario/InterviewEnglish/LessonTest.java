/*
 * Robolectric tests of the lesson screen, Business_Activity2, opened the way a user opens it. The
 * @Before step taps the main list's second row and keeps the intent it starts, and each test
 * builds lessons from that intent. The tests cover switching the text between Chinese, English and
 * both; play, pause, resume and end of playback with the seek bar, driven by ShadowMediaPlayer;
 * the missing-file and unreadable-file paths; and menu choices that a new activity reads back.
 * Every mp3 the lesson finds is written by the test itself.
 */
package com.galsario.InterviewEnglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsario.RobolectricHost;
import com.galsario.downloadactivity.ActivityDownMp3new;
import com.galsario.ly365.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	/**
	 * Shared by every test, so each lesson instance gets the same extras, those of lesson 2.
	 */
	private Intent lessonIntent;

	@Before
	public void tapSecondRow() {
		// Must run before any player is created, so the lesson's MediaPlayer also starts with a 0
		// duration and a 50 ms seek delay.
		RobolectricHost.idlePlayers();
		Business_Activity1 main = Robolectric.setupActivity(Business_Activity1.class);
		ListView list = main.findViewById(R.id.swyy_list);
		list.performItemClick(null, 1, 1);
		lessonIntent = shadowOf(main).getNextStartedActivity();
	}

	private Business_Activity2 openLesson() {
		return Robolectric.buildActivity(Business_Activity2.class, lessonIntent).setup().get();
	}

	private static String text(Business_Activity2 lesson, int id) {
		return ((TextView) lesson.findViewById(id)).getText().toString();
	}

	private static void tapBar(Business_Activity2 lesson, int position) {
		((GridView) lesson.findViewById(R.id.gvTopBar)).performItemClick(null, position, position);
	}

	private static String playLabel(Business_Activity2 lesson) {
		// Top-bar item 3 is the play button. Its label under itemText reads 朗读 when idle and 暂停
		// while playing.
		return (String) ((Map<?, ?>) ((GridView) lesson.findViewById(R.id.gvTopBar)).getAdapter().getItem(3)).get("itemText");
	}

	private static File mp3File() throws IOException {
		// Lesson 2's mp3, the file the lesson screen looks for. It is a short four-byte file, and
		// without playableMedia the shadow player has no media info for it, which the
		// unreadable-file test relies on.
		File mp3 = new File(ProjectUtils.getMp3SdPath(), "ms002.mp3");
		try (FileOutputStream os = new FileOutputStream(mp3)) {
			os.write(new byte[] { 'I', 'D', '3', 0 });
		}
		return mp3;
	}

	@Test
	public void tapOpensTheLessonInChineseAndTheListReopensAtIt() {
		Business_Activity2 lesson = openLesson();
		assertEquals("为什么应聘这份工作", text(lesson, R.id.qjkw_Title));
		assertTrue(text(lesson, R.id.qjkw_Text).startsWith("面试官：你为什么想来我们公司工作？"));

		// getIndexOfBookid keeps the row above the saved lesson in view.
		ListView list = Robolectric.setupActivity(Business_Activity1.class).findViewById(R.id.swyy_list);
		list.performItemClick(null, 6, 6);
		list = Robolectric.setupActivity(Business_Activity1.class).findViewById(R.id.swyy_list);
		// Tapping position 6 saves it as the current lesson, and the relaunched list reads it
		// back, so the first visible row is 6 - 1 = 5.
		assertEquals(5, list.getFirstVisiblePosition());
	}

	@Test
	public void topBarSwitchesTheText() {
		Business_Activity2 lesson = openLesson();
		tapBar(lesson, 1);
		assertTrue(text(lesson, R.id.qjkw_Text).startsWith("Interviewer: Why do you want"));
		tapBar(lesson, 2);
		// Bar positions 0, 1 and 2 select Chinese, English and both. In both, each English line is
		// followed by its Chinese line after a newline.
		assertTrue(text(lesson, R.id.qjkw_Text).contains("Interviewer: Why do you want to work for our company?\n面试官"));
		tapBar(lesson, 0);
		assertTrue(text(lesson, R.id.qjkw_Text).startsWith("面试官"));
	}

	@Test
	public void readPlaysPausesResumesAndResetsAtTheEnd() throws IOException {
		// With a 5000 ms duration, one second of looper time plays about a fifth, and the final
		// 5000 ms idle is enough to reach the end.
		RobolectricHost.playableMedia(5000);
		mp3File();
		Business_Activity2 lesson = openLesson();
		SeekBar bar = lesson.findViewById(R.id.SeekBar01);
		tapBar(lesson, 3);
		assertEquals("暂停", playLabel(lesson));
		// Idling the main looper for 1000 ms advances the shadow player and runs the screen's
		// queued bar updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(5000, bar.getMax());
		int playedTo = bar.getProgress();
		// The bar's own updates don't seek the player, so playback runs on without a stall.
		assertTrue(playedTo >= 900);

		tapBar(lesson, 3);
		assertEquals("朗读", playLabel(lesson));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// While paused, no updates move the bar, so it still shows the position reached at pause.
		assertEquals(playedTo, bar.getProgress());

		tapBar(lesson, 3);
		assertEquals("暂停", playLabel(lesson));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		// The remaining ~4000 ms finish playback, and completion resets the bar to 0 and the label
		// to 朗读.
		assertEquals(0, bar.getProgress());
		assertEquals("朗读", playLabel(lesson));
	}

	@Test
	public void missingMp3OffersTheDownloadScreen() {
		// mp3File is not called, so ms002.mp3 is absent and play asks before leaving for the
		// download screen.
		Business_Activity2 lesson = openLesson();
		tapBar(lesson, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该单元对应的mp3文件不存在，现在转到mp3下载界面？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's click handler runs via the main looper, so the looper is idled before
		// reading the started activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityDownMp3new.class.getName(),
				shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
		assertEquals("朗读", playLabel(lesson));
	}

	@Test
	public void unreadableMp3IsDeletedWithAMessage() throws IOException {
		File mp3 = mp3File();
		Business_Activity2 lesson = openLesson();
		tapBar(lesson, 3);
		// The lesson deletes the file it couldn't open, so a later tap takes the missing-file path
		// instead of failing on the same file again.
		assertFalse(mp3.exists());
		assertEquals("该mp3文件存在问题，不能朗读，将删除文件。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("朗读", playLabel(lesson));
	}

	private static void choose(Business_Activity2 lesson, int menuId, int item) {
		// Opens the menu's choice dialog for menuId and clicks the list entry at index item.
		lesson.onOptionsItemSelected(new RoboMenuItem(menuId));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void menuChoicesApplyAtOnceAndSurviveARestart() {
		ActivityController<Business_Activity2> controller = Robolectric.buildActivity(Business_Activity2.class, lessonIntent).setup();
		Business_Activity2 lesson = controller.get();
		TextView text = lesson.findViewById(R.id.qjkw_Text);
		choose(lesson, 1, 2);
		choose(lesson, 2, 3);
		choose(lesson, 3, 2);
		// Together the three choices give size 24, red text and a blue text panel. They apply to
		// the live views without recreating the activity.
		assertEquals(24f, text.getTextSize(), 0.01f);
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) lesson.findViewById(R.id.ll_text).getBackground()).getColor());
		// The first instance is fully destroyed, so the next one can only get the choices from the
		// saved settings.
		controller.pause().stop().destroy();

		lesson = openLesson();
		text = lesson.findViewById(R.id.qjkw_Text);
		assertEquals(24f, text.getTextSize(), 0.01f);
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) lesson.findViewById(R.id.ll_text).getBackground()).getColor());

		choose(lesson, 4, 4);
		// The background picture choice is applied to the scroll view at once and, as the next
		// open shows, saved as well.
		assertEquals(R.drawable.backgroud_red1, shadowOf(lesson.findViewById(R.id.scv_main).getBackground()).getCreatedFromResId());
		lesson = openLesson();
		assertEquals(R.drawable.backgroud_red1, shadowOf(lesson.findViewById(R.id.scv_main).getBackground()).getCreatedFromResId());
	}
}
