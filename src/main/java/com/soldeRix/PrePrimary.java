/*
 * Shows the grade header and sends each tap on to another activity, passing the grade along
 * unchanged. The game and Settings paths finish this screen before starting the next one. The
 * practice path first counts DBHelper's saved words, then either opens PracticeWordTour on top of
 * this screen or shows a toast. The grade is read once from the launching Intent and reused for
 * every exit.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

/**
 * Home screen of the chosen grade. Each button opens a game, the practice tour or Settings with
 * the grade in the "Grade" extra.
 */
public class PrePrimary extends Activity implements View.OnClickListener, AdListener {

	private static final String LOG_TAG = "Sight Words";
	ImageView grd, wordtour, findandshoot, memorygame, practicewords, bingo, setting;
	int grade;
	/**
	 * Sent to Settings as the "Setting" extra; the games send their own values, such as 4 from
	 * Bingo and 32 from MemoryGameHard.
	 */
	int settingType = 0;
	Bundle bundle;
	DBHelper myDB;
	Cursor cursor;
	AdView adView;
	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.preprimary);

		grd = (ImageView) findViewById(R.id.grade);
		wordtour = (ImageView) findViewById(R.id.wordtour);
		findandshoot = (ImageView) findViewById(R.id.findandshoot);
		memorygame = (ImageView) findViewById(R.id.memorygame);
		practicewords = (ImageView) findViewById(R.id.practicewords);
		bingo = (ImageView) findViewById(R.id.bingo);
		setting = (ImageView) findViewById(R.id.setting);

		try {
			// A missing extra leaves grade at 0, which the games treat as grade 2.
			bundle = getIntent().getExtras();
			grade = bundle.getInt("Grade");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// grade 1 shows its own header; any other value, 0 included, shows primaryhead.
		if (grade == 1) {
			grd.setImageResource(R.drawable.grade1);
		} else {
			grd.setImageResource(R.drawable.primaryhead);
		}

		wordtour.setOnClickListener(this);
		findandshoot.setOnClickListener(this);
		memorygame.setOnClickListener(this);
		practicewords.setOnClickListener(this);
		bingo.setOnClickListener(this);
		setting.setOnClickListener(this);

		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		// Each game and Settings exit finishes this screen first, so it is not left below the new
		// one; Bingo and MemoryGameHard return by starting a new home screen.
		case R.id.wordtour:
			it = new Intent(getApplicationContext(), WordTour.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);
			break;
		case R.id.findandshoot:
			// Find and shoot opens at its easy level.
			it = new Intent(getApplicationContext(), FindandShootEasy.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);
			break;
		case R.id.memorygame:
			// The memory game opens at its easy level.
			it = new Intent(getApplicationContext(), MemoryGameEasy.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);
			break;
		case R.id.bingo:
			it = new Intent(getApplicationContext(), Bingo.class);
			it.putExtra("Grade", grade);
			finish();
			startActivity(it);
			break;
		case R.id.practicewords:
			// PracticeWordTour starts on its first saved word, so it opens only when one is saved.
			// This screen stays below it, since its Back returns to the screen below.
			myDB = new DBHelper(this);
			myDB.openToRead();
			// Counts the saved practice words through a read-only connection that is closed before
			// the count is checked.
			cursor = myDB.queueAllPracticeWords();
			int count = cursor.getCount();
			Log.d("zzz>>>>>>>>", "" + count);
			myDB.close();
			if (count != 0) {
				it = new Intent(getApplicationContext(), PracticeWordTour.class);
				it.putExtra("Grade", grade);
				startActivity(it);
			} else {
				// With nothing saved, the screen stays and only a short message is shown.
				Toast.makeText(this, "No word is saved yet", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.setting:
			it = new Intent(getApplicationContext(), Settings.class);
			it.putExtra("Grade", grade);
			it.putExtra("Setting", settingType);
			finish();
			startActivity(it);
			break;
		}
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
		// The ad view is destroyed before super.onDestroy; the views under homex are unbound after
		// it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		unbindDrawables(findViewById(R.id.homex));
		System.gc();
		Runtime.getRuntime().gc();
	}

	/******************** Ad Listener methods ************************************/

	@Override
	public void onDismissScreen(Ad ad) {
		// Each ad callback logs its name under LOG_TAG and shows it in a short toast.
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
