/*
 * Plays a match-the-pairs game whose picks pass through DBHelper's table. Open reveals a word and
 * inserts it, and DatabaseQueall reads the table back and judges only when it holds two rows,
 * deleting them once they are judged. btns and covers pair by index, so ButtonDisab and NotEqual
 * find a word's buttons by their text and act on the cover at the same index. One Handler times
 * the board: a matched pair hides after 500 ms, a wrong pair turns back and the covers re-enable
 * after 700 ms, and after the sixth match a new board is dealt at 1000 ms. mp holds the current
 * sound, which stop releases before the next.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The hard memory game: twelve covers over six pairs of words. The picks are stored in DBHelper's
 * message table as in MemoryGameEasy; a matching pair vanishes, a wrong pair turns back, and six
 * matches clap and deal a new board.
 */
public class MemoryGameHard extends Activity implements View.OnClickListener, AdListener {

	private static final String LOG_TAG = "Sight Words";
	/**
	 * Same database file name that DataBaseHelper copies from assets.
	 */
	private static String DB_NAME = "dbSightWordsSecond.sqlite";
	/**
	 * check is the word last revealed; firstPick and secondPick are fields so the 500 ms match
	 * runnable can read firstPick after DatabaseQueall returns.
	 */
	String check, firstPick, secondPick;
	ImageView hardlevel;
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12;
	ImageView button1, button2, button3, button4, button5, button6, button7, button8, button9,
			button10, button11, button12, hButton, grd, setting;
	Button[] btns;
	ImageView[] covers;
	SQLiteDatabase db;
	/**
	 * myDB is replaced by a new DBHelper for each insert and each read, and closed after each.
	 */
	DBHelper myDB;
	Cursor c, cur1;
	/**
	 * Sms1 holds the stored picks in cursor order and is rebuilt on every judgement.
	 */
	public ArrayList<String> Sms1;
	/**
	 * pickCount is the number of stored picks after an insert; oldPickCount counts the rows left
	 * from an earlier run.
	 */
	int grade, pickCount, oldPickCount, dbWordCount;
	Bundle bundle;
	MediaPlayer mp;
	String Sms;
	/**
	 * Matched pairs on the current board, from 0 to 6; it is reset only when a new board is dealt.
	 */
	int matchCount = 0;
	String Grade1tb = "SELECT * FROM tblWord";
	String Grade2tb = "SELECT * FROM tblWordG2";
	/**
	 * LIMIT 6 gives six words, each placed twice on the twelve buttons.
	 */
	String Grade1db = "SELECT * FROM tblWord ORDER BY Random()LIMIT 6";
	String Grade2db = "SELECT * FROM tblWordG2 ORDER BY Random()LIMIT 6";
	/**
	 * Sent to Settings as the "Setting" extra.
	 */
	int settingType = 32;
	private String songply;
	private int res;
	LinearLayout layout;
	Handler handler;
	// Marks the pending re-enable of the covers, so a newer tap can replace it.
	Object enableToken = new Object();
	AdView adView;
	ArrayList<String> dbwords;
	String wordlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.memorygamehard);

		// This image, found by R.id.easy, switches to the easy game.
		hardlevel = (ImageView) findViewById(R.id.easy);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		btn5 = (Button) findViewById(R.id.btn5);
		btn6 = (Button) findViewById(R.id.btn6);
		btn7 = (Button) findViewById(R.id.btn7);
		btn8 = (Button) findViewById(R.id.btn8);
		btn9 = (Button) findViewById(R.id.btn9);
		btn10 = (Button) findViewById(R.id.btn10);
		btn11 = (Button) findViewById(R.id.btn11);
		btn12 = (Button) findViewById(R.id.btn12);

		button1 = (ImageView) findViewById(R.id.button1);
		button2 = (ImageView) findViewById(R.id.button2);
		button3 = (ImageView) findViewById(R.id.button3);
		button4 = (ImageView) findViewById(R.id.button4);
		button5 = (ImageView) findViewById(R.id.button5);
		button6 = (ImageView) findViewById(R.id.button6);
		button7 = (ImageView) findViewById(R.id.button7);
		button8 = (ImageView) findViewById(R.id.button8);
		button9 = (ImageView) findViewById(R.id.button9);
		button10 = (ImageView) findViewById(R.id.button10);
		button11 = (ImageView) findViewById(R.id.button11);
		button12 = (ImageView) findViewById(R.id.button12);

		hButton = (ImageView) findViewById(R.id.homebtn);
		grd = (ImageView) findViewById(R.id.grade);
		setting = (ImageView) findViewById(R.id.setting);

		// Cover i lies over word button i.
		btns = new Button[] { btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10,
				btn11, btn12 };
		covers = new ImageView[] { button1, button2, button3, button4, button5, button6,
				button7, button8, button9, button10, button11, button12 };

		/*
		 * Get Value from previous activity
		 */
		try {
			bundle = getIntent().getExtras();
			grade = bundle.getInt("Grade");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// stop() releases this player on the first tap; afterwards mp is either null or the player
		// last created.
		mp = new MediaPlayer();

		hardlevel.setOnClickListener(this);
		for (int x = 0; x < covers.length; x++) {
			covers[x].setOnClickListener(this);
		}
		hButton.setOnClickListener(this);
		setting.setOnClickListener(this);

		// Set Grade
		if (grade == 1) {
			grd.setImageResource(R.drawable.grade1);
		} else {
			grd.setImageResource(R.drawable.primaryhead);
		}

		System.out.println("launchhhhhhhhhhh");

		// Advertisement Module
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

		// The handler must exist before any cover tap, since Open and DatabaseQueall post to it.
		handler = new Handler();

		// Leftover picks from an earlier game are deleted so the first tap here is not compared
		// with a stale row.
		myDB = new DBHelper(this);
		myDB.openToRead();
		c = myDB.queueAll();
		oldPickCount = c.getCount();
		Log.d("zzz>>>>>>>>", "" + oldPickCount);
		if (oldPickCount != 0) {
			myDB.deleteAll();
			System.out.println("data are present");
		}

		// grade 1 deals from tblWord; any other value, including the 0 left by a missing extra,
		// deals from tblWordG2.
		if (grade == 1) {
			AccessDatabase(Grade1tb, Grade1db);
		} else {
			AccessDatabase(Grade2tb, Grade2db);
		}
		c.close();
		myDB.close();
	}

	/**
	 * Fills dbwords from tbdb1 and deals its six words, each on two buttons at random places; tb1
	 * is not read here.
	 */
	public void AccessDatabase(String tb1, final String tbdb1) {
		try {
			dbwords = new ArrayList<String>();
			// A SQLiteException is caught below, leaving dbwords with the rows read so far.
			db = openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			cur1 = db.rawQuery(tbdb1, null);

			dbWordCount = cur1.getCount();
			Log.d("<<<<<<<<<<<<<<<<<j>>>>>>", "" + dbWordCount);
			if (dbWordCount != 0) {
				cur1.moveToFirst();
				// The word is read by column name.
				int wordColumn = cur1.getColumnIndex("Word");
				if (cur1.isFirst()) {
					do {
						wordlist = cur1.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + wordlist);
						dbwords.add(wordlist);
					} while (cur1.moveToNext());
				}
			}
			cur1.close();
			db.close();
		} catch (SQLiteException e) {

		}

		// Adding the list twice turns each word into a pair: six words give twelve entries,
		// shuffled so the pairs land at random indices.
		ArrayList<String> board = new ArrayList<String>();
		board.addAll(dbwords);
		board.addAll(dbwords);
		Collections.shuffle(board);
		// The query must have returned six rows, since the twelve buttons read board.get(x) by
		// index.
		for (int x = 0; x < btns.length; x++) {
			btns[x].setText(board.get(x));
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {

		case R.id.setting:
			stop();
			it = new Intent(getApplicationContext(), Settings.class);
			it.putExtra("Grade", grade);
			it.putExtra("Setting", settingType);
			finish();
			startActivity(it);
			break;

		case R.id.homebtn:
			stop();
			it = new Intent(getApplicationContext(), PrePrimary.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);
			break;

		// Switching level keeps the grade.
		case R.id.easy:
			stop();
			it = new Intent(getApplicationContext(), MemoryGameEasy.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);
			break;

		// Each cover is passed together with the word button at the same index.
		case R.id.button1:
			Open(button1, btn1);
			break;
		case R.id.button2:
			Open(button2, btn2);
			break;
		case R.id.button3:
			Open(button3, btn3);
			break;
		case R.id.button4:
			Open(button4, btn4);
			break;
		case R.id.button5:
			Open(button5, btn5);
			break;
		case R.id.button6:
			Open(button6, btn6);
			break;
		case R.id.button7:
			Open(button7, btn7);
			break;
		case R.id.button8:
			Open(button8, btn8);
			break;
		case R.id.button9:
			Open(button9, btn9);
			break;
		case R.id.button10:
			Open(button10, btn10);
			break;
		case R.id.button11:
			Open(button11, btn11);
			break;
		case R.id.button12:
			Open(button12, btn12);
			break;

		default:
			break;
		}
	}

	/**
	 * A cover tap reveals its word, stores it as a pick, then judges the stored picks.
	 */
	public void Open(ImageView cover, Button word) {
		// Any sound that is playing is cut off first.
		stop();
		// The cover is gone after one tap, so the same card cannot be picked twice in a pair.
		cover.setVisibility(View.GONE);
		word.setVisibility(View.VISIBLE);
		check = word.getText().toString();
		// The pick is stored before DatabaseQueall counts rows, so the count includes this tap.
		Databaseinsert(check);
		DatabaseQueall();
		// Called after judging, so the disable in DatabaseQueall is undone 700 ms after this tap.
		EnableButton();
	}

	/**
	 * Re-enables all covers 700 ms after the latest tap, matching the flip-back delay in NotEqual;
	 * an earlier tap's pending re-enable is dropped.
	 */
	public void EnableButton() {
		// Only runnables posted with enableToken are dropped, so the flip-back and hide runnables
		// stay queued. With picks at t and t+300, one re-enable remains, at t+1000, rather than
		// one at t+700 while the wrong pair is still face up.
		handler.removeCallbacksAndMessages(enableToken);
		handler.postAtTime(new Runnable() {

			@Override
			public void run() {
				for (int x = 0; x < covers.length; x++) {
					covers[x].setEnabled(true);
				}
			}
		}, enableToken, SystemClock.uptimeMillis() + 700);
	}

	/**
	 * Stop all sounds
	 */
	public void stop() {
		// The finally nulls mp even if stop or release throws, so the next sound builds a fresh
		// player.
		if (mp != null) {
			try {
				mp.stop();
				mp.release();
			} finally {
				mp = null;
			}
		} else {
			System.out.println("song stops");
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the home screen of the same grade.
		stop();
		Intent it = new Intent(getApplicationContext(), PrePrimary.class);
		it.putExtra("Grade", grade);
		finish();
		startActivity(it);
	}

	/*
	 * Hides the word and cover buttons whose text matches the given value
	 */
	public void ButtonDisab(String firstPick) {
		// Both copies of a matched word carry the same text, so this hides both buttons and both
		// covers.
		for (int x = 0; x < btns.length; x++) {
			if (firstPick.equals(btns[x].getText().toString())) {
				btns[x].setVisibility(View.INVISIBLE);
				covers[x].setVisibility(View.GONE);
			}
		}
	}

	/*
	 * Once two values are stored, compare them and handle a match or a mismatch
	 */
	public void DatabaseQueall() {

		Sms1 = new ArrayList<String>();

		myDB = new DBHelper(this);
		myDB.openToRead();
		c = myDB.queueAll();

		// After Open's insert this is 1 on a first pick and 2 on a second, since each pair's rows
		// are deleted once judged.
		pickCount = c.getCount();
		Log.d("i>>>>>>>>", "" + pickCount);
		if (pickCount == 2) {
			// All covers are disabled while a pair is judged; EnableButton re-enables them.
			for (int x = 0; x < covers.length; x++) {
				covers[x].setEnabled(false);
			}
			// Rows are read in cursor order; the comparison does not depend on which pick comes
			// first.
			c.moveToFirst();
			int SmsColumn = c.getColumnIndex("sms");
			if (c.isFirst()) {
				do {
					Sms = c.getString(SmsColumn);
					Sms1.add(Sms);
				} while (c.moveToNext());
			}

			firstPick = Sms1.get(0);
			secondPick = Sms1.get(1);

			// both selected words match
			if (firstPick.equals(secondPick)) {
				// The 500 ms delay keeps the second word in view before the pair disappears; the
				// covers stay disabled until 700 ms, so no new pair can overwrite firstPick first.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						ButtonDisab(firstPick);
					}
				}, 500);

				// Clearing the two rows right away lets the next tap start a new pair.
				myDB.deleteAll();
				matchCount++;
				Log.d("Vaaaaaaaaa", "" + matchCount);

				// Six matches clear the board of six pairs.
				if (matchCount == 6) {
					SuccessSound();

					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// At 500 ms all the words are hidden.
							for (int x = 0; x < btns.length; x++) {
								btns[x].setVisibility(View.INVISIBLE);
							}
						}
					}, 500);

					// At 1000 ms the count is reset, a new board is dealt and every word is
					// covered again; EnableButton already re-enabled the covers at 700 ms.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							matchCount = 0;

							if (grade == 1) {
								AccessDatabase(Grade1tb, Grade1db);
							} else {
								AccessDatabase(Grade2tb, Grade2db);
							}

							for (int x = 0; x < btns.length; x++) {
								btns[x].setVisibility(View.GONE);
								covers[x].setVisibility(View.VISIBLE);
							}
						}
					}, 1000);

				} else {

					RightComments();
					Log.d("Value........", "Not Completed");
				}
			} else {
				// play already played sound for wrong matching
				songplay1(check);

				Log.d("Wrong Value........", firstPick + ">>>" + secondPick);
				// The rows are deleted before NotEqual posts the flip-back, so the next pair
				// starts from an empty table.
				myDB.deleteAll();

				NotEqual(firstPick, secondPick);
			}

		} else {
			// play already played sound
			Log.d("Value........", "More Inserted");

			// Any count other than two, which in practice is the first pick's single row, just
			// speaks the word.
			songplay1(check);
		}

		c.close();
		myDB.close();
	}

	/*
	 * Turns back the open buttons of the two words that do not match
	 */
	public void NotEqual(String firstPick, String secondPick) {
		// Matches every button carrying either word, the still-covered copies included, and sets
		// those to the covered state as well.
		for (int x = 0; x < btns.length; x++) {
			String text = btns[x].getText().toString();
			if (firstPick.equals(text) || secondPick.equals(text)) {
				// Copied to final locals so that each runnable keeps its own button and cover.
				final Button word = btns[x];
				final ImageView cover = covers[x];
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						word.setVisibility(View.GONE);
						cover.setVisibility(View.VISIBLE);
					}
				}, 700);
			}
		}
	}

	public void SuccessSound() {
		stop();
		// Builds the clap player; an exception from prepare is printed and start still runs.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
	}

	/*
	 * Insert Value in SQLite database
	 */
	public void Databaseinsert(String check) {
		// Each pick opens its own write connection and closes it after the insert.
		myDB = new DBHelper(this);
		myDB.openToWrite();
		myDB.insert(check);
		myDB.close();
	}

	/*
	 * Play selected sound
	 */
	public void songplay1(String check) {
		stop();
		// The sound name is an underscore plus the word, so "and" becomes "_and"; getIdentifier
		// returns 0 when no such raw resource exists.
		songply = "_" + check;
		res = getResources().getIdentifier(songply, "raw", getPackageName());
		mp = MediaPlayer.create(getApplicationContext(), res);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
	}

	/*
	 * Play comments sound
	 */
	public void RightComments() {
		stop();
		// This level always praises with the same sound.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.great);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
	}

	/**
	 * Walks the view tree, detaching each background's callback and emptying each ViewGroup.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onDestroy() {
		// Sound is stopped before the ad and the views under mghard are released.
		stop();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		unbindDrawables(findViewById(R.id.mghard));
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		// Each ad callback logs its name under LOG_TAG and shows it in a short toast.
		Log.d(LOG_TAG, "onDismissScreen");
		Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode errorCode) {
		String errorReason = "onFailedToReceiveAd (" + errorCode + ")";
		Log.d(LOG_TAG, errorReason);
		Toast.makeText(this, errorReason, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		Log.d(LOG_TAG, "onLeaveApplication");
		Toast.makeText(this, "onLeaveApplication", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		Log.d(LOG_TAG, "onPresentScreen");
		Toast.makeText(this, "onPresentScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		Log.d(LOG_TAG, "onReceiveAd");
		Toast.makeText(this, "onReceiveAd", Toast.LENGTH_SHORT).show();
	}
}
