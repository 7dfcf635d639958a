/*
 * Checks the home screen. Each of its six buttons opens its screen, carrying grade 2, and every
 * screen except the practice tour finishes home. With no words saved, the practice button keeps
 * home in front and shows a toast. The header image follows the grade: one drawable for grade 2
 * and another for grade 1.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrePrimaryTest {

	@Test
	public void eachButtonOpensItsScreenWithTheGrade() throws Exception {
		App app = new App().copyWords();
		// One saved word lets the practice button open its tour instead of staying home.
		new DBHelper(app.app).openToWrite().insert12("again", "Grade2");
		int[] buttons = { R.id.wordtour, R.id.findandshoot, R.id.memorygame, R.id.bingo,
				R.id.practicewords, R.id.setting };
		Class<?>[] screens = { WordTour.class, FindandShootEasy.class, MemoryGameEasy.class,
				Bingo.class, PracticeWordTour.class, Settings.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh home screen is started for each button, because most taps finish it.
			PrePrimary home = (PrePrimary) app.start(PrePrimary.class, 2);
			assertEquals(R.drawable.primaryhead, shadowOf(home.grd.getDrawable()).getCreatedFromResId());
			Activity screen = app.tap(buttons[i]);
			assertEquals(screens[i], screen.getClass());
			assertEquals(2, screen.getIntent().getIntExtra("Grade", 0));
			// Only the practice tour keeps the home screen below it.
			assertEquals(buttons[i] != R.id.practicewords, home.isFinishing());
		}
		// Settings, the last screen opened, gets code 0 from home; the default of -1 makes a
		// missing extra fail.
		assertEquals(0, app.front().getIntent().getIntExtra("Setting", -1));
	}

	@Test
	public void practiceWordsWithNothingSavedStaysHome() {
		// No words are copied and none are saved, so the practice list is empty.
		App app = new App();
		PrePrimary home = (PrePrimary) app.start(PrePrimary.class, 1);
		assertEquals(R.drawable.grade1, shadowOf(home.grd.getDrawable()).getCreatedFromResId());
		// tap returns the same home instance, meaning no screen was started.
		assertEquals(home, app.tap(R.id.practicewords));
		assertFalse(home.isFinishing());
		assertEquals("No word is saved yet", ShadowToast.getTextOfLatestToast());
	}
}
