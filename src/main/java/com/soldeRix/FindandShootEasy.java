/*
 * Runs a word-recognition round game. A target word is taken in order from the full word table for
 * the grade passed in the "Grade" extra, and two other words are drawn at random from the same
 * table. The three words are placed in random order on btn1 to btn3, while clickon shows the
 * target and its sound is scheduled. A correct tap disables the buttons, plays a shot sound with
 * an image toast and then a random praise clip, advances wordIndex, and after 1.5 s loads the next
 * round through WordFinder. A wrong tap plays sounds and shows a cross toast. The field mp holds
 * one MediaPlayer at a time, and every runnable posted to handler first checks activityon, which
 * is cleared whenever the screen is left or stopped.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.Random;

/**
 * Handles clicks on its own views and also implements the ad callbacks, each of which only logs
 * the event name and shows it in a short toast.
 */
@SuppressWarnings("deprecation")
public class FindandShootEasy extends Activity implements AdListener, View.OnClickListener
{
	/* (non-Javadoc)
	 * @see com.google.ads.AdListener#onDismissScreen(com.google.ads.Ad)
	 */
	@Override
	public void onDismissScreen(Ad ad) 
	{
		Log.d(LOG_TAG, "onDismissScreen");
	    Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}


	/* (non-Javadoc)
	 * @see com.google.ads.AdListener#onFailedToReceiveAd(com.google.ads.Ad, com.google.ads.AdRequest.ErrorCode)
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) 
	{
		// The error code's string form goes into both the log entry and the toast text.
		String failMessage = "onFailedToReceiveAd (" + error + ")";
	    Log.d(LOG_TAG, failMessage);
	    Toast.makeText(this, failMessage, Toast.LENGTH_SHORT).show();
	}


	/* (non-Javadoc)
	 * @see com.google.ads.AdListener#onLeaveApplication(com.google.ads.Ad)
	 */
	@Override
	public void onLeaveApplication(Ad ad) 
	{
		Log.d(LOG_TAG, "onLeaveApplication");
	    Toast.makeText(this, "onLeaveApplication", Toast.LENGTH_SHORT).show();
	}


	/* (non-Javadoc)
	 * @see com.google.ads.AdListener#onPresentScreen(com.google.ads.Ad)
	 */
	@Override
	public void onPresentScreen(Ad ad) 
	{
		Log.d(LOG_TAG, "onPresentScreen");
	    Toast.makeText(this, "onPresentScreen", Toast.LENGTH_SHORT).show();
	}


