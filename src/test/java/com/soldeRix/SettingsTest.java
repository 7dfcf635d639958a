/*
 * Checks the settings screen. button2 flips the random flag, kept as the second song value, and
 * its ON/OFF label. Done stores the chosen grade as the fourth value and opens the caller named by
 * the Setting code, with that grade. Back restores the random flag as it was on entry and returns
 * to the caller.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Starts Settings as a caller would, with the current grade and the caller's code.
	 */
	static Settings open(App app, int grade, int code) {
		return (Settings) app.start(Settings.class,
				new Intent(app.app, Settings.class).putExtra("Grade", grade).putExtra("Setting", code));
	}

	@Test
	public void randomToggleFlipsTheStoredFlag() {
		App app = new App();
		Settings settings = open(app, 1, 0);
		assertEquals("OFF", settings.random.getText().toString());
		app.tap(R.id.button2);
		assertEquals("on", app.song().get(1));
		assertEquals("ON", settings.random.getText().toString());
		app.tap(R.id.button2);
		assertEquals("off", app.song().get(1));
		assertEquals("OFF", settings.random.getText().toString());
	}

	@Test
	public void doneStoresTheGradeAndReturnsToTheCaller() throws Exception {
		App app = new App().copyWords();
		// codes[i] must open callers[i]: 0 home, 1 word tour, 4 Bingo, 21 and 22 the Find and
		// Shoot levels, 31 and 32 the Memory Game levels.
		int[] codes = { 0, 1, 4, 21, 22, 31, 32 };
		Class<?>[] callers = { PrePrimary.class, WordTour.class, Bingo.class, FindandShootEasy.class,
				FindandShootHard.class, MemoryGameEasy.class, MemoryGameHard.class };
		for (int i = 0; i < codes.length; i++) {
			// The grade alternates 1, 2, 1, …, and each screen opens with the other grade. For i =
			// 1, Settings opens with grade 1, grade2 is tapped, and WordTour must receive 2 with
			// the fourth value "off".
			int grade = i % 2 == 0 ? 1 : 2;
			open(app, 3 - grade, codes[i]);
			app.tap(grade == 1 ? R.id.grade1 : R.id.grade2);
			Activity caller = app.tap(R.id.done);
			assertEquals(callers[i], caller.getClass());
			assertEquals(grade, caller.getIntent().getIntExtra("Grade", 0));
			assertEquals(grade == 1 ? "on" : "off", app.song().get(3));
		}
	}

	@Test
	public void backPutsBackTheRandomFlagAndReturns() throws Exception {
		App app = new App().copyWords();
		open(app, 1, 1);
		app.tap(R.id.button2);
		assertEquals("on", app.song().get(1));
		// Back undoes the toggle made on this screen, and code 1 sends it to WordTour with the
		// grade it came with.
		app.back();
		assertEquals("off", app.song().get(1));
		assertEquals(WordTour.class, app.front().getClass());
		assertEquals(1, app.front().getIntent().getIntExtra("Grade", 0));
	}
}
