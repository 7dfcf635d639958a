/*
 * Checks the word tour and the practice tour. The tour speaks a word, spells it letter by letter,
 * then speaks it again. Next and previous step through the grade's table, and an n/total counter
 * tracks the position. A stored flag shuffles the order. Add saves the shown word for practice,
 * and a second tap removes it; the add image turns red while the word is saved. The practice tour
 * shows the saved words of both grades sorted, and it closes back to home when its last word is
 * removed.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordTourTest {

	static int image(ImageView view) {
		// The resource id the view's drawable was made from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void speaksSpellsAndSpeaksEachWordAgain() throws Exception {
		App app = new App().copyWords();
		List<String> words = app.words("tblWord");
		String first = words.get(0);
		WordTour tour = (WordTour) app.start(WordTour.class, 1);
		assertEquals(first, tour.animationtxt.getText().toString());
		assertEquals("1/" + words.size(), tour.nextprev.getText().toString());
		// At start the first word's sound is the only one played.
		assertEquals(Arrays.asList("_" + first), app.sounds());

		// The word ends at 400 ms; 800 ms later the spelled word starts and the letters follow.
		app.idle(1700);
		assertEquals(Arrays.asList("_" + first, "_" + first + "_spelled"), app.sounds());
		// At 1700 ms the spelled sound has played and only the first letter is shown.
		assertEquals(first.substring(0, 1), tour.animationtxt.getText().toString());
		app.idle(1200);
		// By 2900 ms every letter is shown, and by 3300 ms the word has sounded a third time.
		assertEquals(first, tour.animationtxt.getText().toString());
		app.idle(400);
		assertEquals(Arrays.asList("_" + first, "_" + first + "_spelled", "_" + first), app.sounds());

		app.tap(R.id.nextbtn);
		assertEquals(words.get(1), tour.animationtxt.getText().toString());
		assertEquals("2/" + words.size(), tour.nextprev.getText().toString());
		assertEquals("_" + words.get(1), app.sounds().get(3));
		app.tap(R.id.previousbtn);
		assertEquals(first, tour.animationtxt.getText().toString());
		assertEquals("1/" + words.size(), tour.nextprev.getText().toString());
		// Previous is disabled on the first word.
		assertFalse(tour.previous.isEnabled());
	}

	@Test
	public void randomOrderToursEveryWordShuffled() throws Exception {
		App app = new App().copyWords();
		// Sets song row 1 on, which this test expects to make the tour shuffle.
		new DBHelper(app.app).openToWrite().update_byID(1, "on");
		List<String> words = app.words("tblWordG2");
		WordTour tour = (WordTour) app.start(WordTour.class, 2);
		app.idle(400);
		List<String> shown = new ArrayList<>();
		shown.add(tour.animationtxt.getText().toString());
		// Steps until next is disabled, which happens on the last word.
		while (tour.next.isEnabled()) {
			app.tap(R.id.nextbtn);
			shown.add(tour.animationtxt.getText().toString());
		}
		assertEquals(words.size() + "/" + words.size(), tour.nextprev.getText().toString());
		// Same set and same size means that every word is shown exactly once; the last check asks
		// that the order differs from the table's.
		assertEquals(new HashSet<>(words), new HashSet<>(shown));
		assertEquals(words.size(), shown.size());
		assertNotEquals(words, shown);
	}

	@Test
	public void addSavesTheWordAndASecondAddRemovesIt() throws Exception {
		App app = new App().copyWords();
		List<String> words = app.words("tblWord");
		WordTour tour = (WordTour) app.start(WordTour.class, 1);
		assertEquals(R.drawable.whitebtnbutton_style, image(tour.add));
		app.tap(R.id.addbtn);
		assertEquals(Arrays.asList(words.get(0)), app.saved());
		assertEquals(R.drawable.redbutton_style, image(tour.add));
		app.tap(R.id.addbtn);
		assertEquals(Collections.emptyList(), app.saved());
		assertEquals(R.drawable.whitebtnbutton_style, image(tour.add));
	}

	@Test
	public void practiceToursTheSavedWordsSortedAndAddRemovesTheWordShown() throws Exception {
		App app = new App();
		DBHelper db = new DBHelper(app.app).openToWrite();
		// Three words saved across two grades are shown together, sorted: again, many, were.
		db.insert12("were", "Grade1");
		db.insert12("again", "Grade1");
		db.insert12("many", "Grade2");
		PracticeWordTour tour = (PracticeWordTour) app.start(PracticeWordTour.class, 1);
		app.idle(500);
		assertEquals("again", tour.animationtxt.getText().toString());
		assertEquals("1/3", tour.nextprev.getText().toString());
		assertEquals(R.drawable.redbutton_style, image(tour.add));
		app.idle(400);
		app.tap(R.id.nextbtn);
		assertEquals("2/3", tour.nextprev.getText().toString());
		app.idle(500);
		assertEquals("many", tour.animationtxt.getText().toString());
		app.tap(R.id.addbtn);
		// Add on the shown word "many" removes it; the others stay, in the order they were saved.
		assertEquals(Arrays.asList("were", "again"), app.saved());
		assertEquals(R.drawable.whitebtnbutton_style, image(tour.add));
		app.tap(R.id.addbtn);
		// A second add saves "many" again.
		assertTrue(app.saved().contains("many"));
		// Both cursors the tour holds are closed by this point.
		assertTrue(tour.curgrade.isClosed());
		assertTrue(tour.curgradechk.isClosed());
		// Home opens the home screen and finishes the tour.
		assertEquals(PrePrimary.class, app.tap(R.id.homebtn).getClass());
		assertTrue(tour.isFinishing());
	}

	@Test
	public void practiceClosesWhenItsLastWordIsRemoved() throws Exception {
		App app = new App();
		// A single saved word, so removing it leaves the practice list empty.
		new DBHelper(app.app).openToWrite().insert12("again", "Grade1");
		Activity home = app.start(PrePrimary.class, 1);
		app.tap(R.id.practicewords);
		app.tap(R.id.addbtn);
		assertEquals(Collections.emptyList(), app.saved());
		// Turning the device builds the screen again, now with no saved word.
		app.stack.peek().recreate();
		// The rebuilt tour finds no words and finishes, so follow pops it and brings back the same
		// home instance below it.
		assertSame(home, app.follow());
	}
}
