/*
 * Checks both Find and Shoot levels, which use three buttons on easy and five on hard. The game
 * calls the grade table's words in table order, and a wrong tap plays a miss sound without moving
 * the word. The right tap disables every button until the next word is shown. After the last word
 * the round starts again at the first. Each level's level button opens the other level with the
 * same grade. Settings receives the grade and a per-level code. Shared helpers take the level
 * class and its button count.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindandShootTest {

	/**
	 * Easy uses only the first three ids, so every helper indexes this array up to a given count.
	 */
	static final int[] BUTTONS = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5 };

	/** The index of the button that shows the word, checking that only one does. */
	static int find(Activity game, int buttons, String word) {
		int found = -1;
		for (int i = 0; i < buttons; i++) {
			if (((Button) game.findViewById(BUTTONS[i])).getText().toString().equals(word)) {
				// A second match fails here, so the word must be on exactly one of the counted
				// buttons.
				assertEquals(-1, found);
				found = i;
			}
		}
		assertTrue(word + " is on no button", found >= 0);
		return found;
	}

	/** Plays the first two words: a wrong tap, then the right one, then the next word. */
	static void play(Class<? extends Activity> level, int buttons, int grade, String table)
			throws Exception {
		App app = new App().copyWords();
		List<String> words = app.words(table);
		Activity game = app.start(level, grade);
		app.idle(2000);
		List<String> sounds = app.sounds();
		// After 2 s the newest two sounds are the prompt and the table's first word, so calls
		// start at index 0.
		assertEquals(Arrays.asList("clickon", "_" + words.get(0)), sounds.subList(sounds.size() - 2, sounds.size()));

		int right = find(game, buttons, words.get(0));
		// (right + 1) % buttons is always a wrong button; for example, right 2 of 3 wraps to 0.
		app.tap(BUTTONS[(right + 1) % buttons]);
		assertTrue(app.sounds().contains("string"));
		app.idle(1500);
		// The word is still on the same button, so a miss does not redeal.
		assertEquals(right, find(game, buttons, words.get(0)));

		app.tap(BUTTONS[right]);
		assertTrue(app.sounds().contains("gun"));
		// After the hit no button takes taps; 1500 ms later the second word is dealt and all are
		// enabled again.
		for (int i = 0; i < buttons; i++) {
			assertFalse(game.findViewById(BUTTONS[i]).isEnabled());
		}
		app.idle(1500);
		find(game, buttons, words.get(1));
		for (int i = 0; i < buttons; i++) {
			assertTrue(game.findViewById(BUTTONS[i]).isEnabled());
		}
	}

	/** The level button opens the other level, and settings opens Settings with the code. */
	static void switches(Class<? extends Activity> level, Class<? extends Activity> other, int code)
			throws Exception {
		App app = new App().copyWords();
		app.start(level, 1);
		// The tap is on the view with id easy, whichever level is in front.
		Activity next = app.tap(R.id.easy);
		assertEquals(other, next.getClass());
		assertEquals(1, next.getIntent().getIntExtra("Grade", 0));
		// Starts a new screen with grade 2 so that the grade Settings receives cannot come from
		// the first start.
		app.start(level, 2);
		Activity settings = app.tap(R.id.setting);
		assertEquals(Settings.class, settings.getClass());
		assertEquals(2, settings.getIntent().getIntExtra("Grade", 0));
		assertEquals(code, settings.getIntent().getIntExtra("Setting", 0));
	}

	@Test
	public void easyCallsAWordAndGoesOnWhenItIsFound() throws Exception {
		play(FindandShootEasy.class, 3, 1, "tblWord");
	}

	@Test
	public void hardCallsAWordAndGoesOnWhenItIsFound() throws Exception {
		play(FindandShootHard.class, 5, 2, "tblWordG2");
	}

	@Test
	public void easySwitchesToHardAndOpensSettings() throws Exception {
		switches(FindandShootEasy.class, FindandShootHard.class, 21);
	}

	@Test
	public void hardSwitchesToEasyAndOpensSettings() throws Exception {
		switches(FindandShootHard.class, FindandShootEasy.class, 22);
	}

	/**
	 * Answers every word of grade 1 in turn, then checks that the next round calls the first word
	 * again; gives back the buttons the called word landed on.
	 */
	static Set<Integer> playAll(Class<? extends Activity> level, int buttons) throws Exception {
		App app = new App().copyWords();
		List<String> words = app.words("tblWord");
		Activity game = app.start(level, 1);
		app.idle(2000);
		Set<Integer> places = new HashSet<>();
		// Every word of the table is tapped in order, with 1500 ms for the next one to be dealt.
		for (String word : words) {
			int right = find(game, buttons, word);
			places.add(right);
			app.tap(BUTTONS[right]);
			app.idle(1500);
		}
		// After the last word the first word is back on the board, and its sound plays 2 s later.
		find(game, buttons, words.get(0));
		app.idle(2000);
		List<String> sounds = app.sounds();
		assertEquals("_" + words.get(0), sounds.get(sounds.size() - 1));
		return places;
	}

	@Test
	public void bothLevelsGoRoundFromTheLastWordAndUseEveryButton() throws Exception {
		// A set of size three or five means that every button held the called word at least once
		// over the whole table.
		assertEquals(3, playAll(FindandShootEasy.class, 3).size());
		assertEquals(5, playAll(FindandShootHard.class, 5).size());
	}
}