	/* (non-Javadoc)
	 * @see com.google.ads.AdListener#onReceiveAd(com.google.ads.Ad)
	 */
	@Override
	public void onReceiveAd(Ad ad) 
	{
		Log.d(LOG_TAG, "onReceiveAd");
	    Toast.makeText(this, "onReceiveAd", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Tapping easylevel leaves for FindandShootHard with the same grade; grd shows a header image
	 * chosen by grade in onCreate.
	 */
	ImageView easylevel,grd; 
	ImageView changeimg,hButton,setting;
	Button clickon;
	Button btn1;
	Button btn2;
	Button btn3;
	/**
	 * word1 is the current round's target and word2 and word3 are the two randomly drawn other
	 * words; wordlist only holds the row being read.
	 */
	String wordlist,word1,word2,word3;
	int randomIndex;
	Random myRandom;
	/**
	 * cur reads the whole grade table and cur1 reads the two random rows; both are closed right
	 * after their rows are copied into lists.
	 */
	Cursor cur,cur1;
	SQLiteDatabase db;
	LinearLayout layout;
	private static final String LOG_TAG = "Sight Words";
	/**
	 * Milliseconds before the prompt clip in songplay, and how long the wrong-answer toast stays
	 * before it is cancelled.
	 */
	private static final int SHORT_DELAY = 1000;
	private static String DB_NAME = "dbSightWordsSecond.sqlite";

	/**
	 * Position in words of the current target. It is incremented on each correct tap and reduced
	 * modulo words.size() in WordFinder, so with 3 words an index of 3 selects word 0 again.
	 */
	int wordIndex=0;
	/**
	 * grade stays 0 when the intent carries no "Grade" extra, and every non-1 value selects the
	 * tblWordG2 queries.
	 */
	int dbWordCount,wordCount,grade;
	int counterD,counterF,counterE;
	/**
	 * words holds every row of the grade table in query order; dbwords holds only the two words of
	 * the latest random draw.
	 */
	ArrayList<String> words,dbwords;
	
	/**
	 * The first pair reads a whole table; the second pair uses SQLite's random() ordering to
	 * return two rows in a new order on each query.
	 */
	String Grade1tb = "SELECT * FROM tblWord";
	String Grade2tb = "SELECT * FROM tblWordG2";
	String Grade1db = "SELECT * FROM tblWord ORDER BY Random()LIMIT 2";
	String Grade2db = "SELECT * FROM tblWordG2 ORDER BY Random()LIMIT 2";
	
	/**
	 * Sent unchanged as the "Setting" extra when the settings button opens Settings.
	 */
	int settingType = 21;
	Bundle bundle;
	MediaPlayer mp;
	Handler handler;
	Toast toast;
	AdView adView;
	/**
	 * Gate for delayed runnables: cleared on leaving the screen and in onStop, set again in
	 * onResume, so posted sounds and round loads that run later do nothing while it is false.
	 */
	boolean activityon = true;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		System.gc();
		
		setContentView(R.layout.findndshooteasy);
		
		// Sizes are in pixels from the deprecated Display getters; only exactly 600x1024 or
		// 800x1280 get larger button text, and every other size keeps the layout's text sizes.
		Display disp = getWindowManager().getDefaultDisplay();
		int width = disp.getWidth();
		int height = disp.getHeight();
		
		easylevel = (ImageView) findViewById(R.id.easy);
		clickon=(Button) findViewById(R.id.clickon);
		btn1=(Button) findViewById(R.id.btn1);
		btn2=(Button) findViewById(R.id.btn2);
		btn3=(Button) findViewById(R.id.btn3);
		changeimg=(ImageView)findViewById(R.id.changeimg);
		hButton = (ImageView) findViewById(R.id.homebtn);
		grd =  (ImageView) findViewById(R.id.grade);
		setting =  (ImageView) findViewById(R.id.setting);

		// A toast made with the constructor has no view of its own, so RightToastCall and
		// WrongToastCall set an inflated view on this shared instance before each show, and any
		// screen exit can cancel it.
		toast = new Toast(getApplicationContext());
		
		if(width==600 && height==1024)
		{
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			clickon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}
		
		else if(width==800 && height==1280)
		{
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			clickon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		}
		
		// With no extras, getExtras returns null and getInt throws; the exception is printed and
		// grade keeps its default of 0.
		try {
			bundle = getIntent().getExtras();
			grade = bundle.getInt("Grade");
		}
		catch (Exception E) {E.printStackTrace();}
		
		// Created before AccessDatabase runs below, because the first round's songplay posts its
		// clips to this handler.
		handler=new Handler();
		
		if(grade==1) grd.setImageResource(R.drawable.grade1);
		
		else grd.setImageResource(R.drawable.primaryhead);
		
		easylevel.setOnClickListener(this);
		clickon.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		changeimg.setOnClickListener(this);
		hButton.setOnClickListener(this);
		setting.setOnClickListener(this);
		
		// The first round's songplay calls stop(), which stops and releases this player and sets
		// mp to null.
		mp=new MediaPlayer();
		
		// Must run after the buttons are found and handler is created, since it writes button
		// texts and schedules sounds.
		if(grade==1) AccessDatabase(Grade1tb,Grade1db);
		
		else AccessDatabase(Grade2tb,Grade2db);
		
		System.out.println("launchhhhhhhhhhh");
		// Builds a smart banner in code, adds it to the adLayout container and requests an ad;
		// onDestroy destroys it.
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
        
        layout = (LinearLayout)findViewById(R.id.adLayout);
        
        layout.addView(adView);
                
        adView.loadAd(new AdRequest());
	}
	
	/**
	 * Logs where touches land; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
	    int xcord = (int)event.getX();
	    int ycord = (int)event.getY();
	    System.out.println(xcord+">>"+ycord);
	    
	    return false;
	}
	
	/**
	 * Reads every word of gradeTb into words and two random words of gradeDB into dbwords, then
	 * lays out the first round with words[wordIndex] as target. The full table needs at least one
	 * row and the random query two, since words.get and dbwords.get(1) read those positions.
	 */
	public void AccessDatabase(String gradeTb, String gradeDB)
	{
		try 
		{
			words=new ArrayList<String>();
		   	dbwords=new ArrayList<String>();
		   	
		   	// openOrCreateDatabase opens the named file in the app's private storage and creates
		   	// an empty one if absent. A missing table raises SQLiteException, which the catch
		   	// below swallows, leaving the lists empty.
		   	db = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);
		   	cur = db.rawQuery(gradeTb, null);
		   	cur1 = db.rawQuery(gradeDB, null);
		   	wordCount = cur.getCount();
		   	if(wordCount!= 0)
		   	{
		   		cur.moveToFirst();
		   		int wordColumn = cur.getColumnIndex("Word");
		   		// After moveToFirst succeeds the cursor is on row 0, so the do-while copies every
		   		// row once, stopping when moveToNext returns false.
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
		   	dbWordCount = cur1.getCount();
		   	if(dbWordCount!= 0) 
		   	{
		   		cur1.moveToFirst();
		   	    int wordColumn = cur1.getColumnIndex("Word");
		   	    if (cur1.isFirst()) 
		   	    {
		   	    	do
		   	    	{
		   	    		wordlist = cur1.getString(wordColumn);
		   	    		Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+wordlist);
		   	    		dbwords.add(wordlist);
		   	    	}while (cur1.moveToNext());
		   	    }
		   	}
		   	cur.close();
		   	cur1.close();
	 	} 
		catch (SQLiteException se) {}
		
		// The first round calls the first word of the list.
		word1=words.get(wordIndex);
		word2=dbwords.get(0);
		word3=dbwords.get(1);

		System.out.println(word1+">>"+word2+">>"+word3);
		
		// If a random word equals the target, the handle is closed and WordFinder reopens the
		// database and draws another pair for the same target.
		if(word1.equals(word2) || word1.equals(word3))
		{
			db.close();
			WordFinder(wordIndex);
		}
		else
		{
			myRandom=new Random();
			// The value 0 to 2 picks which button shows the target, and the other two buttons get
			// word2 then word3 in order. For example, 1 puts word1 on btn2, word2 on btn1 and
			// word3 on btn3.
			randomIndex=myRandom.nextInt(3);
			System.out.println(randomIndex);
			switch(randomIndex)
			{
			case 0:
				btn1.setText(word1);
				btn2.setText(word2);
				btn3.setText(word3);
				clickon.setText(word1);
				songplay(word1);
				break;
			
			case 1:
				btn2.setText(word1);
				btn1.setText(word2);
				btn3.setText(word3);
				clickon.setText(word1);
				songplay(word1);
				break;

			case 2:
				btn3.setText(word1);
				btn1.setText(word2);
				btn2.setText(word3);
				clickon.setText(word1);
				songplay(word1);
				break;

			}
		}
		
		db.close();
	}

