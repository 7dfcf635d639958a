/*
 * Lets the user set the grade and the random option, then returns to the screen that opened it.
 * onCreate reads the Grade and Setting extras and highlights the grade. SetButtonText then opens
 * myDB and reads the Song column, keeping its position-1 value as both the random label and the
 * default restored on Back. The random button reopens myDB through SetButtonTextonoff, re-reads
 * the stored value and writes the toggled value under id 1 at once. The grade buttons only change
 * the in-memory grade until Done writes it under id 3. Done and Back both use CheckActivity to map
 * the Setting code to the next activity.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class Settings extends Activity implements View.OnClickListener, AdListener {

	Button grade1, grade2, random, done;
	String rnd;
	TextView rndd;
	Intent nextIntent;
	private static final String LOG_TAG = "Sight Words";
	ArrayList<String> dbsong;
	DBHelper myDB;
	// DB
	String bgsong;
	String randm;
	/**
	 * Random value as read when the screen opened; SetButtonTextonoff does not change it, so Back
	 * can write it back and undo any toggles.
	 */
	String randomdefault;
	String gradedefault;
	String musicdefault;
	int on = 0, off = 1;
	String musicSetting;
	Bundle bundle;

	AdView adView;
	LinearLayout layout;
	/**
	 * settingType is the code of the activity to return to; grade is 1 or 2 once a grade button is
	 * tapped, and 0 when the Grade extra is absent.
	 */
	int songCount, settingType, grade;

	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.setting);
		Display display = getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		grade1 = (Button) findViewById(R.id.grade1);
		grade2 = (Button) findViewById(R.id.grade2);
		random = (Button) findViewById(R.id.button2);
		done = (Button) findViewById(R.id.done);
		rndd = (TextView) findViewById(R.id.rndd);

		// Text sizes change only for these two exact pixel sizes; both use the same values, and
		// every other screen keeps the layout's sizes.
		if (width == 600 && height == 1024) {

			grade1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
			grade2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
			random.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			rndd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			done.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		} else if (width == 800 && height == 1280) {

			grade1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
			grade2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
			random.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			rndd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			done.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		}
		/************ Received Intents ******************/

		try {
			// Without extras the bundle is null and the exception is caught, leaving grade and
			// settingType 0: grade2 is then highlighted and CheckActivity picks PrePrimary.
			bundle = getIntent().getExtras();
			this.grade = bundle.getInt("Grade");
			this.settingType = bundle.getInt("Setting");
		} catch (Exception e) {
			e.printStackTrace();
		}
		CheckGrade(grade);

		grade1.setOnClickListener(this);
		grade2.setOnClickListener(this);

		random.setOnClickListener(this);
		done.setOnClickListener(this);
		// Opens myDB, which the click handlers, Back and onDestroy all use.
		SetButtonText();

		System.out.println("launchhhhhhhhhhh");

		/***** Launch ad *********/

		adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_AD_UNIT_ID"); // ad
		layout = (LinearLayout) findViewById(R.id.adLayout); // ad
		layout.addView(adView);
		adView.loadAd(new AdRequest()); // ad

	}

	public void SetButtonText() {

		// **** getSong *****
		try {
			dbsong = new ArrayList<String>();

			// Open your database
			myDB = new DBHelper(this);

			myDB.openToRead();

			// **** select all entries ***/
			cursor = myDB.queueAllsong();

			songCount = cursor.getCount();
			Log.d("zzz>>>>>>>>", "" + songCount);

			if (songCount != 0) {
				System.out.println("song are present");
				cursor.moveToFirst();
				int msgColumn = cursor.getColumnIndex("Song");
				if (cursor.isFirst()) {
					do {
						String msg = cursor.getString(msgColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + msg);
						dbsong.add(msg);

					} while (cursor.moveToNext());

				}
			} else {
				System.out.println("song are not present");
			}
			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Needs at least two Song values or get throws; only the exact string 'on' shows ON,
		// anything else OFF.
		bgsong = dbsong.get(0);
		randm = dbsong.get(1);

		System.out.println(bgsong + ">>>" + randm);

		musicdefault = bgsong;
		randomdefault = randm;

		if (randm.equals("on")) {
			random.setText("ON");
		} else
			random.setText("OFF");
	}

	public void CheckGrade(int grades) {
		// Any value other than 1, including 0, highlights grade2.
		if (grades == 1) {
			grade1.setBackgroundResource(R.drawable.gbbutton_style);
			grade1.setTextColor(Color.WHITE);
			grade2.setBackgroundResource(R.drawable.whtbtnstngbutton_style);
			grade2.setTextColor(Color.BLACK);
		} else {
			grade2.setBackgroundResource(R.drawable.gbbutton_style);
			grade2.setTextColor(Color.WHITE);
			grade1.setBackgroundResource(R.drawable.whtbtnstngbutton_style);
			grade1.setTextColor(Color.BLACK);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			// Re-reads the stored value so the toggle starts from the table, not the label: with
			// 'off' stored a tap writes 'on' and shows ON, and the next tap writes 'off'.
			SetButtonTextonoff();
			if (randm.equals("on")) {
				try {
					myDB.update_byID(1, "off");

				} catch (SQLException e) {
					e.printStackTrace();
				}
				random.setText("OFF");
			} else {
				try {
					myDB.update_byID(1, "on");

				} catch (SQLException e) {
					e.printStackTrace();
				}
				random.setText("ON");
			}
			break;

		// The grade buttons only change grade and the highlight; nothing is stored until Done.
		case R.id.grade1:
			grade = 1;
			CheckGrade(grade);
			break;
		case R.id.grade2:
			grade = 2;
			CheckGrade(grade);
			break;
		case R.id.done: {
			SetButtonTextonoff();
			try {
				// randm was just re-read, so id 1 gets the value already there; grade 1 is stored
				// as 'on' and grade 2 as 'off', while any other grade, such as 0, leaves id 3
				// unchanged.
				myDB.update_byID(1, randm);
				switch (grade) {
				case 1:
					myDB.update_byID(3, "on");
					break;
				case 2:
					myDB.update_byID(3, "off");
					break;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// nextIntent is assigned only for the codes CheckActivity lists; the chosen grade
			// travels with it.
			CheckActivity(settingType);
			nextIntent.putExtra("Grade", grade);
			finish();
			startActivity(nextIntent);
			break;
		}
		}
	}

	/**
	 * Same read as SetButtonText, but it updates only bgsong and randm, not randomdefault or the
	 * label.
	 */
	private void SetButtonTextonoff() {

		// **** getSong *****
		try {
			dbsong = new ArrayList<String>();

			// Open your database; the one opened before is closed, since this one replaces it.
			myDB.close();
			myDB = new DBHelper(this);

			myDB.openToRead();

			// **** select all entries ***/
			cursor = myDB.queueAllsong();

			songCount = cursor.getCount();
			Log.d("zzz>>>>>>>>", "" + songCount);

			if (songCount != 0) {
				System.out.println("song are present");
				cursor.moveToFirst();
				int msgColumn = cursor.getColumnIndex("Song");
				if (cursor.isFirst()) {
					do {
						String msg = cursor.getString(msgColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + msg);
						dbsong.add(msg);

					} while (cursor.moveToNext());

				}
			} else {
				System.out.println("song are not present");
			}
			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		bgsong = dbsong.get(0);
		randm = dbsong.get(1);

		System.out.println(bgsong + ">>>" + randm);

	}

	public void CheckActivity(int settingType) {
		// Setting codes: 0 PrePrimary, 1 WordTour, 4 Bingo, 21 and 22 FindandShootEasy and Hard,
		// 31 and 32 MemoryGameEasy and Hard.
		switch (settingType) {
		case 0:
			nextIntent = new Intent(getApplicationContext(), PrePrimary.class);
			break;
		case 1:
			nextIntent = new Intent(getApplicationContext(), WordTour.class);
			break;
		case 4:
			nextIntent = new Intent(getApplicationContext(), Bingo.class);
			break;
		case 21:
			nextIntent = new Intent(getApplicationContext(), FindandShootEasy.class);
			break;
		case 22:
			nextIntent = new Intent(getApplicationContext(), FindandShootHard.class);
			break;
		case 31:
			nextIntent = new Intent(getApplicationContext(), MemoryGameEasy.class);
			break;
		case 32:
			nextIntent = new Intent(getApplicationContext(), MemoryGameHard.class);
			break;
		}
	}

	// over ride onBackPressed method.
	@Override
	public void onBackPressed() {
		try {
			// Undoes any random toggles by writing back the value read on open; grade changes were
			// never stored, so nothing else needs restoring.
			myDB.update_byID(1, randomdefault);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		CheckActivity(settingType);
		// Back keeps nothing that was chosen here, so the caller gets the grade it came with.
		nextIntent.putExtra("Grade", getIntent().getIntExtra("Grade", 0));
		finish();
		startActivity(nextIntent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Drops drawable callbacks and child views depth-first so the released tree holds no
	 * references to them.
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
		if (adView != null) {
			adView.destroy();
		}
		// Closes the helper opened last, by SetButtonText or SetButtonTextonoff.
		myDB.close();

		super.onDestroy();
		unbindDrawables(findViewById(R.id.stng));
		System.gc();
		Runtime.getRuntime().gc();
	}

	/******************** Ad Listener methods ************************************/

	@Override
	public void onDismissScreen(Ad ad) {
		// Ad events are only logged and toasted.
		Log.d(LOG_TAG, "onDismissScreen");
		Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		String errorReason = "onFailedToReceiveAd (" + errorCode + ")";
		Log.d(LOG_TAG, errorReason);
		Toast.makeText(this, errorReason, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d(LOG_TAG, "onLeaveApplication");
		Toast.makeText(this, "onLeaveApplication", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d(LOG_TAG, "onPresentScreen");
		Toast.makeText(this, "onPresentScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d(LOG_TAG, "onReceiveAd");
		Toast.makeText(this, "onReceiveAd", Toast.LENGTH_SHORT).show();
	}
}
