/*
 * Checks the splash screen. On a fresh install it waits for a touch and then opens the grade
 * choice. With a grade already stored in the song table, it opens home with that grade at once,
 * and no other screen follows.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void freshInstallGoesOnToSelectGradeAfterATouch() throws Exception {
		App app = new App();
		app.start(SplashScreen.class, 0);
		assertEquals(SplashScreen.class, app.front().getClass());
		assertEquals(SelectGrade.class, app.touch().getClass());
	}

	@Test
	public void chosenGradeOpensTheHomeScreen() throws Exception {
		App app = new App();
		DBHelper db = new DBHelper(app.app).openToWrite();
		// Rows 2 and 3 set to off are the stored state from which this test expects home with
		// grade 2.
		db.update_byID(2, "off");
		db.update_byID(3, "off");
		Activity home = app.start(SplashScreen.class, 0);
		assertEquals(PrePrimary.class, home.getClass());
		assertEquals(2, home.getIntent().getIntExtra("Grade", 0));
		// No other screen follows once the splash wait would have ended.
		assertSame(home, app.await());
	}
}
