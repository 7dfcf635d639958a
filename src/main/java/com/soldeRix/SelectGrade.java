/*
 * Decides at start whether to show the grade picker: CheckLaunch runs before the layout is set and
 * reads every Song value into dbsong. Unless the value at position 2 is 'on', it sends the user
 * straight to PrePrimary with Grade 1 or 2, taken from position 3. onCreate then opens the bundled
 * database through DataBaseHelper, adds a banner ad and wires the two images. Each image writes
 * ids 2 and 3 through myDB, which is left open for them, and opens PrePrimary with its grade.
 * onDestroy closes both helpers and releases the view tree's drawables.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class SelectGrade extends Activity implements AdListener {

	ImageView preprimary;
	ImageView primary;
	private static final String LOG_TAG = "Sight Words";
	/**
	 * Song values in cursor order; CheckLaunch reads positions 0 to 3, so with fewer than four
	 * rows get throws IndexOutOfBoundsException.
	 */
	ArrayList<String> dbsong;
	DBHelper myDB;
	// DB
	String bgsong;
	String randm;

	AdView adView;
	LinearLayout layout;
	String launch;
	String gradeSetting;
	DataBaseHelper myDbHelper;

	Cursor cursor;

	int songCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.gc();

		// Runs before setContentView; finish() there only marks the activity to end, so the rest
		// of onCreate still builds the layout, database and ad.
		CheckLaunch();

		setContentView(R.layout.selectgrade);
		
		//To find the ids of the PrePrimary and Primary buttons.
		preprimary = (ImageView) findViewById(R.id.preprimary1);
		primary = (ImageView) findViewById(R.id.primary1);

		// Create the database and open it
		try {
			myDbHelper = new DataBaseHelper(this);
		} catch (IOException e) {
			System.out.println("nnnnnnnooo");
			e.printStackTrace();
		}
		// A failure to create the database becomes an Error, which stops the activity from
		// starting.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		System.out.println("launchhhhhhhhhhh");

		/***** Launch ad *********/

		adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_AD_UNIT_ID"); // ad
		layout = (LinearLayout) findViewById(R.id.adLayout); // ad
		layout.addView(adView);
		adView.loadAd(new AdRequest()); // ad

		preprimary.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// Stores 'off' under id 2 and 'on' under id 3; CheckLaunch reads 'on' in the grade
				// value as Grade 1, matching the extra sent here.
				myDB.update_byID(2, "off");
				myDB.update_byID(3, "on");

				Intent i = new Intent(getApplicationContext(), PrePrimary.class);

				i.putExtra("Grade", 1);
				// Finishing keeps this screen off the back stack, so Back from PrePrimary does not
				// return here.
				finish();
				startActivity(i);
			}
		});
		primary.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), PrePrimary.class);
				myDB.update_byID(2, "off");
				myDB.update_byID(3, "off");
				i.putExtra("Grade", 2);
				finish();
				startActivity(i);
			}
		});
	}

	public void CheckLaunch() {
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
			// myDB stays open until onDestroy: the grade buttons store the choice through it.
			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		bgsong = dbsong.get(0);
		randm = dbsong.get(1);
		launch = dbsong.get(2);
		gradeSetting = dbsong.get(3);

		System.out.println(bgsong + ">>>" + launch);
		// Only the exact string 'on' keeps this screen; otherwise gradeSetting 'on' gives Grade 1
		// and any other value, including 'off', gives Grade 2.
		if (launch.equals("on")) {
			System.out.println("onnnnnnnnnnnn");
		} else {

			Intent i = new Intent(getApplicationContext(), PrePrimary.class);
			if (gradeSetting.equals("on")) {
				i.putExtra("Grade", 1);
			} else {
				i.putExtra("Grade", 2);
			}
			finish();
			startActivity(i);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Clears every background drawable's callback and empties each ViewGroup depth-first, so the
	 * destroyed tree no longer holds those drawables and children.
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
		// myDB is closed here, not in CheckLaunch, because the click handlers write through it.
		myDbHelper.close();
		myDB.close();

		super.onDestroy();
		unbindDrawables(findViewById(R.id.sg));
		System.gc();
		Runtime.getRuntime().gc();
	}

	/******************** Ad Listener methods ************************************/

	@Override
	public void onDismissScreen(Ad ad) {
		// Each ad callback only logs the event under LOG_TAG and shows it as a short toast.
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
	//over ride onBackPressed method.
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
