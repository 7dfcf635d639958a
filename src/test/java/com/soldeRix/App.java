package com.soldeRix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app's screens in Robolectric as Android would: every Intent that a screen starts is
 * built into the started activity, a finishing screen is destroyed, and the screen below comes
 * back when the one in front finishes alone. Every sound gets a duration, as on a device.
 */
class App {
	final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	final Application app = RuntimeEnvironment.getApplication();
	final List<ShadowMediaPlayer> players = new ArrayList<>();

	App() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** Copies the word database, as SelectGrade does on first use; the games read it. */
	App copyWords() throws IOException {
		new DataBaseHelper(app).createDataBase();
		return this;
	}

	Activity start(Class<? extends Activity> screen, Intent intent) {
		stack.push(Robolectric.buildActivity(screen, intent).setup());
		return follow();
	}

	Activity start(Class<? extends Activity> screen, int grade) {
		return start(screen, new Intent(app, screen).putExtra("Grade", grade));
	}

	Activity front() {
		return stack.peek().get();
	}

	/** Builds each started screen, then drops finished ones. Returns the screen in front. */
	@SuppressWarnings("unchecked")
	Activity follow() {
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			ActivityController<? extends Activity> top = stack.peek();
			top.pause().stop();
			if (top.get().isFinishing()) {
				stack.pop().destroy();
			}
			try {
				Class<? extends Activity> screen = (Class<? extends Activity>) Class
						.forName(next.getComponent().getClassName());
				stack.push(Robolectric.buildActivity(screen, next).setup());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		if (front().isFinishing() && stack.size() > 1) {
			stack.pop().pause().stop().destroy();
			stack.peek().restart().resume();
		}
		return front();
	}

	/** The words of a table of the word database, in table order. */
	List<String> words(String table) {
		List<String> words = new ArrayList<>();
		SQLiteDatabase db = app.openOrCreateDatabase("dbSightWordsSecond.sqlite", 0, null);
		try (Cursor cursor = db.rawQuery("SELECT Word FROM " + table, null)) {
			while (cursor.moveToNext()) {
				words.add(cursor.getString(0));
			}
		}
		db.close();
		return words;
	}

	/** The values of DBHelper's table song, in id order. */
	List<String> song() {
		List<String> rows = new ArrayList<>();
		Cursor cursor = new DBHelper(app).openToRead().queueAllsong();
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(0));
		}
		return rows;
	}

	/** The words saved for practice. */
	List<String> saved() {
		List<String> words = new ArrayList<>();
		Cursor cursor = new DBHelper(app).openToRead().queueAllPracticeWords();
		while (cursor.moveToNext()) {
			words.add(cursor.getString(0));
		}
		return words;
	}

	/** Names of the sounds played so far, in order. */
	List<String> sounds() {
		List<String> names = new ArrayList<>();
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() != 0) {
				names.add(app.getResources().getResourceEntryName(player.getSourceResId()));
			}
		}
		return names;
	}

	/** Lets the main looper's clock run, as time passes on a device. */
	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Clicks the view of the screen in front and follows the screens it starts. */
	Activity tap(int id) {
		View view = front().findViewById(id);
		if (!view.isShown() || !view.isEnabled() || !view.performClick()) {
			throw new AssertionError("no tap on " + app.getResources().getResourceEntryName(id));
		}
		idle(0);
		return follow();
	}

	/** Touches the splash screen and waits for its thread to open the next screen. */
	Activity touch() throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		front().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		return await();
	}

	/** Waits up to 5 s for a screen that another thread opens, as the splash thread does. */
	Activity await() throws InterruptedException {
		Activity shown = front();
		for (int i = 0; i < 50 && front() == shown; i++) {
			Thread.sleep(100);
			idle(0);
			follow();
		}
		return front();
	}

	void back() {
		front().onBackPressed();
		idle(0);
		follow();
	}
}
