package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Splash screen shown for up to 3 seconds before SelectGrade. A touch ends the wait early.
 */
public class SplashScreen extends Activity {
	protected volatile boolean active = true;

	// DB
	String bgsong;
	String randm;
	String launch;
	DBHelper myDB;
	ArrayList<String> dbsong;
	// DB
	Cursor cursor;
	int songCount;

	// time to display the splash screen in ms
	private long splashDelay = 3000; // 3 sec

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clearing active stops the wait loop within one 100 ms sleep, and the thread then moves
		// on as if the delay had passed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			active = false;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckLaunch();
		setContentView(R.layout.splashscreen);
		

		// Get the device height and width and dpi.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int MeasuredWidth = dm.widthPixels;
		int MeasuredHeight = dm.heightPixels;
		System.out.println("Width px" + MeasuredWidth + "Height px"
				+ MeasuredHeight);
		DisplayMetrics dm1 = getApplicationContext().getResources()
				.getDisplayMetrics();
		int mdpi = dm1.densityDpi;

		System.out.println("dpi" + mdpi);

		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Splash screen pause time
					while (active && (waited < splashDelay)) {
						sleep(100);
						if (active) {
							// Time is counted only while active. Each step adds 100, so 3000 ms
							// takes 30 sleeps.
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs on interrupt too.
					finish();
					Intent mainIntent = new Intent(SplashScreen.this,
							SelectGrade.class);
					startActivity(mainIntent);
				}
			}
		};
		// Once a grade was chosen, CheckLaunch has already gone on to PrePrimary, so there is no
		// wait and no SelectGrade.
		if (launch.equals("on")) {
			splashTread.start();
		}

	}

	// DB
	private void CheckLaunch() {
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
			myDB.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		bgsong = dbsong.get(0);
		randm = dbsong.get(1);
		launch = dbsong.get(2);

		System.out.println(bgsong + ">>>" + launch);
		if (launch.equals("on")) {
			System.out.println("onnnnnnnnnnnn");
		} else {

			Intent i = new Intent(getApplicationContext(),PrePrimary.class);

			// Row 3 "on" means grade 1 and any other value grade 2, as in SelectGrade.
			i.putExtra("Grade", dbsong.get(3).equals("on") ? 1 : 2);
			finish();
			startActivity(i);
		}

	}

	
}
