package com.galsario.InterviewEnglish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsario.RobolectricHost;
import com.galsario.ly365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: launches Business_Activity1 and prints the
 * lesson list; with -Dlesson=N it then taps row N and prints the lesson screen. Left out of the
 * test suite; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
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
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
