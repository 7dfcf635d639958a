/*
 * Steps through one grade's word list, read from a local SQLite file, one word at a time. For each
 * word it plays a three-step audio sequence: the spoken word, then a spelled recording while the
 * letters appear one by one, then the word again. play() sets flag1 and posts run1. Each
 * MediaPlayer completion clears its flag and sends a step code to handle, which sets the next flag
 * and posts the next runnable. HandlerRemove, clearFlags and stop cancel a sequence, so every
 * navigation path calls them before moving. The add button adds the current word to, or removes it
 * from, a per-grade saved list kept through DBHelper.
 */
package com.soldeRix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.lang.Thread.State;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The lint suppression covers handle, an anonymous Handler subclass declared as a field, which
 * holds an implicit reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class WordTour extends Activity implements AdListener{

	/**
	 * Values of Message.what sent by the three completion listeners to handle; each one names the
	 * playback step that has just finished.
	 */
	private static final int STEP_ONE_COMPLETE = 0;
	private static final int STEP_TWO_COMPLETE = 1;
	private static final int STEP_THREE_COMPLETE = 2;
	private static final String LOG_TAG = "Sight Words";
	/**
	 * Opened with openOrCreateDatabase, so a missing file yields an empty database; rawQuery then
	 * throws SQLiteException, which onCreate catches before any word is shown.
	 */
	private static String DB_NAME="dbSightWordsSecond.sqlite";
	ImageView repeat,next,previous,homebtn,setting,add;
	/**
	 * position is 1-based and is shown as "position/wordCount"; the list index of the current slot
	 * is always position-1.
	 */
	int index,position=1,wordCount,random,wordIndex,rowCount,grade;
	/**
	 * When random mode is on, holds a shuffled permutation of 1..wordCount; the word for a slot is
	 * words.get(numbers.get(position-1)-1).
	 */
	ArrayList<Integer> numbers;
	String count="always";
	SQLiteDatabase db;
	Cursor cur, cran,curgrade,curgradechk;
	TextView nextprev;
	ArrayList<String> dbsong,words,gradecheck,grade12;
	LinearLayout layoutimg,layout;
	String selectGrade,bgsong,randm,wordlist,songply,songply1,word1,grade1list,grade2list,colomn;
	Toast toast;
	DBHelper myDB;
	/**
	 * flag1, flag2 and flag3 gate run1, run2 and run3: a posted runnable does its work only while
	 * its flag is still true when it runs.
	 */
	Boolean serch,flag1=false,flag2=false,flag22=false,flag3=false,flag4=false,rndsearch;
	int res,settingValue=1,res1,imgchng=0;
	BitmapDrawable bg;
	Bitmap background;
	Runnable run1, run2, run3, runrep;
	Handler handler1,  handler2, handler3;
	MediaPlayer mp;
	TextView animationtxt;
	Typeface face;
	Bundle bundle;
	Handler handlertxt,handler,handlermm;
	Handler mHandler;
	private int mIndex;
	private CharSequence mText;
	/**
	 * Base pause between revealed letters; Threadcalling2 overwrites it for words of two to six
	 * letters and leaves it unchanged for other lengths.
	 */
	private long mDelay = 600;
	int length,gotValue=0;
	Boolean testflag=false,soundplayed=false ; 
	Message msg;
	Random myRandom;
	int loopCounter,initialPosition=0,spareCounter;
	String oldtext;
	AdView adView;
	Thread continueThread,th,workerThread;
	Runnable characterAdder,myRun,runtxt;

	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.wordtour);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		animationtxt=(TextView) findViewById(R.id.anmitxt);
		nextprev=(TextView) findViewById(R.id.nextprev);
		next = (ImageView)findViewById(R.id.nextbtn);
		repeat = (ImageView)findViewById(R.id.repeatbtn);
		previous = (ImageView)findViewById(R.id.previousbtn);
		homebtn = (ImageView)findViewById(R.id.homebtn);
		add = (ImageView)findViewById(R.id.addbtn);
		setting = (ImageView)findViewById(R.id.setting);


		layoutimg=(LinearLayout)findViewById(R.id.wt);
		toast = new Toast(getApplicationContext());

		// Larger text is set only for these two exact pixel sizes; every other display keeps the
		// sizes from the layout.
		if (width == 600 && height == 1024 ) {
			animationtxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,100);
			nextprev.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35);

		}
		else if (width == 800 && height == 1280) {
			animationtxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
			nextprev.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
		}
		// imgchng tracks the background: 1 means a4 is shown, 0 means a6; next and previous flip
		// it on each press.
		imgchng=1;

		handler1 =  new Handler();
		handler2 =  new Handler();
		handler3 =  new Handler();

		layoutimg.setBackgroundResource(R.drawable.a4);

		face = Typeface.createFromAsset(getAssets(),"Doctor Soos Bold 1.1.ttf");
		animationtxt.setTypeface(face);

		// These stay disabled until the first recording finishes; the STEP_ONE_COMPLETE case in
		// handle enables home, next and repeat.
		homebtn.setEnabled(false);
		next.setEnabled(false);
		previous.setEnabled(false);
		repeat.setEnabled(false);
		previous.setImageResource(R.drawable.leftdisable);
		numbers = new ArrayList<Integer>();
		mp = new MediaPlayer();
		// If the intent has no extras, bundle is null and getInt throws; the exception is caught,
		// grade stays 0 and the else branch picks the grade 2 table.
		try{
			// Grade passed in by the previous screen
			bundle = this.getIntent().getExtras();
			grade = bundle.getInt("Grade");
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// Grade 1 reads tblWord; every other value, including 0, reads tblWordG2.
		if(grade==1)
		{
			selectGrade = "SELECT * FROM tblWord";

		}
		else
		{
			selectGrade = "SELECT * FROM tblWordG2";

		}
		try {

			words = new ArrayList<String>();
			db = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);
			cur = db.rawQuery(selectGrade, null);
			wordCount = cur.getCount();

			// Must run before randm is read below, because RandomPlay is what assigns randm and
			// bgsong.
			RandomPlay();

			// Copies the Word column of each row into words, in the order the query returns the
			// rows.
			if (wordCount != 0)
			{
				cur.moveToFirst();
				int wordColumn = cur.getColumnIndex("Word");
				if (cur.isFirst()) 
				{
					do
					{
						wordlist = cur.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+wordlist);
						words.add(wordlist);

					}while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();

			int itemCount=words.size();
			Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+itemCount);

			// Shuffle example: with wordCount 3, numbers might become [3,1,2], so slot 1 shows
			// words.get(2); later slots map through numbers in the same way.
			if(randm.equals("on")){
				System.out.println("Random onnnnnnnnnnnnn");
				for(int n=0;n<wordCount;n++){
					numbers.add(n+1);
				}
				Collections.shuffle(numbers);
				random=numbers.get(0);		 	 
				wordIndex = random-1;
				word1 = words.get(wordIndex);
				animationtxt.setText(word1);
				nextprev.setText(position+"/"+wordCount);
				// Sets the add icon for the first word; play then starts step one for slot 1.
				CheckAddorNot();
				play(position);

			}
			else{
				System.out.println("Random offfffffff");
				word1 = words.get(0);
				animationtxt.setText(word1);
				nextprev.setText(position+"/"+wordCount);
				CheckAddorNot();
				play(position);
			} 
		}
		catch (SQLiteException se )
		{
		}

		System.out.println("launchhhhhhhhhhh");

		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

		// The next button advances one word and restarts the three-step sequence for it.
		next.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Drops any runnable still queued for the old word before anything else changes.
				HandlerRemove();
				switch (imgchng)
				{
				case 0:
					imgchng=1;
					layoutimg.setBackgroundResource(R.drawable.a4);
					break;
				case 1:
					imgchng=0;
					layoutimg.setBackgroundResource(R.drawable.a6);
					break;
				}
				// At the last word nothing advances: next is disabled, the background is reset to
				// a4 and the audio already playing is not stopped.
				if (position == wordCount) {
					next.setEnabled(false);
					next.setImageResource(R.drawable.rightdisable);
					layoutimg.setBackgroundResource(R.drawable.a4);

				} else {

					// clearFlags runs before stop, so mp is released first; stop then nulls the
					// field, and the next Songplay builds a new player.
					clearFlags();
					stop();
					position = position + 1;
					previous.setEnabled(true);
					previous.setImageResource(R.drawable.lftbtbutton_style);
					play(position);
					// Runs after play so the add icon reflects the word at the new position.
					CheckAddorNot();
				}

			}
		});

		// Replays the current word from step one, using the same cancel sequence as the other
		// buttons.
		repeat.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				HandlerRemove();
				clearFlags();
				stop();
				play(position);
			}

		});

		previous.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				HandlerRemove();
				clearFlags();
				stop();

				switch (imgchng)
				{
				case 0:
					imgchng=1;
					layoutimg.setBackgroundResource(R.drawable.a4);
					break;
				case 1:
					imgchng=0;
					layoutimg.setBackgroundResource(R.drawable.a6);
					break;
				}

				// At slot 1 nothing is replayed; only the previous button is disabled and the icon
				// refreshed.
				if (position == 1) {
					previous.setEnabled(false);
					previous.setImageResource(R.drawable.leftdisable);
					CheckAddorNot();
				} else if(position==2) {
					position = position - 1;
					previous.setEnabled(false);
					previous.setImageResource(R.drawable.leftdisable);
					play(position);
					CheckAddorNot();
				}
				
				 else {
					position = position - 1;

					play(position);
					CheckAddorNot();
				}
			}
		});

		// Returns to PrePrimary with the same grade so that screen keeps the selection; finish
		// runs before startActivity.
		homebtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				HandlerRemove();
				clearFlags();
				stop();
				Intent intent11= new Intent(WordTour.this,PrePrimary.class) ;
				intent11.putExtra("Grade",grade);
				finish();
				startActivity(intent11);
			}

		});

		// settingValue is 1 in this class, so the settings screen always receives 1 from here.
		setting.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				HandlerRemove();
				clearFlags();
				stop();
				Intent intent3 = new Intent(getApplicationContext(),Settings.class);
				intent3.putExtra("Grade",grade);
				intent3.putExtra("Setting",settingValue);
				finish();
				startActivity(intent3);
			}

		});

		add.setOnClickListener(new  OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckGrade();

			}
		});
	}

	/**
	 * Each removal sits in its own try, so a null handler does not skip the rest; mHandler, for
	 * one, stays null until step two has run once.
	 */
	protected void HandlerRemove() {
		System.out.println("handler remove call.......");

		try{
			handler1.removeCallbacks(run1);
		}
		catch(Exception e){
			e.printStackTrace();
		}


		try{
			mHandler.removeCallbacks(characterAdder); 
		}
		catch(Exception e){
			e.printStackTrace();
		}

		try{
			handler2.removeCallbacks(run2);	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		try{
			handler3.removeCallbacks(run3);	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("handler remove call33333.......");
	}


	/**
	 * Reads the Song column from queueAllsong into dbsong, then treats row 0 as bgsong and row 1
	 * as randm, where "on" turns on shuffled order. The table must hold at least two rows, because
	 * get(1) throws otherwise and nothing here catches it.
	 */
	public void RandomPlay()
	{
		try{
			dbsong = new ArrayList<String>();
			myDB = new DBHelper(this);
			myDB.openToRead();

			cran= myDB.queueAllsong();

			rowCount=cran.getCount();
			Log.d("zzz>>>>>>>>", ""+rowCount);
			if(rowCount!=0){
				System.out.println("song are present");

				cran.moveToFirst();
				int wordColumn = cran.getColumnIndex("Song");
				if (cran.isFirst()) 
				{
					do
					{
						String value = cran.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+value);
						dbsong.add(value);

					}
					while (cran.moveToNext());
				}
			}
			else{
				System.out.println("song are not present");
			}
			cran.close();
			myDB.close();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		bgsong=dbsong.get(0);
		randm=dbsong.get(1);
		System.out.println(bgsong+">>>"+randm);
	}

	// Shows whether the current word is already in the saved list
	public void CheckAddorNot(){
		// Resolves the current word with the same position-to-word mapping used by the playback
		// runnables.
		index = position-1;
		if(randm.equals("on")){
			random=numbers.get(index);		 	 
			wordIndex=random-1;
			word1=words.get(wordIndex);
		}
		else{ 
			word1=words.get(index);
		}

		gradecheck = new ArrayList<String>();
		myDB = new DBHelper(this);
		myDB.openToRead();

		// Grade 1 reads queueAll12 and any other grade reads queueAll21; the column read is
		// Grade12 in both cases.
		if(grade==1){
			curgradechk= myDB.queueAll12();
		}
		else{
			curgradechk= myDB.queueAll21();
		}

		int counter=curgradechk.getCount();
		Log.d("zzz>>>>>>>>", ""+counter);
		if(counter!=0){
			System.out.println("data are present");

			curgradechk.moveToFirst();
			int wordColumn = curgradechk.getColumnIndex("Grade12");
			if (curgradechk.isFirst()) 
			{
				do
				{
					grade1list = curgradechk.getString(wordColumn);
					Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+grade1list);
					gradecheck.add(grade1list);
					Log.d(">>>>>grade1list>>>>>>", ""+grade1list);

				}
				while (curgradechk.moveToNext());
			}

			// Membership is an exact string match through List.contains: a red icon means saved,
			// white means not saved; an empty saved list also gives white.
			serch=gradecheck.contains(word1);
			Log.d("compare--------", ""+serch);
			if(serch.equals(true)){
				Log.d(">>>>>>>>>>>", ""+serch);
				add.setImageResource(R.drawable.redbutton_style);
			}
			if(serch.equals(false)){
				Log.d(">>>>>>>>>>>", ""+serch);

				add.setImageResource(R.drawable.whitebtnbutton_style);

			}
		}
		else
		{
			System.out.println("data are not present");

			add.setImageResource(R.drawable.whitebtnbutton_style);

		}
		curgradechk.close();
		myDB.close();

	}

	// Adds the current word to the saved list, or removes it if already there
	protected void CheckGrade() {
		grade12 = new ArrayList<String>();
		myDB = new DBHelper(this);
		myDB.openToRead();
		if(grade==1){
			curgrade= myDB.queueAll12();
		}
		else{
			curgrade= myDB.queueAll21();
		}

		int count=curgrade.getCount();
		Log.d("zzz>>>>>>>>", ""+count);
		if(count!=0){
			System.out.println("data are present");

			curgrade.moveToFirst();
			int wordColumn = curgrade.getColumnIndex("Grade12");
			if (curgrade.isFirst()) 
			{
				do
				{
					grade1list = curgrade.getString(wordColumn);
					Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+grade1list);
					grade12.add(grade1list);
				}
				while (curgrade.moveToNext());
			}

			// The word is resolved only after the saved list is loaded; the comparison needs both.
			index = position-1;
			if(randm.equals("on")){
				random=numbers.get(index);		 	 
				wordIndex=random-1;
				word1=words.get(wordIndex);
			}
			else{
				word1=words.get(index);
			}
			serch=grade12.contains(word1);
			Log.d("compare--------", ""+serch);
			if(serch.equals(true)){
				Log.d(">>>>>>>>>>>", ""+serch);


				// deletebyName binds the word as the value of Grade12 = ?, so it is passed as it is.
				myDB.deletebyName(word1);
				add.setImageResource(R.drawable.whitebtnbutton_style);
				ToastRemove();
			}
			// serch is not changed by the delete above, so exactly one of these two branches runs
			// on each call.
			if(serch.equals(false)){
				index = position - 1;
				if(randm.equals("on")){
					random=numbers.get(index);		 	 
					wordIndex=random-1;
					word1=words.get(wordIndex);
				}
				else{
					word1=words.get(index);
				}


				Log.d(">>>>>>>>>>>", ""+serch);
				// The stored row carries a grade label, "Grade1" or "Grade2", as the second
				// argument.
				if(grade==1){
					myDB.insert12(word1, "Grade1");
				}

				else{
					myDB.insert12(word1, "Grade2");
				}

				add.setImageResource(R.drawable.redbutton_style);
				ToastCall();
			}

		}

		else{
			// With an empty saved list the word cannot already be there, so it is inserted without
			// a lookup.
			index = position-1;
			if(randm.equals("on")){
				random=numbers.get(index);		 	 
				wordIndex=random-1;
				word1=words.get(wordIndex);
			}
			else{
				word1=words.get(index);
			}
			System.out.println("data are not present");
			if(grade==1){
				myDB.insert12(word1, "Grade1");
				add.setImageResource(R.drawable.redbutton_style);
			}

			else{
				myDB.insert12(word1, "Grade2");
				add.setImageResource(R.drawable.redbutton_style);
			}

			ToastCall();
		}
		// Both the delete and the insert paths end here, so the cursor and helper are always
		// closed.
		curgrade.close();
		myDB.close();
	}

	// Toast shown when a word is added
	public void ToastCall() {

		// Both toast methods reuse the single toast field, so stop() can cancel whichever one is
		// showing.
		LayoutInflater inflater = getLayoutInflater();
		//Inflate toast layout from layout res
		View layout = inflater.inflate(R.layout.toast_layout,  (ViewGroup)findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		//set image for ImageView
		image.setImageResource(R.drawable.added);
		//Fill the screen
		toast.setGravity(Gravity.FILL , 0, 0);
		toast.setDuration(100);
		//Assign inflated layout to toast view
		toast.setView(layout);
		//Display the Toast
		toast.show();

	}

	// Toast shown when a word is removed
	public void ToastRemove() {
		LayoutInflater inflater = getLayoutInflater();
		//Inflate toast layout from layout res
		View layout = inflater.inflate(R.layout.toast_layout,  (ViewGroup)findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		//set image for ImageView
		image.setImageResource(R.drawable.rmv);
		//Fill the screen
		toast.setGravity(Gravity.FILL , 0, 0);
		toast.setDuration(100);
		//Assign inflated layout to toast view
		toast.setView(layout);
		//Display the Toast
		toast.show();

	}

	//Launching Song Function..............
	public void play(
			int position
			) {
		// Example with wordCount 10: going back from 10 to 9 matches wordCount-1, so next is
		// enabled again; this is the only place that re-enables it.
		if(position==1){
			previous.setEnabled(false);
			previous.setImageResource(R.drawable.leftdisable);
		}

		if(position==wordCount){
			next.setEnabled(false);
			next.setImageResource(R.drawable.rightdisable);
		}

		if(position==wordCount-1){
			next.setEnabled(true);
			next.setImageResource(R.drawable.rightbutton_style);
		}

		// The play parameter shadows the field of the same name, but every caller passes the field
		// itself.
		nextprev.setText(position+"/"+wordCount);
		// flag1 must be true before run1 executes, or run1 does nothing.
		flag1=true;

		try
		{
			Threadcalling1();

		}catch (Exception e) {
			e.printStackTrace();
		}


	}


	/**
	 * Stops playback: it releases the player, interrupts th, and clears all step flags, so
	 * runnables that are already posted do nothing when they run. Every branch clears the same
	 * flags whatever state continueThread is in. When th or continueThread is null, the exception
	 * is caught, so the flags clear only if both calls succeed.
	 */
	public void clearFlags() {
		try{

			mp.release();
			th.interrupt();
			System.out.println("Thrread destroyed");

			System.out.println(continueThread.getState()+">>"+	Thread.currentThread().getName());
			State state = continueThread.getState();

			if (state == State.BLOCKED) {
				System.out.println("Blocked");
				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			} else if (state == State.NEW) {

				System.out.println("New");

				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			} else if (state == State.RUNNABLE) {
				System.out.println("Runnable");

				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			} else if (state == State.TERMINATED) {
				System.out.println("Terminated");

				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			} else if (state == State.TIMED_WAITING) {
				System.out.println("Timed Wating");

				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			} else if (state == State.WAITING) {
				System.out.println("Waiting");
				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			} else {
				System.out.println("elseeeeeeee");

				flag1=false;
				flag2=false;
				flag22=false;
				flag3=false;
				flag4=false;

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds run1 on the UI thread and posts it with no delay. run1 reads position when it runs,
	 * not when it is posted, shows the word and starts step one's recording.
	 */
	public void Threadcalling1()
	{

		runOnUiThread(new Runnable(){

			@Override
			public void run() {

				run1 = new Runnable()
				{
					public void run()
					{
						if (flag1)
						{

							System.out.println("thread11111111111");
							index = position-1;

							if(randm.equals("on")){
								random=numbers.get(index);		 	 
								wordIndex=random-1;
								word1=words.get(wordIndex);
							}
							else{
								word1=words.get(index); 	
							}
							animationtxt.setText(word1);
							Songplay(word1);

						}	

					}
				};
				handler1.postDelayed(run1, 0);

			}
		});
	}


	/**
	 * Posts run2 800 ms after step one ends. run2 shows the full word, starts the spelled
	 * recording, then clears the text and reveals it letter by letter while that audio plays.
	 */
	protected void Threadcalling2() {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {

				run2 = new Runnable()
				{
					public void run()
					{
						if (flag2)
						{
							System.out.println("thread2222222222222");
							index = position-1;
							if(randm.equals("on")){
								random=numbers.get(index);		 	 
								wordIndex=random-1;	
								word1=words.get(wordIndex);
							}
							else{
								word1=words.get(index); 

							}
							animationtxt.setText(word1);
							Songplay1(word1);

							// A new Handler is created each time, so HandlerRemove can cancel only
							// the chain posted on the newest one.
							mHandler = new Handler();
							characterAdder = new Runnable() 
							{

								public void run()
								{
									// Reveal the word character by character
									try{
										// Trace for "the" (mDelay 450): after 450 ms the text
										// becomes empty; it shows "t" straight away, then "th" and
										// "the" 600 ms apart. With mIndex at 4, above the length
										// of 3, the chain stops.
										animationtxt.setText(mText.subSequence(0, mIndex++)); 
										if (mIndex <= mText.length()) {
											System.out.println("MIndex -"+mIndex);
											if(mIndex<=1)
											{
												mHandler.postDelayed(characterAdder, 0);
											}
											else{
												mHandler.postDelayed(characterAdder, mDelay+150);
											}

										}
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							};
							mText = word1;
							mIndex = 0;

							System.out.println(""+word1.length());
							// Words of two to six letters get their own base delay; other lengths
							// keep whatever mDelay already holds.
							if(word1.length()==2)
							{
								mDelay=400;
							}

							if(word1.length()==3)
							{
								mDelay=450;
							}

							if(word1.length()==4)
							{
								mDelay=550;
							}

							if(word1.length()==5)
							{
								mDelay=600;
							}

							if(word1.length()==6)
							{
								mDelay=700;
							}

							// Removing first ensures only one reveal chain runs on this handler.
							mHandler.removeCallbacks(characterAdder); 
							mHandler.postDelayed(characterAdder, mDelay);


						}

					}
				};
				handler2.postDelayed(run2, 800);


			}
		});
	
	
}


	/**
	 * Posts run3 1500 ms after step two ends. It replays the plain recording, and its completion
	 * sends the final step code.
	 */
	public void Threadcalling3() {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {

				run3 = new Runnable()
				{
					public void run()
					{
						if (flag3)
						{
							System.out.println("thread333333333333333");
							index = position-1;
							if(randm.equals("on")){
								random=numbers.get(index);		 	 
								wordIndex=random-1;	
								word1=words.get(wordIndex);
							}
							else{
								word1=words.get(index); 
							}
							animationtxt.setText(word1);
							Songplay2(word1);
						}

					}
				};
				handler3.postDelayed(run3, 1500);

			}
		});

	}


	//LaunchSong Function...........
	public void Songplay(String word12) {
		// The raw resource name is an underscore plus the word, so "the" plays raw/_the.
		songply = "_"+word12;
		res =getResources().getIdentifier(songply,"raw", getPackageName());
		mp=MediaPlayer.create(getApplicationContext(),res);
		try {
			// MediaPlayer.create returns an already prepared player; the IllegalStateException
			// that prepare then throws is caught, so start still runs.
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
		// The listener's parameter shadows the field. Clearing flag1 here is what lets handle's
		// !flag1 check pass and start step two.
		mp.setOnCompletionListener(new OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{ 
				mp.release();
				System.out.println("first end...........");
				flag1=false;
				msg=Message.obtain();
				msg.what=STEP_ONE_COMPLETE;
				handle.sendMessage(msg);
			}
		});
	}

	//LaunchSpelled Song Function.....
	public void Songplay1(String word12) {
		// Same lookup with a "_spelled" suffix; for "the" that is raw/_the_spelled.
		songply1 = "_"+word12+"_spelled";
		res =getResources().getIdentifier(songply1,"raw", getPackageName());
		mp=MediaPlayer.create(getApplicationContext(),res);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
		mp.setOnCompletionListener(new OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{ 
				mp.release();
				System.out.println("second end .......");
				flag2=false;

				msg=Message.obtain();
				msg.what=STEP_TWO_COMPLETE;
				handle.sendMessage(msg);
			}
		});
	}

	//Launch Repeat Song Function.....
	public void Songplay2(String word12) {
		// Step three plays the same resource as step one.
		songply = "_"+word12;
		res =getResources().getIdentifier(songply,"raw", getPackageName());
		mp=MediaPlayer.create(getApplicationContext(),res);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
		mp.setOnCompletionListener(new OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{ 
				mp.release();
				System.out.println("third end..........");
				flag3=false;
				msg=Message.obtain();
				msg.what=STEP_THREE_COMPLETE;
				handle.sendMessage(msg);
			}
		});
	}

	/**
	 * Cancels any toast and stops the player. The finally block nulls mp even when stop or release
	 * throws, and the outer catch takes that IllegalStateException.
	 */
	public void stop() {
		try
		{
			if(toast != null ) toast.cancel();
			if (mp!=null){

					
					try{
						mp.stop();
						mp.release();
					}
					finally{
						mp=null;
					}

			}
			else{
				System.out.println("song stops");
			}
		}

		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs the same cancel sequence as the buttons, so posted steps and audio do not carry on
	 * after the screen stops.
	 */
	@Override
	protected void onStop() {
		HandlerRemove();
		clearFlags();
		stop();
		super.onStop();


	}

	
	/**
	 * Back behaves like the home button: it cancels playback and returns to PrePrimary with the
	 * current grade.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {

		HandlerRemove();
		clearFlags();
		stop();
		Intent intent11= new Intent(WordTour.this,PrePrimary.class) ;
		intent11.putExtra("Grade",grade);
		finish();
		startActivity(intent11);
	}
	// Chains the three playback steps as each one completes
	public Handler handle=new Handler()
	{
		// Runs on the thread that created handle, the main thread, so it can touch views directly.
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			// The first step's end also unlocks home, next and repeat, which onCreate disabled.
			case STEP_ONE_COMPLETE:
				homebtn.setEnabled(true);
				next.setEnabled(true);
				repeat.setEnabled(true);
				if (!flag1)
				{
					// flag2 is set before run2 is posted, because run2 checks it when it runs 800
					// ms later.
					flag2=true;
					handler1.removeCallbacks(run1);
					// The buttons are hidden and shown again within this same message, so they end
					// up visible.
					previous.setVisibility(View.INVISIBLE);
					repeat.setVisibility(View.INVISIBLE);
					next.setVisibility(View.INVISIBLE);
					System.out.println("22222222222");
					Threadcalling2();
					previous.setVisibility(View.VISIBLE);
					repeat.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
				}

				break;
			case STEP_TWO_COMPLETE:

				if (!flag2)
				{
					flag3=true;
					handler2.removeCallbacks(run2);
					previous.setVisibility(View.INVISIBLE);
					repeat.setVisibility(View.INVISIBLE);
					next.setVisibility(View.INVISIBLE);
					System.out.println("33333333333333");
					Threadcalling3();
					previous.setVisibility(View.VISIBLE);
					repeat.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
				}
				break;

			// The last step only drops run3; the buttons stay enabled and nothing further is
			// posted until play runs again.
			case STEP_THREE_COMPLETE:
				handler3.removeCallbacks(run3);
				System.out.println("Successfully Completed Thread");
				break;
			}
		}

	};
	
	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();

		// After the activity is destroyed, the whole tree under wt is walked, background callbacks
		// are cleared and all child views are detached.
		unbindDrawables(findViewById(R.id.wt));
		System.gc();

		Runtime.getRuntime().gc();
	}

	
	/**
	 * Depth first: each child is unbound while still attached, and removeAllViews runs only once
	 * the loop over that group is done.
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
	public void onDismissScreen(Ad ad) {
		// Each ad callback logs its name under LOG_TAG and shows it in a short toast.
		Log.d(LOG_TAG, "onDismissScreen");
		Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		String errorReason = "onFailedToReceiveAd (" + error + ")";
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


	/**
	 * this method will load image from resource dynamically and set the
	 * bitmapdrawble junk in view
	 * @param resId
	 */
	public  void loadBackground(int resId){
		System.gc();
		background = BitmapFactory.decodeStream(getResources().openRawResource(resId));
		bg = new BitmapDrawable(background);
		layoutimg.setBackgroundDrawable(bg);		
	}
	/**
	 * this method will recycle the drawable object and make it null to 
	 * free up memory
	 */
	public  void unloadBackground(){
		// background is recycled only when bg is set, which happens only after loadBackground; bg
		// is then cleared in every case.
		if(bg != null){
			background.recycle();
		}
		bg = null;
		System.gc(); // give suggession to system to start Garbage collection activity
	}





}
