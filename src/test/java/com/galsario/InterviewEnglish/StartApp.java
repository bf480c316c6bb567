package com.galsario.InterviewEnglish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsario.RobolectricHost;
import com.galsario.downloadactivity.ActivityDownMp3new;
import com.galsario.downservice.DownServiceNew;
import com.galsario.ly365.R;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: launches Business_Activity1 and prints the
 * lesson list; with -Dlesson=N it then taps row N and prints the lesson screen, and with
 * -Ddownload=N,M it downloads those rows' mp3s. Left out of the test suite; the README gives the
 * commands.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws InterruptedException {
		Business_Activity1 main = Robolectric.setupActivity(Business_Activity1.class);
		ListView list = main.findViewById(R.id.swyy_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(text(row, R.id.BookID) + " | " + text(row, R.id.CN_title) + " | " + text(row, R.id.EN_title));
		}
		String lesson = System.getProperty("lesson");
		if (lesson != null) {
			RobolectricHost.playableMedia(0);
			int position = Integer.parseInt(lesson) - 1;
			list.performItemClick(null, position, position);
			Intent intent = shadowOf(main).getNextStartedActivity();
			Business_Activity2 screen = Robolectric.buildActivity(Business_Activity2.class, intent).setup().get();
			System.out.println(text(screen.getWindow().getDecorView(), R.id.qjkw_Title));
			System.out.println(text(screen.getWindow().getDecorView(), R.id.qjkw_Text));
		}
		String download = System.getProperty("download");
		if (download != null) {
			download(main, download.split(","));
		}
	}

	/** Ticks the given rows on the download screen and runs the download that it starts. */
	private static void download(Business_Activity1 main, String[] rows) throws InterruptedException {
		// The run's own award pays for the lessons; the offers stand-in grants nothing.
		PointsManager.getInstance(main).awardPoints(10 * rows.length);
		shadowOf(main).clickMenuItem(1);
		ActivityDownMp3new screen = Robolectric.buildActivity(ActivityDownMp3new.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = screen.findViewById(R.id.down_list);
		for (String row : rows) {
			list.getAdapter().getView(Integer.parseInt(row) - 1, null, list).findViewById(R.id.chbSelect).performClick();
		}
		View button = screen.findViewById(R.id.download_btn);
		button.performClick();
		Robolectric.buildService(DownServiceNew.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
		RobolectricHost.idleUntil(button::isEnabled);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(text(row, R.id.BookID) + " | " + text(row, R.id.tv_size) + " | " + text(row, R.id.tv_downstate));
		}
		System.out.println(text(screen.getWindow().getDecorView(), R.id.tv_count) + "  " + text(screen.getWindow().getDecorView(), R.id.tv_points));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