	/**
	 * Dispatches on view id. Every case first calls stop() so no clip overlaps the next action.
	 * The exit cases also clear activityon and cancel the toast, then call finish before starting
	 * the next screen with the grade.
	 */
	public void onClick(View clicked) 
	{
		
		switch(clicked.getId())
		{
		case R.id.setting:
			stop();
			activityon = false;
			if(toast != null )
				toast.cancel();
			Intent settings = new Intent(getApplicationContext(),Settings.class);
			settings.putExtra("Grade", grade);
			settings.putExtra("Setting", settingType);
			finish();
			startActivity(settings);
			break;
		case R.id.homebtn:
			stop();
			activityon = false;
			if(toast != null )
				toast.cancel();
			Intent home = new Intent(getApplicationContext(),PrePrimary.class);
			home.putExtra("Grade", grade);
			finish();
			startActivity(home);
			break;
		case R.id.btn1:
			stop();
			// The answer is judged by comparing the tapped button's text with word1.
			String check=btn1.getText().toString();
			if(check.equals(word1))
			{
				// Disabling blocks further taps while the next round is pending; ThreadSleep
				// enables the buttons again after 1500 ms.
				Disablebtn();
				System.out.println(check+">>><<<<<<<<"+word1);
				RightToastCall();
				// The 250 ms delay lets the shot sound from RightToastCall start first; when the
				// praise runs, RightComments stops that shot player before its own clip.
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
				// Incremented before ThreadSleep's 1500 ms runnable reads wordIndex, so the next
				// round targets the following word.
				wordIndex++;
				changeimg.setImageResource(R.drawable.boy1);
				ThreadSleep();						
			}
			else 
			{
				// A wrong tap leaves wordIndex and the button texts unchanged, so the same round
				// stays on screen for another try.
				System.out.println(check+">>>"+word1);
				Wrongclickplay();
				WrongToastCall();
				changeimg.setImageResource(R.drawable.boy1);
				ThreadWrong();
			}
			break;

		// Same flow as the btn1 case, reading btn2's text.
		case R.id.btn2:
			stop();
			String  check1=btn2.getText().toString();
			if(check1.equals(word1))
			{
				Disablebtn();
				System.out.println(check1+">>><<<<<<<<"+word1);
				RightToastCall();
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
				wordIndex++;
				changeimg.setImageResource(R.drawable.boy1);
				ThreadSleep();
			}
			else
			{
				System.out.println(check1+">>>"+word1);
				Wrongclickplay();
				WrongToastCall();
				changeimg.setImageResource(R.drawable.boy1);
				ThreadWrong();
			}
			
			break;

		// Same flow as the btn1 case, reading btn3's text.
		case R.id.btn3:
			stop();
			String  check2=btn3.getText().toString();
			if(check2.equals(word1))
			{
				Disablebtn();
				System.out.println(check2+">>><<<<<<<<"+word1);
				RightToastCall();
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
				wordIndex++;
				changeimg.setImageResource(R.drawable.boy1);
				ThreadSleep();
			}
			else
			{
				System.out.println(check2+">>>"+word1);
				Wrongclickplay();
				WrongToastCall();
				changeimg.setImageResource(R.drawable.boy1);
				ThreadWrong();
			}
			
			break;
			
		case R.id.easy:
			stop();
			activityon = false;
			if(toast != null )
				toast.cancel();
			Intent hard = new Intent(getApplicationContext(),FindandShootHard.class);
			hard.putExtra("Grade", grade);
			finish();
			startActivity(hard);
			break;

		// Replays only the target word's clip right away, without the prompt clip that songplay
		// plays first.
		case R.id.clickon:
			stop();
			String clk = clickon.getText().toString();
			songplay1(clk);
			break;
		}
		
	}
	
