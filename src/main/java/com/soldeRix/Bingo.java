/*
 * Runs a listening game on a 4x4 board. AccessDatabase reads sixteen random words of the grade
 * from the local SQLite file, copies them into remaining and labels the buttons; then CallWord
 * picks a random remaining word into word1, and songplay schedules it to be spoken. A tap whose
 * text equals word1 removes that word from remaining. After delays on the shared Handler, the game
 * either re-enables the unfound words and calls again or, once remaining is empty, shows the Bingo
 * toast, claps and deals a new board. The activityon flag, cleared when the screen is left and set
 * in onResume, gates each delayed callback and the once-a-second timer. mp holds the one current
 * MediaPlayer, which stop releases before every new sound.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Bingo: sixteen words of the grade on a 4x4 board. A word of the board is called; the child
 * taps it. Wrong taps and the seconds since the board was dealt are counted, and a cleared board
 * is Bingo.
 */
public class Bingo extends Activity implements AdListener, View.OnClickListener
{
	ImageView repeat, hButton, setting;
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12, btn13, btn14,
			btn15, btn16;
	/**
	 * Order matters: btns[i] is labelled with dbwords.get(i) on each deal, and Disablebtn and
	 * Enablebtn walk all sixteen.
	 */
	Button[] btns;
	TextView time, incorrect;
	/**
	 * word1 is the word currently called; taps are compared with it and the repeat button speaks
	 * it again.
	 */
	String wordlist, word1;
	int randomIndex;
	Random myRandom;
	Cursor cur1;
	SQLiteDatabase db;
	LinearLayout layout;
	private static final String LOG_TAG = "Sight Words";
	/**
	 * Base delay in ms for the timer tick and the sound schedule: prompt at 1000, word at 2000,
	 * next call 1500 after a right tap, new board 3000 after the last one.
	 */
	private static final int SHORT_DELAY = 1000;
	/**
	 * Same file name that DataBaseHelper copies from assets.
	 */
	private static String DB_NAME = "dbSightWordsSecond.sqlite";

	/**
	 * seconds and wrongCount restart at 0 with each board.
	 */
	int dbWordCount, grade, seconds, wrongCount;
	/**
	 * dbwords keeps the dealt board in query order; remaining starts as a copy and loses one word
	 * per right tap, so its size is the number of words still to find.
	 */
	ArrayList<String> dbwords, remaining;

	/**
	 * ORDER BY Random() with LIMIT 16 gives one word per button and a new mix on each deal.
	 */
	String Grade1db = "SELECT * FROM tblWord ORDER BY Random()LIMIT 16";
	String Grade2db = "SELECT * FROM tblWordG2 ORDER BY Random()LIMIT 16";

	/**
	 * Sent to Settings as the "Setting" extra.
	 */
	int settingType = 4;
	Bundle bundle;
	MediaPlayer mp;
	Handler handler;
	Toast toast;
	AdView adView;
	/**
	 * Every posted runnable checks this first, so callbacks still queued after the screen is left
	 * do nothing.
	 */
	boolean activityon = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		System.gc();

		setContentView(R.layout.bingo);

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
		btn13 = (Button) findViewById(R.id.btn13);
		btn14 = (Button) findViewById(R.id.btn14);
		btn15 = (Button) findViewById(R.id.btn15);
		btn16 = (Button) findViewById(R.id.btn16);
		time = (TextView) findViewById(R.id.time);
		incorrect = (TextView) findViewById(R.id.incorrect);
		repeat = (ImageView) findViewById(R.id.repeat);
		hButton = (ImageView) findViewById(R.id.homebtn);
		setting = (ImageView) findViewById(R.id.setting);

		btns = new Button[] { btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11,
				btn12, btn13, btn14, btn15, btn16 };

		// One Toast is built here and reused by BingoToastCall, so every way out of the screen can
		// cancel it through this field.
		toast = new Toast(getApplicationContext());

		try {
			bundle = getIntent().getExtras();
			// A missing extras bundle leaves grade at 0, which then behaves as grade 2.
			grade = bundle.getInt("Grade");
		}
		catch (Exception E) {E.printStackTrace();}

