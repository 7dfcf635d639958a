/*
 * Checks both Memory Game levels, with six cards on easy and twelve on hard. Card i is the cover
 * COVERS[i] shown over the hidden word WORDS[i], and each word lies on exactly two cards. A
 * matching pair leaves the board, and a wrong pair turns face down again. Clearing the board plays
 * clapping and deals a fresh covered board. Quick taps on a wrong pair lock the other covers until
 * the pair is covered again. The level button switches level and keeps the grade, and the easy
 * level deals five distinct pairings.
 */
package com.soldeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

	/**
	 * Word buttons by card index; WORDS[i] belongs with COVERS[i].
	 */
	static final int[] WORDS = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
			R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12 };
	static final int[] COVERS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10,
			R.id.button11, R.id.button12 };

	/** The places of each word on a covered board, checking that each word is on two of them. */
	static List<List<Integer>> board(Activity game, int cards) {
		// LinkedHashMap keeps pairs in order of first position, so equal layouts give equal lists
		// and can be compared in a set.
		Map<String, List<Integer>> places = new LinkedHashMap<>();
		for (int i = 0; i < cards; i++) {
			assertEquals(View.VISIBLE, game.findViewById(COVERS[i]).getVisibility());
			assertEquals(View.GONE, game.findViewById(WORDS[i]).getVisibility());
			String word = ((Button) game.findViewById(WORDS[i])).getText().toString();
			places.computeIfAbsent(word, w -> new ArrayList<>()).add(i);
		}
		// Six cards must give three words, each on two places, and twelve cards must give six.
		assertEquals(cards / 2, places.size());
		for (List<Integer> pair : places.values()) {
			assertEquals(2, pair.size());
		}
		// Only positions are returned, not words, so two deals with different words in the same
		// places give the same value.
		return new ArrayList<>(places.values());
	}

	/**
	 * The 700 ms wait lets a wrong pair turn back, or a match be removed, before the next step.
	 */
	static void pick(App app, int first, int second) {
		app.tap(COVERS[first]);
		app.tap(COVERS[second]);
		app.idle(700);
	}

	static void play(Class<? extends Activity> level, int cards) throws Exception {
		App app = new App().copyWords();
		Activity game = app.start(level, 1);
		List<List<Integer>> pairs = board(game, cards);

		// a and b are the first cards of two different pairs, so they never match; both end
		// covered again.
		int a = pairs.get(0).get(0), b = pairs.get(1).get(0);
		pick(app, a, b);
		for (int card : new int[] { a, b }) {
			assertEquals(View.VISIBLE, game.findViewById(COVERS[card]).getVisibility());
			assertEquals(View.GONE, game.findViewById(WORDS[card]).getVisibility());
		}

		for (int p = 0; p < pairs.size() - 1; p++) {
			pick(app, pairs.get(p).get(0), pairs.get(p).get(1));
			for (int card : pairs.get(p)) {
				// A matched card shows neither part: its cover is GONE and its word INVISIBLE.
				assertEquals(View.GONE, game.findViewById(COVERS[card]).getVisibility());
				assertEquals(View.INVISIBLE, game.findViewById(WORDS[card]).getVisibility());
			}
		}
		List<Integer> last = pairs.get(pairs.size() - 1);
		pick(app, last.get(0), last.get(1));
		// The last pair clears the board and plays clapping; 300 ms later board() finds a full
		// covered board with valid pairs.
		assertTrue(app.sounds().contains("clapping"));
		app.idle(300);
		board(game, cards);
	}

	/** A wrong pair picked quickly: the covers wait until it is face down again. */
	static void quickWrongPair(Class<? extends Activity> level, int cards) throws Exception {
		App app = new App().copyWords();
		Activity game = app.start(level, 1);
		List<List<Integer>> pairs = board(game, cards);
		int a = pairs.get(0).get(0), b = pairs.get(1).get(0);
		// The second card of a's pair, which should be locked while the wrong pair is shown.
		View other = game.findViewById(COVERS[pairs.get(0).get(1)]);
		app.tap(COVERS[a]);
		app.idle(300);
		app.tap(COVERS[b]);
		// At 500 ms after the second tap b's word still shows and the other cover is disabled.
		// After 200 ms more, 700 ms in all, b is covered and the other cover is enabled again.
		app.idle(500);
		assertEquals(View.VISIBLE, game.findViewById(WORDS[b]).getVisibility());
		assertFalse(other.isEnabled());
		app.idle(200);
		assertEquals(View.VISIBLE, game.findViewById(COVERS[b]).getVisibility());
		assertTrue(other.isEnabled());
	}

	static void switches(Class<? extends Activity> level, Class<? extends Activity> other)
			throws Exception {
		App app = new App().copyWords();
		app.start(level, 2);
		// Starting with grade 2 checks that the grade is passed on and not taken from a default.
		Activity next = app.tap(R.id.easy);
		assertEquals(other, next.getClass());
		assertEquals(2, next.getIntent().getIntExtra("Grade", 0));
	}

	@Test
	public void easyPairsVanishWrongPairsTurnBackAndAClearedBoardIsDealtAgain() throws Exception {
		play(MemoryGameEasy.class, 6);
	}

	@Test
	public void hardPairsVanishWrongPairsTurnBackAndAClearedBoardIsDealtAgain() throws Exception {
		play(MemoryGameHard.class, 12);
	}

	@Test
	public void bothLevelsKeepTheCoversShutWhileAQuickWrongPairIsShown() throws Exception {
		quickWrongPair(MemoryGameEasy.class, 6);
		quickWrongPair(MemoryGameHard.class, 12);
	}

	@Test
	public void easySwitchesToHard() throws Exception {
		switches(MemoryGameEasy.class, MemoryGameHard.class);
	}

	@Test
	public void hardSwitchesToEasy() throws Exception {
		switches(MemoryGameHard.class, MemoryGameEasy.class);
	}

	/** Cases 3 and 4 pair the same places, so six layouts make five pairings; case 5 is the fifth. */
	@Test
	public void easyDealsEveryBoardLayout() throws Exception {
		App app = new App().copyWords();
		MemoryGameEasy game = (MemoryGameEasy) app.start(MemoryGameEasy.class, 1);
		Set<List<List<Integer>>> layouts = new HashSet<>();
		for (int deal = 0; deal < 60; deal++) {
			// Calls the deal directly on the running screen with grade 1's table and database
			// fields, recording the position pattern of each board.
			game.AccessDatabase(game.Grade1tb, game.Grade1db);
			layouts.add(board(game, 6));
		}
		// Sixty deals are expected to reach all five pairings and no more.
		assertEquals(5, layouts.size());
	}
}
