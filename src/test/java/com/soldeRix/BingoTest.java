/*
 * Checks the Bingo screen through the App harness. A board of 16 distinct grade-1 words is dealt,
 * and a word is called with a prompt sound followed by its own sound. Wrong taps are counted, and
 * a found word's button is disabled. A cleared board shows a bingo toast, plays clapping and
 * resets the timer, the count and the buttons. The settings and home buttons open their screens,
 * carrying the grade. Helpers read the newest sounds and find a board button by its text.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BingoTest {

	/**
	 * The sixteen board buttons, in the order both the board scan and button() search them.
	 */
	static final int[] BOARD = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
			R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13,
			R.id.btn14, R.id.btn15, R.id.btn16 };

	/** The word called last: the prompt, then the word's own sound. */
	static String called(App app) {
		// App.sounds lists resource names in the order the players were made, so the last two
		// entries are the newest call.
		List<String> sounds = app.sounds();
		assertEquals("clickon", sounds.get(sounds.size() - 2));
		// The word sound's name is the word behind a "_" prefix, as the repeat check below shows;
		// substring(1) drops it, so "_were" gives "were".
		return sounds.get(sounds.size() - 1).substring(1);
	}

	static Button button(Activity bingo, String word) {
		// Returns the first match; words on the board are distinct, as the first test asserts, so
		// that match is the only one.
		for (int id : BOARD) {
			Button button = (Button) bingo.findViewById(id);
			if (button.getText().toString().equals(word)) {
				return button;
			}
		}
		throw new AssertionError(word + " is not on the board");
	}

	static String text(Activity bingo, int id) {
		return ((android.widget.TextView) bingo.findViewById(id)).getText().toString();
	}

	@Test
	public void foundWordsAreMarkedWrongTapsCountAndAClearedBoardIsBingo() throws Exception {
		App app = new App().copyWords();
		List<String> words = app.words("tblWord");
		Activity bingo = app.start(Bingo.class, 1);
		Set<String> board = new HashSet<>();
		for (int id : BOARD) {
			board.add(((Button) bingo.findViewById(id)).getText().toString());
		}
		// Sixteen texts in a set means no word appears twice on the board.
		assertEquals(16, board.size());
		assertTrue(words.containsAll(board));
		assertEquals("Time: 0", text(bingo, R.id.time));

		// Two seconds let the game make its first call; the timer then reads 2, so it counts whole
		// seconds.
		app.idle(2000);
		String word = called(app);
		assertEquals("Time: 2", text(bingo, R.id.time));
		// Any word but the called one forces a wrong tap; with 16 distinct words one always
		// exists.
		String other = board.stream().filter(w -> !w.equals(word)).findFirst().get();
		app.tap(button(bingo, other).getId());
		assertEquals("Incorrect: 1", text(bingo, R.id.incorrect));
		assertEquals("string", app.sounds().get(app.sounds().size() - 1));

		app.tap(R.id.repeat);
		assertEquals("_" + word, app.sounds().get(app.sounds().size() - 1));

		Set<String> found = new HashSet<>();
		String next = word;
		// Each round taps the called word and checks that its button is disabled; found.add
		// failing would mean a word was called twice. No call is awaited after the sixteenth word.
		for (int i = 0; i < 16; i++) {
			assertTrue(found.add(next));
			app.tap(button(bingo, next).getId());
			assertFalse(button(bingo, next).isEnabled());
			assertTrue(app.sounds().contains("gun"));
			if (i < 15) {
				app.idle(3500);
				next = called(app);
				assertFalse(found.contains(next));
			}
		}
		assertEquals(board, found);
		// The toast's image is checked by the drawable resource it was made from.
		ImageView image = ShadowToast.getLatestToast().getView().findViewById(R.id.image1);
		assertEquals(R.drawable.bingo, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Clapping follows the toast after 500 ms, and 2500 ms later the board is playable again
		// from zero.
		app.idle(500);
		assertEquals("clapping", app.sounds().get(app.sounds().size() - 1));
		app.idle(2500);
		assertEquals("Time: 0", text(bingo, R.id.time));
		assertEquals("Incorrect: 0", text(bingo, R.id.incorrect));
		for (int id : BOARD) {
			assertTrue(bingo.findViewById(id).isEnabled());
		}
	}

	@Test
	public void settingsOpensSettingsWithCodeFourAndHomeOpensTheHomeScreen() throws Exception {
		App app = new App().copyWords();
		app.start(Bingo.class, 2);
		Activity settings = app.tap(R.id.setting);
		assertEquals(Settings.class, settings.getClass());
		assertEquals(4, settings.getIntent().getIntExtra("Setting", 0));
		assertEquals(2, settings.getIntent().getIntExtra("Grade", 0));
		// Bingo is started again because Settings is in front after the first tap.
		app.start(Bingo.class, 2);
		assertEquals(PrePrimary.class, app.tap(R.id.homebtn).getClass());
	}
}