	/**
	 * Stops and releases the current player, and the finally block sets mp to null even if stop
	 * throws. Any later use of mp must create a new player first; when mp is already null this
	 * only prints.
	 */
	public void stop()
	{
		if(mp !=null)
    	{
    		try
    		{
    			mp.stop();
    			mp.release();
    		}finally
    		{
    			mp=null;
    		}
    	}
    	else 
    	{
    		System.out.println("song stops");
    	}
	}

	/**
	 * At 500 ms the picture changes to boy2, and at 1500 ms the three buttons are enabled; both
	 * steps are skipped when activityon is false by then.
	 */
	public void ThreadWrong()
	{
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					changeimg.setImageResource(R.drawable.boy2);
				}
			}
		}, 500);
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					btn1.setEnabled(true);
					btn2.setEnabled(true);
					btn3.setEnabled(true);
				}
			}
		}, 1500);
	}
	
	/**
	 * Also turns all button text black when a correct answer locks the round.
	 */
	public void Disablebtn()
	{
		btn1.setEnabled(false);
		btn2.setEnabled(false);
		btn3.setEnabled(false);

		btn1.setTextColor(Color.BLACK);
		btn2.setTextColor(Color.BLACK);
		btn3.setTextColor(Color.BLACK);
	}
	
	/**
	 * Same 500 ms picture change as ThreadWrong. At 1500 ms it loads the next round using
	 * wordIndex as it stands then, and only after that enables the buttons.
	 */
	public void ThreadSleep()
	{
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					changeimg.setImageResource(R.drawable.boy2);
				}
			}
		}, 500);
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					AccessdatabasewithWords(wordIndex);// Load the next word once the delay has passed
					btn1.setEnabled(true);
					btn2.setEnabled(true);
					btn3.setEnabled(true);
				}
			}
		}, 1500);
	}
	
	/**
	 * Plays the gun clip through mp and shows the shared toast with right_toast_layout and the
	 * bang image, stretched by Gravity.FILL.
	 */
	private void RightToastCall()
	{
		mp=MediaPlayer.create(getApplicationContext(), R.raw.gun);
		
		try 
		{
			mp.prepare();
		}
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		mp.start();

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.right_toast_layout,
		                               (ViewGroup) findViewById(R.id.toast_layout_root));
		
		ImageView iv = (ImageView) layout.findViewById(R.id.image);
        iv.setImageResource(R.drawable.bang);
		toast.setGravity(Gravity.FILL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	      
	}
	
	private void WrongToastCall()
	{
		// This replaces the player started by Wrongclickplay without stopping it, so both sounds
		// can overlap; that player releases itself when it ends.
		mp=MediaPlayer.create(getApplicationContext(), R.raw.gun);
		
		try 
		{
			mp.prepare();
		}
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		mp.start();

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.wrong_toast_layout,
		                               (ViewGroup) findViewById(R.id.toast_layout_root));
		
		ImageView iv = (ImageView) layout.findViewById(R.id.image);
		iv.setImageResource(R.drawable.cross);
		toast.setGravity(Gravity.FILL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

		// A new Handler cancels the toast after SHORT_DELAY, before LENGTH_SHORT would end it;
		// this runnable does not check activityon.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				toast.cancel();
			}
		}, SHORT_DELAY);
	}
	
	/**
	 * Stops the current player, then nextInt(10) picks one of ten praise clips with equal chance.
	 * For example, 3 plays fantastic and 9 plays spectacular.
	 */
	public void RightComments()
	{
		stop();
		myRandom = new Random();
		randomIndex = myRandom.nextInt(10);
		System.out.println(randomIndex);
		switch(randomIndex)
		{
		case 0:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.beautiful);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 1:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.bravo);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 2:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.youareawesome);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 3:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.fantastic);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 4:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.goodanswer);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 5:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.goodjob);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 6:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.great);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 7:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.marvelous);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 8:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.sensational);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		case 9:
			mp = MediaPlayer.create(getApplicationContext(),R.raw.spectacular);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
			break;
		}
	}
	
	/**
	 * Plays the string clip after stopping whatever mp held.
	 */
	public void Wrongclickplay()
	{
		stop();
    	mp=MediaPlayer.create(getApplicationContext(),R.raw.string );
    	try 
    	{
			mp.prepare();
		} catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		    	
    	mp.start();
    	// WrongToastCall puts the shot sound in mp while this one still plays, so this player
    	// frees itself when it ends.
    	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
    	{
    		public void onCompletion(MediaPlayer done)
    		{
    			done.release();
    		}
    	});
	}

	/**
	 * Shared by songplay1 and songplay. songplay's 2000 ms runnable reads soundResId when it runs,
	 * so any later call that sets it before then changes which clip that runnable plays.
	 */
	private String songName; 
	private int soundResId;
	/**
	 * Looks up a raw resource named by an underscore plus the word, so "the" becomes _the; a clip
	 * must exist under that name for each word.
	 */
	public void songplay1(String clk)
	{
		stop();
		songName = "_"+clk;
		soundResId = getResources().getIdentifier(songName, "raw", getPackageName());
		mp = MediaPlayer.create(getApplicationContext(),soundResId);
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
	 * Schedules the round's audio. After stop(), the prompt clip plays at 1000 ms, and at 2000 ms
	 * stop() ends it and the word's own clip starts; both runnables are skipped if activityon is
	 * false by then.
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.clickon );
				try {
					mp.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mp.start();
				}
			}
			}, SHORT_DELAY);
		songName = "_"+clk2;
		soundResId = getResources().getIdentifier(songName, "raw", getPackageName());
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (activityon)
				{
					stop();
					mp = MediaPlayer.create(getApplicationContext(),soundResId);
					try {
						mp.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mp.start();
				}
			}
			}, 2000);
	}
	
	/**
	 * Forwards the index straight to WordFinder.
	 */
	public void AccessdatabasewithWords(int index)
	{
		WordFinder(index);
	}
	
	/**
	 * Sets up a round like AccessDatabase, but keeps the words loaded there and only draws a new
	 * random pair for the current grade. On a collision with the target it calls itself with the
	 * same index, drawing again each time.
	 */
	public void WordFinder(int index)
	{
		try 
		{
			dbwords=new ArrayList<String>();
		   	db = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);
		   	if(grade==1) cur1 = db.rawQuery(Grade1db, null);
		   	
		   	else cur1 = db.rawQuery(Grade2db, null);
		   	dbWordCount = cur1.getCount();
		   	if(dbWordCount!= 0) 
		   	{
		   		cur1.moveToFirst();
		   	    int wordColumn = cur1.getColumnIndex("Word");
		   	    if (cur1.isFirst()) 
		   	    {
		   	    	do
		   	    	{
		   	    		wordlist = cur1.getString(wordColumn);
		   	    		Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+wordlist);
		   	    		// Putting it into a array list for further use.
		   	    		dbwords.add(wordlist);
		   	    	}while (cur1.moveToNext());
		   	    }
		   	}
		   	cur1.close();
	 	} 
		catch (SQLiteException se) {}
		
		// index comes from wordIndex after it was incremented; past the last word of the list
		// the rounds go round to the first.
		word1=words.get(index % words.size());
		word2=dbwords.get(0);
		word3=dbwords.get(1);
		
		System.out.println(word1+">>"+word2+">>"+word3);
		// The collision check compares exact strings, so words differing only in case count as
		// different.
		if(word1.equals(word2) || word1.equals(word3))
		{
			db.close();
			WordFinder(index);
		}
		else
		{
			myRandom=new Random();
			randomIndex=myRandom.nextInt(3);
			System.out.println(randomIndex);
			switch(randomIndex)
			{
			case 0:
				btn1.setText(word1);
				btn2.setText(word2);
				btn3.setText(word3);
				clickon.setText(word1);
				songplay(word1);
				break;
			
			case 1:
				btn2.setText(word1);
				btn1.setText(word2);
				btn3.setText(word3);
				clickon.setText(word1);
				songplay(word1);
				break;

			case 2:
				btn3.setText(word1);
				btn1.setText(word2);
				btn2.setText(word3);
				clickon.setText(word1);
				songplay(word1);
				break;

			}
		}
		
		db.close();
	}
	
	/**
	 * Back behaves like the home button: sound stopped, runnables gated off, toast cancelled, and
	 * PrePrimary opened with the grade.
	 */
	public void onBackPressed()
	{
		stop();
		activityon = false;
		if(toast != null )
			toast.cancel();
		Intent home = new Intent(getApplicationContext(),PrePrimary.class);
		home.putExtra("Grade", grade);
		finish();
		startActivity(home);
	}
	
	/**
	 * Enables the buttons and sets activityon so posted runnables act again; anything that ran
	 * while the gate was closed was already skipped.
	 */
	protected void onResume() 
	{
		btn1.setEnabled(true);
		btn2.setEnabled(true);
		btn3.setEnabled(true);
		activityon = true;
		super.onResume();
	};
	
	 /**
	  * Silences audio and closes the runnable gate; already-posted runnables still run later but
	  * do nothing until onResume.
	  */
	 @Override
	protected void onStop()
	{
		stop();
		activityon = false;
		if(toast != null )
			toast.cancel();
		super.onStop();
	}
	 
	 /**
	  * Walks the view tree depth first, detaching each background's callback, and clears each
	  * group's children only after its children have been visited.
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
	 
	 /**
	  * The ad view is destroyed before the activity's own teardown; the root view fnseasy is then
	  * unbound recursively.
	  */
	 @Override
	public void onDestroy() 
	 {
		if (adView != null) 
		{
		      adView.destroy();
		}
	    super.onDestroy();
	    unbindDrawables(findViewById(R.id.fnseasy));
	    System.gc();
	    Runtime.getRuntime().gc();
	    }
}
