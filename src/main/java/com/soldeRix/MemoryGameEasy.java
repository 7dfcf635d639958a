/*
 * Runs an easy word-memory game in which three word pairs sit under six tappable covers, dealt
 * from a grade-specific table in a bundled SQLite file. onCreate clears any picks stored through
 * DBHelper, then fills the board with AccessDatabase. Each cover tap reveals its word and stores
 * it as a pick through DBHelper; once two picks are stored, DatabaseQueall judges them. A match
 * hides that word's buttons, and the third match triggers a delayed deal of a new board; a
 * mismatch flips both words back after 700 ms. All sounds share the one MediaPlayer field, which
 * stop() releases before each new sound and when the screen is left.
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
import android.util.TypedValue;
import android.view.Display;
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
import java.util.Random;

public class MemoryGameEasy extends Activity implements View.OnClickListener , AdListener{

	private static final String LOG_TAG = "Sight Words";
	/**
	 * Name of the word file that AccessDatabase opens with openOrCreateDatabase; it must already
	 * hold tblWord and tblWordG2 with a Word column for a board to be dealt.
	 */
	private static String DB_NAME = "dbSightWordsSecond.sqlite";
	/**
	 * word2 to word4 hold the three dealt words, check holds the word of the latest tapped cover,
	 * and firstPick and secondPick hold the pair being judged.
	 */
	String word1, word2, word3, word4, word5, check, firstPick, secondPick;
	ImageView easylevel;
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	/**
	 * button1 to button6 are the covers over btn1 to btn6, matched by number: hiding a cover and
	 * showing its button reveals that word.
	 */
	ImageView button1, button2, button3, button4, button5, button6, hButton, grd, setting;
	SQLiteDatabase db;
	DBHelper myDB;
	Cursor c, cur, cur1;
	public ArrayList<String> Sms2, Sms1;
	/**
	 * A grade of 1 selects the grade-one tables and image; any other value, including the default
	 * 0, selects the grade-two ones. pickCount is the number of picks stored when DatabaseQueall
	 * runs.
	 */
	int grade, pickCount, oldPickCount, dbWordCount, t;
	Bundle bundle;
	MediaPlayer mp;
	String Sms;
	int matchCount = 0;
	String Grade1tb = "SELECT * FROM tblWord";
	String Grade2tb = "SELECT * FROM tblWordG2";
	/**
	 * ORDER BY Random() with LIMIT 3 draws three rows in random order on each deal, so every new
	 * board can hold different words.
	 */
	String Grade1db = "SELECT * FROM tblWord ORDER BY Random()LIMIT 3";
	String Grade2db = "SELECT * FROM tblWordG2 ORDER BY Random()LIMIT 3";
	int cover1Tapped = 0, cover2Tapped = 0, cover3Tapped = 0, cover4Tapped = 0, cover5Tapped = 0,
			cover6Tapped = 0;
	/**
	 * Sent to Settings as the "Setting" extra; this class never reads it.
	 */
	int settingType = 31;
	private String songply;
	private int res;
	LinearLayout layout;
	Handler handler;
	// Marks the pending re-enable of the covers, so a newer tap can replace it.
	Object enableToken = new Object();
	int random;
	Random myRandom;
	AdView adView;
	ArrayList<String> words,dbwords;
	String wordlist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.memorygameeasy);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		
		
		easylevel = (ImageView) findViewById(R.id.easy);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		btn5 = (Button) findViewById(R.id.btn5);
		btn6 = (Button) findViewById(R.id.btn6);

		button1 = (ImageView) findViewById(R.id.button1);
		button2 = (ImageView) findViewById(R.id.button2);
		button3 = (ImageView) findViewById(R.id.button3);
		button4 = (ImageView) findViewById(R.id.button4);
		button5 = (ImageView) findViewById(R.id.button5);
		button6 = (ImageView) findViewById(R.id.button6);

		hButton = (ImageView) findViewById(R.id.homebtn);
		grd = (ImageView) findViewById(R.id.grade);
		setting = (ImageView) findViewById(R.id.setting);


		// The text size is raised only for screens of exactly 600x1024 or 800x1280 pixels as
		// reported by the display; every other size keeps the size set in the layout.
		if(width==600&&height==1024)
		{
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
			btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
			btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
			btn4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
			btn5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
			btn6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
		}
		else if(width==800&&height==1280){
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
			btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
			btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
			btn4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
			btn5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
			btn6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50);
		}
		
		/*
		 * Get Value from previous activity
		 */

		try {
			// Without extras, getExtras returns null and the exception is caught with grade still
			// 0, so that launch uses tblWordG2 and the primaryhead image.
			bundle = getIntent().getExtras();
			grade = bundle.getInt("Grade");
		} catch (Exception e) {
			e.printStackTrace();
		}
		mp = new MediaPlayer();

		
		easylevel.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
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
		
		
		
	
		// Created on the main thread, so every runnable posted by EnableButton, DatabaseQueall and
		// NotEqual runs on the UI thread and may touch the views.
		handler = new Handler();

		// check database
		myDB = new DBHelper(this);
		myDB.openToRead();
		c = myDB.queueAll();
		oldPickCount = c.getCount();
		Log.d("zzz>>>>>>>>", "" + oldPickCount);
		// Picks left over from an earlier session are deleted so that the first tap counts as pick
		// one. Both branches deal the board the same way.
		if (oldPickCount != 0) {
			myDB.deleteAll();
			System.out.println("data are present");

			if (grade == 1) {
				AccessDatabase(Grade1tb, Grade1db);
			} else {
				AccessDatabase(Grade2tb, Grade2db);
			}
		} else {
			System.out.println("data are not present");

			if (grade == 1) {
				AccessDatabase(Grade1tb, Grade1db);
			} else {
				AccessDatabase(Grade2tb, Grade2db);
			}
		}
		// The helper is closed here because Databaseinsert and DatabaseQueall each open their own.
		c.close();
		myDB.close();
	}

	/**
	 * Loads the rows returned by tbdb1 into dbwords, takes the first three as word2 to word4 and
	 * writes them onto btn1 to btn6 in one of six pair layouts. It sets only text, not visibility.
	 * It is called from onCreate and from the refresh after a cleared board, both on the UI
	 * thread.
	 */
	public void AccessDatabase(String tb1, final String tbdb1) {
		try {
			words = new ArrayList<String>();
			dbwords = new ArrayList<String>();
			db = openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE,
					null);
			cur1 = db.rawQuery(tbdb1, null);

			dbWordCount = cur1.getCount();
			Log.d("<<<<<<<<<<<<<<<<<j>>>>>>",""+dbWordCount);
			// With zero rows the loop is skipped and dbwords stays empty.
			if (dbWordCount != 0) {
				cur1.moveToFirst();
				int wordColumn = cur1.getColumnIndex("Word");
				if (cur1.isFirst()) {
					do {
						// Get row data
						
						wordlist = cur1.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>",""+wordlist);
						
						dbwords.add(wordlist);
					} while (cur1.moveToNext());
				}

		}
			cur1.close();
			db.close();

		} catch (SQLiteException e) {

		}
		
		/*
		 * The three words that are laid out in pairs on the buttons
		 */
		word2=dbwords.get(0);
		// The three get calls need dbwords to hold at least three entries; if it holds fewer, get
		// throws IndexOutOfBoundsException and the method ends there.
		word3=dbwords.get(1);
		word4=dbwords.get(2);

		System.out.println(word2+">>"+word3+">>"+word4);
		
		myRandom = new Random();

		// nextInt(6) yields 0..5, one case for each board layout; each case puts every one of
		// the three words on exactly two buttons, which is what makes a full board of three
		// pairs.
		random = myRandom.nextInt(6);
		System.out.println(random);
		switch (random) {
		case 0:
			btn1.setText(word4);
			btn2.setText(word2);
			btn3.setText(word3);
			btn4.setText(word4);
			btn5.setText(word3);
			btn6.setText(word2);
			break;
		case 1:
			btn2.setText(word4);
			btn1.setText(word2);
			btn3.setText(word3);
			btn4.setText(word4);
			btn5.setText(word2);
			btn6.setText(word3);

			break;
		case 2:
			btn3.setText(word2);
			btn1.setText(word2);
			btn2.setText(word3);
			btn4.setText(word4);
			btn5.setText(word3);
			btn6.setText(word4);
			break;
		case 3:
			btn4.setText(word4);
			btn1.setText(word2);
			btn3.setText(word3);
			btn5.setText(word4);
			btn2.setText(word3);
			btn6.setText(word2);
			break;
		case 4:
			btn5.setText(word4);
			btn1.setText(word2);
			btn2.setText(word3);
			btn4.setText(word4);
			btn3.setText(word3);
			btn6.setText(word2);
			break;
		case 5:
			btn5.setText(word2);
			btn1.setText(word2);
			btn2.setText(word3);
			btn4.setText(word4);
			btn3.setText(word3);
			btn6.setText(word4);
			break;
		default:
			break;
		}

	}

	/**
	 * The three navigation taps stop the sound, pass the grade on, finish this screen and start
	 * the target; the easy image leads to MemoryGameHard.
	 */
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

		case R.id.easy:
			stop();
			it = new Intent(getApplicationContext(), MemoryGameHard.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);

			break;
		// Each cover tap reveals its word, stores it as a pick, then judges the stored picks; the
		// coverNTapped flags record which covers were tapped and are not read back here.
		case R.id.button1:
			// The sound is stopped first so the previous word is cut off before this tap's sound
			// starts.
			stop();
			cover1Tapped = 1;
			button1.setVisibility(View.GONE);
			btn1.setVisibility(View.VISIBLE);

			check = btn1.getText().toString();

			
			// The insert must come before DatabaseQueall so that the stored count includes this
			// tap. EnableButton runs last, so covers that a second pick disabled come back 700 ms
			// later.
			Databaseinsert(check);
		

			DatabaseQueall();

			EnableButton();
			break;

		case R.id.button2:
			stop();
			cover2Tapped = 1;
			button2.setVisibility(View.GONE);
			btn2.setVisibility(View.VISIBLE);
			check = btn2.getText().toString();

			Databaseinsert(check);

			

			DatabaseQueall();

			EnableButton();
			break;

		case R.id.button3:
			stop();
			cover3Tapped = 1;
			button3.setVisibility(View.GONE);
			btn3.setVisibility(View.VISIBLE);
			check = btn3.getText().toString();

			Databaseinsert(check);

		

			DatabaseQueall();

			EnableButton();
			break;

		case R.id.button4:
			stop();
			cover4Tapped = 1;
			button4.setVisibility(View.GONE);
			btn4.setVisibility(View.VISIBLE);

			check = btn4.getText().toString();

			Databaseinsert(check);
			

			DatabaseQueall();

			EnableButton();
			break;

		case R.id.button5:
			stop();
			cover5Tapped = 1;
			button5.setVisibility(View.GONE);
			btn5.setVisibility(View.VISIBLE);

			check = btn5.getText().toString();

			Databaseinsert(check);
			

			DatabaseQueall();

			EnableButton();
			break;

		case R.id.button6:
			stop();
			cover6Tapped = 1;
			button6.setVisibility(View.GONE);
			btn6.setVisibility(View.VISIBLE);

			check = btn6.getText().toString();

			Databaseinsert(check);
	

			DatabaseQueall();

			EnableButton();
			break;

		default:
			break;
		}
	}

	/**
	 * Re-enables all covers 700 ms after the latest tap, matching the flip-back delay in NotEqual,
	 * so new taps wait until a wrong pair is face down; an earlier tap's pending re-enable is
	 * dropped.
	 */
	public void EnableButton() {
		handler.removeCallbacksAndMessages(enableToken);
		// Posting at uptimeMillis() + 700 has the same timing as a 700 ms delay, but tags the
		// runnable with enableToken so that removeCallbacksAndMessages can find and drop it.
		handler.postAtTime(new Runnable() {

			@Override
			public void run() {
				button1.setEnabled(true);
				button2.setEnabled(true);
				button3.setEnabled(true);
				button4.setEnabled(true);
				button5.setEnabled(true);
				button6.setEnabled(true);
			}
		}, enableToken, SystemClock.uptimeMillis() + 700);
		
	}

	/**
	 * Stop all sounds
	 */
	public void stop() {
		// The finally block nulls mp even if stop or release throws, so the next call takes the
		// else branch instead of touching a released player.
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

	/**
	 * Back works like the home button: the sound stops and PrePrimary starts with the grade while
	 * this screen finishes.
	 */
	@Override
	public void onBackPressed() {
		stop();
		Intent it = new Intent(getApplicationContext(), PrePrimary.class);
		it.putExtra("Grade", grade);
		finish();
		startActivity(it);
	}

	/*
	 * Hides the word and cover buttons whose text matches the given value
	 * 
	 * @param selected button value
	 */
	public void ButtonDisab(String firstPick) {
		// Matches by text, so both buttons carrying the word are hidden. For example, "the" on
		// btn2 and btn6 hides both buttons and both covers. The covers go GONE, so that pair
		// cannot be tapped again.
		String a1 = btn1.getText().toString();
		String a2 = btn2.getText().toString();
		String a3 = btn3.getText().toString();
		String a4 = btn4.getText().toString();
		String a5 = btn5.getText().toString();
		String a6 = btn6.getText().toString();

		if (firstPick.equals(a1)) {
			btn1.setVisibility(View.INVISIBLE);
			button1.setVisibility(View.GONE);
		}
		if (firstPick.equals(a2)) {
			btn2.setVisibility(View.INVISIBLE);
			button2.setVisibility(View.GONE);
		}
		if (firstPick.equals(a3)) {
			btn3.setVisibility(View.INVISIBLE);
			button3.setVisibility(View.GONE);
		}
		if (firstPick.equals(a4)) {
			btn4.setVisibility(View.INVISIBLE);
			button4.setVisibility(View.GONE);
		}
		if (firstPick.equals(a5)) {
			btn5.setVisibility(View.INVISIBLE);
			button5.setVisibility(View.GONE);
		}
		if (firstPick.equals(a6)) {
			btn6.setVisibility(View.INVISIBLE);
			button6.setVisibility(View.GONE);
		}

	}

	/*
	 * Once two values are stored, compare them and handle a match or a mismatch
	 */
	public void DatabaseQueall() {

		// Reads the picks through a fresh DBHelper; the sms column holds the words stored by
		// Databaseinsert, in cursor order.
		Sms1 = new ArrayList<String>();

		myDB = new DBHelper(this);
		myDB.openToRead();
		c = myDB.queueAll();

		pickCount = c.getCount();
		Log.d("i>>>>>>>>", "" + pickCount);
		t = 1;
		// Exactly two stored picks make a pair to judge; with one pick only that word's sound
		// plays. All covers are disabled so that a third tap cannot arrive before the outcome is
		// shown.
		if (pickCount == 2) {
			button1.setEnabled(false);
			button2.setEnabled(false);
			button3.setEnabled(false);
			button4.setEnabled(false);
			button5.setEnabled(false);
			button6.setEnabled(false);
			c.moveToFirst();
			int SmsColumn = c.getColumnIndex("sms");

			// Check Cursor is moved to first
			if (c.isFirst()) {
				do {
					// Get row data
					Sms = c.getString(SmsColumn);
					Sms1.add(Sms);
				}

				while (c.moveToNext());
			}

			firstPick = Sms1.get(0);
			secondPick = Sms1.get(1);

			// both selected words match
			if (firstPick.equals(secondPick)) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Uses the field firstPick when the delay ends, not the value at posting time, so
						// a new compare within 500 ms would hide the newer word.
						ButtonDisab(firstPick);
					}
				}, 500);

				// Clearing the picks right after a match means the next tap starts a new pair with
				// a count of one.
				myDB.deleteAll();
				matchCount++;
				Log.d("Vaaaaaaaaa", "" + matchCount);

				// Three matches clear the board of three pairs; matchCount is reset to zero only in
				// the delayed refresh below, so taps before then still count toward it.
				if (matchCount == 3) {
					SuccessSound();

					// The clapping sound starts at once. At 500 ms every word is hidden, and at
					// 1000 ms a new board is dealt with all six covers shown again.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							btn1.setVisibility(View.INVISIBLE);
							btn2.setVisibility(View.INVISIBLE);
							btn3.setVisibility(View.INVISIBLE);
							btn4.setVisibility(View.INVISIBLE);
							btn5.setVisibility(View.INVISIBLE);
							btn6.setVisibility(View.INVISIBLE);

						}
					}, 500);

					/**
					 * After if (matchCount == 3). Values should be refresh. Method
					 * calling are performed here
					 */
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							matchCount = 0;

							// Uses the same grade rule as onCreate, so the new board comes from
							// the same table.
							if (grade == 1) {
								AccessDatabase(Grade1tb, Grade1db);
							} else {
								AccessDatabase(Grade2tb, Grade2db);
							}

							btn1.setVisibility(View.GONE);
							btn2.setVisibility(View.GONE);
							btn3.setVisibility(View.GONE);
							btn4.setVisibility(View.GONE);
							btn5.setVisibility(View.GONE);
							btn6.setVisibility(View.GONE);
							button1.setVisibility(View.VISIBLE);
							button2.setVisibility(View.VISIBLE);
							button3.setVisibility(View.VISIBLE);
							button4.setVisibility(View.VISIBLE);
							button5.setVisibility(View.VISIBLE);
							button6.setVisibility(View.VISIBLE);

						}
					}, 1000);

				} else {

					// A match short of three plays the praise sound instead of the word's sound.
					RightComments();
					Log.d("Value........", "Not Completed");
				}
			} else {
				// play already played sound for wrong matching

				songplay1(check);

				// Here check is the second pick, so that word is spoken before both words flip
				// back.
				Log.d("Wrong Value........", firstPick + ">>>" + secondPick);
				// The picks are cleared before the flip-back is scheduled, so the next tap counts
				// as pick one.
				myDB.deleteAll();

				NotEqual(firstPick, secondPick);
			}

		} else {
			// play already played sound
			Log.d("Value........", "More Inserted");

			// On this branch check is a first pick, so only its word is spoken.
			songplay1(check);

		}

		// The helper is closed on both branches; the posted runnables do not use it.
		c.close();
		myDB.close();
	}

	/*
	 * Button revert if the two coming values do not match
	 * 
	 * @param two button values
	 */
	public void NotEqual(String firstPick, String secondPick) {
		// Each of the two words is compared with all six button texts, and each hit posts a 700 ms
		// flip-back. A word on two buttons therefore resets both; the untapped one already shows
		// its cover. With picks on btn1 and btn2 whose partners are btn4 and btn5, four runnables
		// are posted.
		String a1 = btn1.getText().toString();
		String a2 = btn2.getText().toString();
		String a3 = btn3.getText().toString();
		String a4 = btn4.getText().toString();
		String a5 = btn5.getText().toString();
		String a6 = btn6.getText().toString();
		if (firstPick.equals(a1)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn1.setVisibility(View.GONE);
					button1.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (firstPick.equals(a2)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn2.setVisibility(View.GONE);
					button2.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (firstPick.equals(a3)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn3.setVisibility(View.GONE);
					button3.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (firstPick.equals(a4)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn4.setVisibility(View.GONE);
					button4.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (firstPick.equals(a5)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn5.setVisibility(View.GONE);
					button5.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (firstPick.equals(a6)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn6.setVisibility(View.GONE);
					button6.setVisibility(View.VISIBLE);

				}
			}, 700);

		}

		if (secondPick.equals(a1)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn1.setVisibility(View.GONE);
					button1.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (secondPick.equals(a2)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn2.setVisibility(View.GONE);
					button2.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (secondPick.equals(a3)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn3.setVisibility(View.GONE);
					button3.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (secondPick.equals(a4)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn4.setVisibility(View.GONE);
					button4.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (secondPick.equals(a5)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn5.setVisibility(View.GONE);
					button5.setVisibility(View.VISIBLE);

				}
			}, 700);

		}
		if (secondPick.equals(a6)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					btn6.setVisibility(View.GONE);
					button6.setVisibility(View.VISIBLE);

				}
			}, 700);

		}

	}

	
	public void SuccessSound() {
		stop();
		mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
		// Any IllegalStateException or IOException from prepare is printed, and start still runs
		// after it.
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
	 * 
	 * @param Selected button values
	 */
	public void Databaseinsert(String check) {
		// Opens a fresh helper for writing, stores the one pick and closes the helper before
		// DatabaseQueall reads.
		myDB = new DBHelper(this);
		myDB.openToWrite();
		myDB.insert(check);
		myDB.close();
	}


	
	/*
	 * Play selected sound
	 * @param Spoken sound file name
	 */
	public void songplay1(String check) {
		stop();
		// The resource name is an underscore followed by the word, so "the" looks up raw resource
		// "_the"; the id is resolved at run time by getIdentifier.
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
	 * 
	 */
	public void RightComments() {
		// Stops the current sound and plays the praise clip shown after a match that does not
		// finish the board.
		stop();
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

	@Override
	protected void onStop() {
		// Does nothing beyond super; sound is stopped only by stop(), which navigation, back and
		// onDestroy call.
		super.onStop();
		
	}

	/**
	 * Walks the view tree depth first, clearing each background drawable's callback, then removes
	 * every child of each group, so the drawables no longer refer back to the views.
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
		// The sound is released and the ad view destroyed before super.onDestroy; the drawables
		// are unbound after it.
		stop();
		if (adView != null) {
            adView.destroy();
          }
		super.onDestroy();
		unbindDrawables(findViewById(R.id.mgeasy));
		 System.gc();
		 Runtime.getRuntime().gc();
	}


	/**
	 * Each ad callback logs its event under LOG_TAG and shows the same text as a short toast.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
		Log.d(LOG_TAG, "onDismissScreen");
	    Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode errorCode) {
		// The ErrorCode's string form is appended in parentheses after the callback name.
		String errorReason = "onFailedToReceiveAd (" + errorCode + ")";
	    Log.d(LOG_TAG, errorReason);
	    Toast.makeText(this, errorReason, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		// Logged when a tapped ad takes the user out of the app.
		Log.d(LOG_TAG, "onLeaveApplication");
	    Toast.makeText(this, "onLeaveApplication", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		// Logged when the ad opens a full-screen view over this screen.
		Log.d(LOG_TAG, "onPresentScreen");
	    Toast.makeText(this, "onPresentScreen", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Logged and shown each time an ad loads.
		Log.d(LOG_TAG, "onReceiveAd");
	    Toast.makeText(this, "onReceiveAd", Toast.LENGTH_SHORT).show();
		
	}

}