		// All delays, the timer included, run through this one handler on the thread that created
		// it.
		handler = new Handler();

		for (int i = 0; i < btns.length; i++) {
			btns[i].setOnClickListener(this);
		}
		repeat.setOnClickListener(this);
		hButton.setOnClickListener(this);
		setting.setOnClickListener(this);

		// stop() releases this player before the first sound; after that mp is either null or the
		// player that play last created.
		mp = new MediaPlayer();

		// The board is dealt only after btns, time and incorrect are found, since AccessDatabase
		// writes to all of them.
		AccessDatabase();

		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

	/**
	 * Deals a new board of sixteen random words of the grade, sets time and incorrect back to 0
	 * and calls the first word.
	 */
	public void AccessDatabase()
	{
		try
		{
			dbwords = new ArrayList<String>();
			// A SQLiteException from opening or querying, such as a missing table, is caught below
			// and leaves dbwords with whatever rows were read.
			db = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);
			// grade 1 reads tblWord; any other value reads tblWordG2.
			if (grade == 1) cur1 = db.rawQuery(Grade1db, null);

			else cur1 = db.rawQuery(Grade2db, null);
			dbWordCount = cur1.getCount();
			if (dbWordCount != 0)
			{
				cur1.moveToFirst();
				// The word is read by column name, so its position in the table does not matter.
				int wordColumn = cur1.getColumnIndex("Word");
				if (cur1.isFirst())
				{
					do
					{
						wordlist = cur1.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + wordlist);
						dbwords.add(wordlist);
					} while (cur1.moveToNext());
				}
			}
			cur1.close();
			db.close();
		}
		catch (SQLiteException se) {}

		// remaining is a separate list, so removing found words leaves dbwords and the button
		// labels unchanged.
		remaining = new ArrayList<String>(dbwords);
		// The query must have returned sixteen rows, since each button reads dbwords.get(i) by its
		// own index.
		for (int i = 0; i < btns.length; i++) {
			btns[i].setText(dbwords.get(i));
			// Re-enabling is needed on a new board because the last right tap of the old one
			// disabled every button.
			btns[i].setEnabled(true);
		}
		// Only the count is reset; the timer chain keeps running and simply ticks on from 0.
		seconds = 0;
		wrongCount = 0;
		time.setText("Time: " + seconds);
		incorrect.setText("Incorrect: " + wrongCount);
		CallWord();
	}

	/**
	 * Picks a word of the board not yet found and speaks it.
	 */
	public void CallWord()
	{
		myRandom = new Random();
		// remaining is not empty here: onClick calls CallWord only while words are left, and
		// AccessDatabase refills the list before calling. With three words left, nextInt(3) gives
		// an index from 0 to 2.
		randomIndex = myRandom.nextInt(remaining.size());
		word1 = remaining.get(randomIndex);
		System.out.println(word1);
		songplay(word1);
	}

	public void onClick(View clicked)
	{
		switch (clicked.getId())
		{
		// Leaving: stop the sound, clear activityon so queued callbacks do nothing, cancel the
		// toast, then finish this screen before starting the next.
		case R.id.setting:
			stop();
			activityon = false;
			if (toast != null)
				toast.cancel();
			Intent settings = new Intent(getApplicationContext(), Settings.class);
			settings.putExtra("Grade", grade);
			settings.putExtra("Setting", settingType);
			finish();
			startActivity(settings);
			break;
		case R.id.homebtn:
			stop();
			activityon = false;
			if (toast != null)
				toast.cancel();
			Intent home = new Intent(getApplicationContext(), PrePrimary.class);
			home.putExtra("Grade", grade);
			finish();
			startActivity(home);
			break;
		// Repeat speaks word1 at once, without the prompt or the delays of songplay.
		case R.id.repeat:
			stop();
			songplay1(word1);
			break;
		case R.id.btn1:
		case R.id.btn2:
		case R.id.btn3:
		case R.id.btn4:
		case R.id.btn5:
		case R.id.btn6:
		case R.id.btn7:
		case R.id.btn8:
		case R.id.btn9:
		case R.id.btn10:
		case R.id.btn11:
		case R.id.btn12:
		case R.id.btn13:
		case R.id.btn14:
		case R.id.btn15:
		case R.id.btn16:
			// A tap cuts off any sound that is playing.
			stop();
			// The button text must equal word1 exactly, case included.
			String check = ((Button) clicked).getText().toString();
			if (check.equals(word1))
			{
				// The board waits for the next call, so no tap counts against the old word.
				Disablebtn();
				// Removes one entry equal to word1; Enablebtn later leaves that button disabled
				// because its text is no longer in remaining.
				remaining.remove(word1);
				Rightclickplay();
				// Last word found: the clap plays at 250 ms and a new board is dealt at 3000 ms.
				if (remaining.isEmpty())
				{
					BingoToastCall();
					handler.postDelayed(new Runnable()
					{
						public void run()
						{
							if (activityon)
							{
								SuccessSound();
							}
						}
					}, 250);
					handler.postDelayed(new Runnable()
					{
						public void run()
						{
							if (activityon)
							{
								AccessDatabase();
							}
						}
					}, SHORT_DELAY * 3);
				}
				else
				{
					handler.postDelayed(new Runnable()
					{
						public void run()
						{
							if (activityon)
							{
								RightComments();
							}
						}
					}, 250);
					// At 1500 ms the unfound words come back and the next word is called; adding
					// songplay's own delays, the prompt sounds 2500 ms and the word 3500 ms after
					// the tap.
					handler.postDelayed(new Runnable()
					{
						public void run()
						{
							if (activityon)
							{
								Enablebtn();
								CallWord();
							}
						}
					}, SHORT_DELAY + 500);
				}
			}
			else
			{
				System.out.println(check + ">>>" + word1);
				// A wrong tap leaves the board enabled and word1 unchanged, so the child can try
				// again; each wrong tap adds one.
				wrongCount++;
				incorrect.setText("Incorrect: " + wrongCount);
				Wrongclickplay();
			}
			break;
		}
	}

	/**
	 * Counts the seconds since the board was dealt while the screen is on.
	 */
	Runnable timer = new Runnable()
	{
		public void run()
		{
			// While activityon is false the chain stops rescheduling itself; onResume starts a new
			// one.
			if (activityon)
			{
				seconds++;
				time.setText("Time: " + seconds);
				// Each tick posts the next one 1000 ms later, so seconds counts ticks; after five
				// ticks the label reads "Time: 5".
				handler.postDelayed(timer, SHORT_DELAY);
			}
		}
	};

	public void stop()
	{
		// The finally nulls mp even if stop or release throws, so play always builds a fresh
		// player afterwards.
		if (mp != null)
		{
			try
			{
				mp.stop();
				mp.release();
			} finally
			{
				mp = null;
			}
		}
		else
		{
			System.out.println("song stops");
		}
	}

	public void Disablebtn()
	{
		for (int i = 0; i < btns.length; i++) {
			btns[i].setEnabled(false);
		}
	}

	/**
	 * Enables the buttons of the words not yet found; found words stay disabled.
	 */
	public void Enablebtn()
	{
		for (int i = 0; i < btns.length; i++) {
			// A button is enabled only if its text is still in remaining.
			btns[i].setEnabled(remaining.contains(btns[i].getText().toString()));
		}
	}

	private void BingoToastCall()
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.h1bingo_toast_layout,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		ImageView iv = (ImageView) layout.findViewById(R.id.image1);
		iv.setImageResource(R.drawable.bingo);
		// FILL gravity stretches the toast over the screen.
		toast.setGravity(Gravity.FILL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Makes mp a new player for the raw resource and starts it; callers run stop() first so the
	 * previous player is released. An IllegalStateException or IOException from prepare is
	 * printed, and start still runs.
	 */
	private void play(int soundResId)
	{
		mp = MediaPlayer.create(getApplicationContext(), soundResId);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
	}

	public void Rightclickplay()
	{
		stop();
		play(R.raw.gun);
	}

	public void Wrongclickplay()
	{
		stop();
		play(R.raw.string);
	}

	public void SuccessSound()
	{
		stop();
		play(R.raw.clapping);
	}

	/**
	 * Picks one of ten praise sounds at random, cutting off the shot sound.
	 */
	public void RightComments()
	{
		int[] praise = { R.raw.beautiful, R.raw.bravo, R.raw.youareawesome, R.raw.fantastic,
				R.raw.goodanswer, R.raw.goodjob, R.raw.great, R.raw.marvelous, R.raw.sensational,
				R.raw.spectacular };
		stop();
		myRandom = new Random();
		play(praise[myRandom.nextInt(praise.length)]);
	}

	private String songName;
	private int soundResId;

	/**
	 * Speaks the called word again straight away.
	 */
	public void songplay1(String clk)
	{
		stop();
		// The raw resource name is an underscore plus the word, so "the" becomes "_the";
		// getIdentifier returns 0 when no such resource exists.
		songName = "_" + clk;
		soundResId = getResources().getIdentifier(songName, "raw", getPackageName());
		play(soundResId);
	}

	/**
	 * Plays the "click on" prompt after 1000 ms and the word's own sound after 2000 ms.
	 */
	public void songplay(String clk2)
	{
		stop();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					play(R.raw.clickon);
				}
			}
		}, SHORT_DELAY);
		// soundResId is resolved now and read when the 2000 ms runnable fires.
		songName = "_" + clk2;
		soundResId = getResources().getIdentifier(songName, "raw", getPackageName());
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					// stop() here cuts off the prompt if it is still playing.
					stop();
					play(soundResId);
				}
			}
		}, SHORT_DELAY * 2);
	}

	public void onBackPressed()
	{
		// Back leaves the same way as the home button, to the home screen of the same grade.
		stop();
		activityon = false;
		if (toast != null)
			toast.cancel();
		Intent home = new Intent(getApplicationContext(), PrePrimary.class);
		home.putExtra("Grade", grade);
		finish();
		startActivity(home);
	}

	protected void onResume()
	{
		// activityon is set before the timer restarts; any other callbacks posted before onStop
		// that are still queued will now run too.
		activityon = true;
		// Removing first keeps a single timer chain, so seconds advances once per second even
		// after repeated resumes.
		handler.removeCallbacks(timer);
		handler.postDelayed(timer, SHORT_DELAY);
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		stop();
		activityon = false;
		// Stopping the timer and clearing activityon halts the count while the screen is hidden;
		// seconds keeps its value.
		handler.removeCallbacks(timer);
		if (toast != null)
			toast.cancel();
		super.onStop();
	}

	/**
	 * Walks the view tree, detaching each background's callback and emptying every ViewGroup.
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
	public void onDestroy()
	{
		if (adView != null)
		{
			// The ad view is destroyed before super.onDestroy; the views under bingox are unbound
			// after it.
			adView.destroy();
		}
		super.onDestroy();
		unbindDrawables(findViewById(R.id.bingox));
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onDismissScreen(Ad ad)
	{
		// Each ad callback logs its name under LOG_TAG and shows it in a short toast.
		Log.d(LOG_TAG, "onDismissScreen");
		Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
	{
		String failMessage = "onFailedToReceiveAd (" + error + ")";
		Log.d(LOG_TAG, failMessage);
		Toast.makeText(this, failMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLeaveApplication(Ad ad)
	{
		Log.d(LOG_TAG, "onLeaveApplication");
		Toast.makeText(this, "onLeaveApplication", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPresentScreen(Ad ad)
	{
		Log.d(LOG_TAG, "onPresentScreen");
		Toast.makeText(this, "onPresentScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReceiveAd(Ad ad)
	{
		Log.d(LOG_TAG, "onReceiveAd");
		Toast.makeText(this, "onReceiveAd", Toast.LENGTH_SHORT).show();
	}
}
