/*
 * Checks the grade choice. The first start copies the word database, with 80 grade-1 words and 68
 * grade-2 words. Each grade button opens home with its grade and stores the choice in the fourth
 * value of the song table. A later start reads that value and opens home straight away with the
 * stored grade.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectGradeTest {

	@Test
	public void firstUseCopiesTheWordsAndGradeOneIsStored() {
		App app = new App();
		// With no database before the start, the copy checked below must come from the grade
		// screen itself.
		assertFalse(app.app.getDatabasePath("dbSightWordsSecond.sqlite").exists());
		app.start(SelectGrade.class, 0);
		assertEquals(80, app.words("tblWord").size());
		assertEquals(68, app.words("tblWordG2").size());

		Activity home = app.tap(R.id.preprimary1);
		assertEquals(PrePrimary.class, home.getClass());
		assertEquals(1, home.getIntent().getIntExtra("Grade", 0));
		// Grade 1 leaves the fourth song value "on"; grade 2 at the next test leaves it "off".
		assertEquals(Arrays.asList("on", "off", "off", "on"), app.song());
	}

	@Test
	public void gradeTwoIsStoredAndLaterLaunchesSkipTheChoice() {
		App app = new App();
		app.start(SelectGrade.class, 0);
		Activity home = app.tap(R.id.primary1);
		assertEquals(2, home.getIntent().getIntExtra("Grade", 0));
		assertEquals(Arrays.asList("on", "off", "off", "off"), app.song());

		// A new harness on the same application and database acts as a later launch.
		App later = new App();
		home = later.start(SelectGrade.class, 0);
		assertEquals(PrePrimary.class, home.getClass());
		assertEquals(2, home.getIntent().getIntExtra("Grade", 0));
	}
}
