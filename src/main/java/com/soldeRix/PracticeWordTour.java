/*
 * Shows the saved practice words one at a time in sorted order, and plays a timed three-stage
 * audio lesson for the current word. play() raises flag1 and posts stage one, which speaks the
 * word. Each recording's completion listener lowers its flag and sends a STEP_* message to the
 * handle Handler, which starts the next stage: the spelled recording with a letter-by-letter
 * reveal, then the word once more. Navigation and teardown paths cancel queued stage runnables
 * with HandlerRemove and stop the player before moving on. The add button toggles the current word
 * in the practice table through DBHelper, and CheckAddorNot keeps that button's icon in step with
 * the table.
 */
package com.soldeRix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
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
import java.util.ArrayList;
import java.util.Collections;

public  class  PracticeWordTour extends Activity implements AdListener {
	/**
	 * Message codes that the completion listeners send to handle. ONE and TWO start the following
	 * stage, and THREE only removes run3.
	 */
	private static final int STEP_ONE_COMPLETE = 0;
	private static final int STEP_TWO_COMPLETE = 1;
	private static final int STEP_THREE_COMPLETE = 2;
	TextView animationtxt, nextprev;
	ImageView previous, repeat, next, homebtn;
	ImageView add;
	int res;
	Typeface face;
	private static final String LOG_TAG = "Sight Words";
	MediaPlayer mp;
	int grade;
	/**
	 * A 1-based index into words. Every reader subtracts 1 before calling get, and nextprev shows
	 * it as position/wordCount.
	 */
	int position = 1;
	int wordCount;
	String selectGrade, count = "always";
	/**
	 * words is the sorted list the screen walks. gradecheck and grade12 are scratch copies of the
	 * Grade12 column, reloaded on each check.
	 */
	ArrayList<String> words, gradecheck, grade12;
	DBHelper myDB;
	String word1, wordlist, grade1list, grade2list;
	Cursor cur,curgrade,curgradechk;
	Toast toast;
	Bundle bundle;
	LinearLayout layoutimg;
	/**
	 * flag1..flag3 each let one stage's delayed runnable act. Each flag is set true before its
	 * stage is posted and set false when that stage's audio completes. clearFlags clears all four
	 * flags so a pending stage does nothing after navigation.
	 */
	Boolean flag1 = false, flag2 = false, flag3 = false, flag4 = false ,serch;
	/**
	 * Each next or previous click flips this between 0 and 1, which swaps the background between
	 * a4 and a6.
	 */
	int imgchng = 0;
	/**
	 * State of the stage-two reveal: mText is the word, mIndex is how many letters the next tick
	 * shows, and mDelay is the gap between ticks in ms.
	 */
	private CharSequence mText;  
	private int mIndex;  
	private long mDelay = 600; 
	int wordIndex,itemCount;
	String column;
    AdView adView;
    LinearLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.wordtour);

		
		
		 // getWidth and getHeight report pixels, so only displays of exactly 600x1024 or 800x1280
		 // get the larger text sizes. Every other size keeps the layout's own sizes.
		 Display display = getWindowManager().getDefaultDisplay(); 
		  int width = display.getWidth();
		  int height = display.getHeight(); 
		animationtxt = (TextView) findViewById(R.id.anmitxt);
		nextprev = (TextView) findViewById(R.id.nextprev);
		next = (ImageView) findViewById(R.id.nextbtn);
		repeat = (ImageView) findViewById(R.id.repeatbtn);
		previous = (ImageView) findViewById(R.id.previousbtn);
		homebtn = (ImageView) findViewById(R.id.homebtn);
		add = (ImageView) findViewById(R.id.addbtn);
		layoutimg = (LinearLayout) findViewById(R.id.wt);
		toast = new Toast(getApplicationContext()); 
		
		  if(width == 600 && height == 1024){

		       animationtxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,100);
		       nextprev.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35);
		        }
		  
		  else if(width == 800 && height == 1280){

		       animationtxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,100);
		       nextprev.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35);
		        }
		
				
		
		mp = new MediaPlayer();

		try {

			// With no extras, bundle is null and the exception is caught, which leaves grade at 0.
			// CheckGrade later stores that as the Grade2 label.
			bundle = getIntent().getExtras();
			grade = bundle.getInt("Grade");

		} catch (Exception bundl) {
			bundl.printStackTrace();
		}
		
		imgchng = 1;
		layoutimg.setBackgroundResource(R.drawable.a4);
		handler1 = new Handler();
		handler2 = new Handler();
		handler3 = new Handler();
		// Setting Fonts
		face = Typeface
				.createFromAsset(getAssets(), "Doctor Soos Bold 1.1.ttf");
		animationtxt.setTypeface(face);
		// Home, next and repeat stay disabled until the first recording finishes and handle
		// receives STEP_ONE_COMPLETE.
		homebtn.setEnabled(false);
		next.setEnabled(false);
		previous.setEnabled(false);
		previous.setImageResource(R.drawable.leftdisable);
		repeat.setEnabled(false);

		try {
			words = new ArrayList<String>();
			myDB = new DBHelper(this);
			myDB.openToRead();

			// Reads every row of the practice table. The Grade12 column holds the word text, and
			// those words become the list this screen steps through.
			cur = myDB.queueAllPracticeWords();
			wordCount = cur.getCount();


			if (wordCount != 0) {
				cur.moveToFirst();
				
				column = "Grade12";
				int wordColumn = cur.getColumnIndex(column);
				

				if (cur.isFirst()) {
					do {   
						
						wordlist = cur.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + wordlist);
					
						words.add(wordlist);

					} while (cur.moveToNext());
				}
				
				
				
	// Sorting makes position follow alphabetical order, not row order. CheckAddorNot and
	// CheckGrade look words up by value, so they are unaffected by this order.
	Collections.sort(words);
				
			}
			cur.close();
			myDB.close();

			int itemCount = words.size();
			Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + itemCount);
			// With no practice words (the last one was removed) the list is empty and get(0)
			// throws IndexOutOfBoundsException; like a database error, it closes the screen.
			word1 = words.get(0);
			animationtxt.setText(word1);

			nextprev.setText("" + position + "/" + wordCount);
			CheckAddorNot();
			// play(1) disables previous. With a single word, it also disables next, because
			// position then equals wordCount.
			play(position);
		} catch (SQLiteException | IndexOutOfBoundsException sqlex) {
			// finish() only schedules the close, so onCreate still runs the ad setup and listener
			// wiring below.
			finish();
		}
		
		
		System.out.println("launchhhhhhhhhhh");
		
	    // Create the adView.
	    adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
	   
	    
	    // The banner is placed in adLayout and requested once, here. onDestroy destroys it.
	    layout = (LinearLayout) findViewById(R.id.adLayout);
	    
	    // Add the adView to it.
	    layout.addView(adView);
	    
	    // Initiate a generic request to load it with an ad.
	    adView.loadAd(new AdRequest());

		next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				HandlerRemove();
				
				// The background flips before the end check. At the last word, it is then set back
				// to a4.
				switch (imgchng) {
				 case 0:
				  
				   imgchng = 1;
				   layoutimg.setBackgroundResource(R.drawable.a4);
				   
				   break;
				  case 1:
				  
				   imgchng = 0;
				   layoutimg.setBackgroundResource(R.drawable.a6);
				   
				   break;
				  }
				
				
				// At the last word, the click only disables the button. Position, the player and
				// the flags are left as they are.
				if (position == wordCount) {
					next.setEnabled(false);
					next.setImageResource(R.drawable.rightdisable);
					layoutimg.setBackgroundResource(R.drawable.a4);
				}

				else {
					
					// clearFlags clears the stage flags and stop() releases the player, so the new
					// word's stages start from a silent state.
					clearFlags();
					stop();
					position++;
					previous.setEnabled(true);
					previous.setImageResource(R.drawable.lftbtbutton_style);
					play(position); 
					
					CheckAddorNot(); 

				}

			}
		});// end of next onclick

		repeat.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				HandlerRemove();
				clearFlags();
				stop();
				// position is unchanged, so the same word's three stages restart. The first stage
				// fires 500 ms after play.
				play(position);

			}
		});// end of repeat onclick
		
		previous.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				HandlerRemove();
				clearFlags();
				stop();
			
				switch (imgchng) {
				 case 0:
				  
				   imgchng = 1;
				   layoutimg.setBackgroundResource(R.drawable.a4);
				   
				   break;
				  case 1:
				  
				   imgchng = 0;
				   layoutimg.setBackgroundResource(R.drawable.a6);
				   
				   break;
				  }
				
				// At the first word nothing moves; the button is disabled again and the add icon
				// refreshed. From position 2 the step lands on the first word, so previous is
				// disabled here as well as in play.
				if (position == 1) {
					previous.setEnabled(false);
					previous.setImageResource(R.drawable.leftdisable);
					CheckAddorNot();
				}

				else if(position == 2){
				position--;
				previous.setEnabled(false);
				previous.setImageResource(R.drawable.leftdisable);
				play(position);
				CheckAddorNot();
					
				}
					
					
				else {
					position--;
					play(position);
					CheckAddorNot();
				}
				
				
			}// end of onclick
		});// end of previous onclick
		
		
		homebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				HandlerRemove();
				clearFlags();
				stop();

				// The grade goes back with the intent so PrePrimary opens with the same grade. The
				// layout is unbound before finish so its drawables drop their callbacks early.
				Intent intent = new Intent(PracticeWordTour.this, PrePrimary.class);
				intent.putExtra("Grade", grade);
				unbindDrawables(findViewById(R.id.wt));
				System.gc();
				finish();
				startActivity(intent);

			}
		});// end of homebtn onclick
		
		

		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The displayed list is not reloaded, so a word removed here stays on screen and
				// stays navigable until the activity is created again.
				CheckGrade();

			}// end of onclick
		});

	}// create

	/**
	 * Each removal has its own try, so a failure does not skip the removals after it. For example,
	 * mHandler is still null before any stage two has run. Only runnables still queued are
	 * removed; a recording already playing still reaches its completion listener.
	 */
	protected void HandlerRemove() {
		System.out.println("handler remove call.......");

		try {

			handler1.removeCallbacks(run1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			mHandler.removeCallbacks(characterAdder);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			handler2.removeCallbacks(run2);
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		try {
			handler3.removeCallbacks(run3);
		} catch (Exception e4) {
			e4.printStackTrace();
		}
		System.out.println("handler remove call33333.......");

	}
	
	/**
	 * Colors the add icon red when the current word is in the practice table and white otherwise.
	 * It reloads the Grade12 column and tests membership by exact string match. It reads
	 * words.get(position - 1), so it must run after position changes. An empty table gives white.
	 */
	public void CheckAddorNot(){
		
		wordIndex = position - 1;
        word1 = words.get(wordIndex);

	gradecheck = new ArrayList<String>();
	myDB = new DBHelper(this);
	myDB.openToRead();
	curgradechk = myDB.queueAllPracticeWords();
	int p = curgradechk.getCount();
	Log.d("zzz>>>>>>>>",""+p);
	if(p!=0){
		System.out.println("data are present");
		
		curgradechk.moveToFirst();
		 column = "Grade12";
		int wordColumn = curgradechk.getColumnIndex(column);
		


		if (curgradechk.isFirst()) {
			do {
				grade1list = curgradechk.getString(wordColumn);
				Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + grade1list); 
				gradecheck.add(grade1list);
				Log.d(">>>>>grade1list>>>>>>", "" + grade1list); 

		} while (curgradechk.moveToNext());
	}
		serch = gradecheck.contains(word1);
		Log.d("compare--------", "" + serch);
		// serch comes from contains and is never null, so exactly one of the two branches below
		// runs.
		if (serch.equals(true)) {
			Log.d(">>>>>>>>>>>", "" + serch);
			add.setImageResource(R.drawable.redbutton_style);

			}
		if (serch.equals(false)) {
			Log.d(">>>>>>>>>>>", "" + serch);
			
			add.setImageResource(R.drawable.whitebtnbutton_style);

			}
	}else{
		System.out.println("data are not present");
		add.setImageResource(R.drawable.whitebtnbutton_style);
		
	}
	curgradechk.close();
	myDB.close();
		
	}
	
	/**
	 * Toggles the current word in the table. If the word is present, deletebyName removes it and
	 * the removal toast shows. If it is absent, or the table is empty, insert12 stores it with
	 * Grade1 when grade is 1 and Grade2 for any other value, then the added toast shows. For
	 * example, grade 0 from missing extras inserts with Grade2.
	 */
	protected void CheckGrade() {
		grade12 = new ArrayList<String>();
		myDB = new DBHelper(this);
		myDB.openToRead();
		curgrade = myDB.queueAllPracticeWords();
		int p = curgrade.getCount();
		Log.d("zzz>>>>>>>>",""+p);
		if(p!=0){
			System.out.println("data are present");
			
			curgrade.moveToFirst();
			 column = "Grade12";
			int wordColumn = curgrade.getColumnIndex(column);
			


			if (curgrade.isFirst()) {
				do {
					grade1list = curgrade.getString(wordColumn);
					Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", "" + grade1list); 
					grade12.add(grade1list);
		

			} while (curgrade.moveToNext());
		}
			wordIndex = position - 1;
	        word1 = words.get(wordIndex);
			serch = grade12.contains(word1);
			Log.d("compare--------", "" + serch);
			if (serch.equals(true)) {
				Log.d(">>>>>>>>>>>", "" + serch);
				// deletebyName binds the word as the value of Grade12 = ?, so it is passed as it is.
				myDB.deletebyName(word1);
				add.setImageResource(R.drawable.whitebtnbutton_style);
				ToastRemove();

				}
			// The delete above does not change serch, so this branch runs only when the word was
			// absent.
			if (serch.equals(false)) {
				wordIndex = position - 1;
		        word1 = words.get(wordIndex);
				Log.d(">>>>>>>>>>>", "" + serch);
				
				if(grade ==1){
					myDB.insert12(word1, "Grade1");
				}
				else{
					myDB.insert12(word1, "Grade2");
					
				}
				
				add.setImageResource(R.drawable.redbutton_style);
				ToastCall();


				}
		}else{
			
			wordIndex = position - 1;
	        word1 = words.get(wordIndex);
			
			System.out.println("data are not present");
		if(grade ==1){
		myDB.insert12(word1, "Grade1");
		add.setImageResource(R.drawable.redbutton_style);
		}
		else{
			myDB.insert12(word1, "Grade2");
			add.setImageResource(R.drawable.redbutton_style);
		}
		 ToastCall();
		}
		curgrade.close();
		myDB.close();
		 

}
	
	
	/**
	 * Both toast methods reuse the single toast field, so stop() can cancel whichever one is
	 * showing. The inflated view shows the added or rmv image and fills the screen.
	 */
	public void ToastCall(){
		
		
		 LayoutInflater inflater = getLayoutInflater();
		   	View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

		   	ImageView image = (ImageView) layout.findViewById(R.id.image);
		   	image.setImageResource(R.drawable.added);
		   	toast.setGravity(Gravity.FILL | Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL , 0 , 0);  
		   	
		   	
		   	toast.setDuration(100); 
		   	toast.setView(layout); 
		   	toast.show();
	}
	public void ToastRemove(){
		
		
		 LayoutInflater inflater = getLayoutInflater();
		   	View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));

		   	ImageView image = (ImageView) layout.findViewById(R.id.image);
		   	image.setImageResource(R.drawable.rmv);
		   	toast.setGravity(Gravity.FILL | Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL , 0 , 0);  
		   	
		   	
		   	toast.setDuration(100); 
		   	toast.setView(layout); 
		   	toast.show();
	}
	
	

	/**
	 * The parameter shadows the field, and callers pass the field itself. The first word disables
	 * previous, the last disables next, and the one before last turns next back on. For example,
	 * with 5 words, previous from 5 calls play(4), and 4 == 5 - 1 re-enables next. Raising flag1
	 * before Threadcalling1 is what lets run1 act when it fires.
	 */
	public void play(int position) {

		if (position == 1) {
			previous.setEnabled(false);
			previous.setImageResource(R.drawable.leftdisable);
		}

		if (position == wordCount) {
			next.setEnabled(false);
			next.setImageResource(R.drawable.rightdisable);
		}

		if (position == wordCount - 1) {
			next.setEnabled(true);
			next.setImageResource(R.drawable.rightbutton_style);
		}

		nextprev.setText("" + position + "/" + wordCount);
		

		flag1 = true;
		try {
			Threadcalling1();
		} catch (Exception t) {
			t.printStackTrace();
		}
		
		

	}// end of play
	/**
	 * Releases the current player, then reads the state of continueThread. Every branch of the
	 * state test sets the same four flags to false. Any exception from the release or from the
	 * state lookup is caught and printed.
	 */
	public void clearFlags(){
		
		try{

			mp.release();
	    	System.out.println(continueThread.getState()+">>"+Thread.currentThread().getName());
		Thread.State state = continueThread.getState();
		
		if(state == Thread.State.BLOCKED){
			System.out.println("Blocked");
			
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		}
		else if(state == Thread.State.NEW){
			System.out.println("New");
			
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		}
		
		else if(state == Thread.State.RUNNABLE){
			System.out.println("Runnable");
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		}
		
		else if(state == Thread.State.TERMINATED){
			System.out.println("Terminated");
			
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		}
		else if(state == Thread.State.TIMED_WAITING){
			System.out.println("Timed Wating");
			
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		}
		else if(state == Thread.State.WAITING){
			System.out.println("Waiting");
			
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		}
		else{
			
			System.out.println("elseeeeeeee");
			
			
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = false;
		
		}
	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
	}
	
	/**
	 * Built while the activity is constructed, so it handles messages on the main thread and may
	 * touch views. Stage two starts only on STEP_ONE_COMPLETE with flag1 false, and stage three
	 * only on STEP_TWO_COMPLETE with flag2 false. The completion listeners lower those flags just
	 * before they send.
	 */
	public Handler handle = new Handler() {
		public void handleMessage(Message msg) {
		    switch (msg.what) {
		    	
		      case STEP_ONE_COMPLETE: 
		    	  // Enabling the buttons here means the user can navigate only once the first
		    	  // recording of a word has finished.
		    	  homebtn.setEnabled(true);
					next.setEnabled(true); 
					repeat.setEnabled(true);

					if (flag1 == false) {

						// Raising flag2 before Threadcalling2 is what lets run2 act when its 1800
						// ms delay ends.
						flag2 = true;
						
						handler1.removeCallbacks(run1);

						previous.setVisibility(View.INVISIBLE);
						repeat.setVisibility(View.INVISIBLE);
						next.setVisibility(View.INVISIBLE);
						
						Threadcalling2();
						

						previous.setVisibility(View.VISIBLE);
						repeat.setVisibility(View.VISIBLE);
						next.setVisibility(View.VISIBLE);

					}
		    	  
		        break;

		      case STEP_TWO_COMPLETE:
		    	   if (flag2 == false) {
						
						// Same pattern as stage one: flag3 must be true for run3 to play when it
						// fires.
						flag3 = true;

						handler2.removeCallbacks(run2);
						

						previous.setVisibility(View.INVISIBLE);
						repeat.setVisibility(View.INVISIBLE);
						next.setVisibility(View.INVISIBLE);
						Threadcalling3();

						previous.setVisibility(View.VISIBLE);
						repeat.setVisibility(View.VISIBLE);
						next.setVisibility(View.VISIBLE);

					}
		      	break;

		      case STEP_THREE_COMPLETE: 
		    	  handler3.removeCallbacks(run3);
		    	  System.out.println("Successfully Completed Thread");
		     	  
		     	break;

		      }
			
		  }
	};

	
	// <<<<<<<<<<<<<<<<<<<< Thread Start >>>>>>>>>>>>>>>>>>>>>>
	String songply, songply1;
	Handler mHandler;
	Handler handler1;
	Handler handler2;
	Handler handler3;
	Thread continueThread;
	Runnable characterAdder;

	/**
	 * Posts run1 on handler1 with a 500 ms delay. When it fires, run1 shows and speaks the word at
	 * position only if flag1 is still true, so a flag lowered in the meantime turns the stage into
	 * a no-op. run1 is kept in a field so that HandlerRemove can cancel it.
	 */
	public void Threadcalling1() {

				runOnUiThread(new Runnable() {
					public void run() {
						run1 = new Runnable() {
							public void run() {
							
								
								if (flag1 == true) {

									System.out.println("thread11111111111");
									
									
									wordIndex = position - 1;
							        word1 = words.get(wordIndex);

									animationtxt.setText(word1);

									Songplay(word1);

								}
								 // end of flag==true
							        
							}// end of run1
							
						};// run1
						handler1.postDelayed(run1, 500);
						
						
					}// end run
				});

	}

	Runnable run1;
	Runnable run2;
	Runnable run3;

	/**
	 * After 1800 ms, and only if flag2 still holds, plays the spelled recording and starts a new
	 * mHandler that reveals the word one letter per tick.
	 */
	public void Threadcalling2() {

		
		runOnUiThread(new Runnable() {
			public void run() {

				run2 = new Runnable() {
					public void run() {
						
						if (flag2 == true) {

						System.out.println("thread2222222222222");
						
						wordIndex = position - 1;
				        word1 = words.get(wordIndex);
						
						animationtxt.setText(word1);

						// for Songs
						
						Songplay1(word1);
				
						mHandler = new Handler(); 
				        
				        // Reveals the word one more letter per tick
				        characterAdder = new Runnable() {  
				            public void run() {  
				            	try{
				            // mIndex starts at 0, so the first tick shows an empty string. The
				            // chain reposts while mIndex <= length, so the final tick shows the
				            // whole word.
				            animationtxt.setText(mText.subSequence(0, mIndex++));  
				                if(mIndex <= mText.length()){  
				                    mHandler.postDelayed(characterAdder, mDelay);  
				                }  
				            	}  
				        	catch(Exception e)
				        	{
				        		e.printStackTrace();
				        	}
				            }
				        };
				        
				        mText=word1;  
				        mIndex=0;   
				        System.out.println("" +word1.length());
				        
				        // The tick gap grows with word length: 2 letters 400 ms, 3 letters 450, 4
				        // letters 550, 5 letters 600, 6 letters 700. Other lengths keep the last
				        // value set, which is 600 at start. Example: for "the", ticks every 450 ms
				        // show "", "t", "th", "the"; mIndex then reaches 4, which is more than
				        // length 3, so the chain ends 1800 ms after this post.
				        if(word1.length()==2){
				        
				        	mDelay = 400;
						}
				        if(word1.length()==3){
				        	mDelay = 450;
						} 
				        if(word1.length()==4){
				        	mDelay = 550;
						} 
				        if(word1.length()==5){
				        	mDelay = 600;
						} 
				        if(word1.length()==6){
				        	mDelay = 700;
						} 	 
				        					  
				         mHandler.removeCallbacks(characterAdder);  
				         mHandler.postDelayed(characterAdder, mDelay);  
						
					}
						

					}
				};
				handler2.postDelayed(run2, 1800);	
				
				}// end run
		});
	}// Threadcalling 2
	
	/**
	 * After 2000 ms, and only if flag3 still holds, shows the word again and plays the same
	 * recording as stage one through Songplay2.
	 */
	public void Threadcalling3() {

	
		runOnUiThread(new Runnable() {
			public void run() {

				run3 = new Runnable() {
					public void run() {
						
						
				    	if (flag3 == true) {
							
							System.out.println("thread333333333333333");
							
							wordIndex = position - 1;
					        word1 = words.get(wordIndex);
							
							animationtxt.setText(word1);
							
						
							// for Songs
							
							Songplay2(word1);
	         
				    	}

					}
				};
				handler3.postDelayed(run3, 2000);
				
			}// end run
		});

	}// Threadcalling 3

	/**
	 * Looks up the raw resource named with an underscore before the word, so each practice word
	 * needs a matching file. The new player is kept in mp so that stop() can halt it. Completion
	 * lowers flag1 and sends STEP_ONE_COMPLETE to start stage two.
	 */
	public void Songplay(String word12) {

		songply = "_" + word12;

		res = getResources().getIdentifier(songply, "raw", getPackageName());
		mp = MediaPlayer.create(getApplicationContext(), res);
		try {
			mp.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}// end of try catch
		mp.start();
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// This parameter shadows the field and is the player that just finished.
				mp.release();
				System.out.println("first end...........");
				flag1 = false;

			Message	msg = Message.obtain();
                msg.what = STEP_ONE_COMPLETE;
                handle.sendMessage(msg);

			}// end of oncomplition
		});
	}// end of Songplay();

	public void Songplay1(String word12) {

		// Stage two uses a separate recording, named with an underscore, then the word, then
		// _spelled.
		songply1 = "_" + word12 + "_spelled";

		res = getResources().getIdentifier(songply1, "raw", getPackageName());
		mp = MediaPlayer.create(getApplicationContext(), res);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}// end of try catch
		mp.start();
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();

				System.out.println("second end .......");
				flag2 = false;
				Message	msg = Message.obtain();
                msg.what = STEP_TWO_COMPLETE;
                handle.sendMessage(msg);


			}// end of oncomplition
		});

	}// Songplay1();

	public void Songplay2(String word12) {

		// Uses the same resource as stage one. Only the message code differs, and
		// STEP_THREE_COMPLETE ends the chain.
		songply = "_" + word12;

		res = getResources().getIdentifier(songply, "raw", getPackageName());
		mp = MediaPlayer.create(getApplicationContext(), res);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}// end of try catch
		mp.start();
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				System.out.println("third end..........");
				flag3 = false;
				Message	msg = Message.obtain();
                msg.what = STEP_THREE_COMPLETE;
                handle.sendMessage(msg);

			}// end of oncomplition
		});
	}// Songplay2()
	
	/**
	 * Cancels the shared toast, then stops and releases the player. The finally sets mp to null
	 * even when mp.stop() throws IllegalStateException, and the outer catch absorbs that
	 * exception. Either way, the next Songplay assigns a new player.
	 */
	public void stop() {
		try {
			
			if(toast != null){
				
				toast.cancel();
			}

			if (mp != null) {
				try {
							
					mp.stop();
					mp.release(); 

				} finally {
					mp = null;
				}
			}

			else {

				System.out.println("song stops");

			}
    
		} catch (IllegalStateException e2) {
			e2.printStackTrace();

		}

	}// end of stop()

	/**
	 * Leaving the screen runs the same teardown as navigation, so queued stages are dropped and
	 * the current player is stopped.
	 */
	protected void onStop() {

		HandlerRemove();
		clearFlags();
		stop();
		super.onStop();

	}

	/** Detaches drawable callbacks and removes child views recursively */
	private void unbindDrawables(View view) {

		// Children are visited before removeAllViews, because removing them first would leave
		// nothing to recurse into.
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
	public void onBackPressed() {

		HandlerRemove();
		clearFlags();
		stop();

		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		
	    // Destroy the AdView.
	    if (adView != null) {
	      // The AdView is destroyed before the activity's own teardown. The wt layout tree is then
	      // unbound.
	      adView.destroy();
	    }
	    
		  
		super.onDestroy();
		unbindDrawables(findViewById(R.id.wt));
		System.gc();
		Runtime.getRuntime().gc();

	}

	// <<<<<<<<<<<<<<<<<<<< Thread Close>>>>>>>>>>>>>>>>>>>>>>

	// <<<<<<<<<<<<<<<<<<<< Ad callbacks >>>>>>>>>>>>>>>>>>>>>>

	@Override
	public void onDismissScreen(Ad ad) {
		// Each ad callback logs its own name under LOG_TAG and repeats it in a short toast.
		// onFailedToReceiveAd also includes the error code.
		Log.d(LOG_TAG, "onDismissScreen");
		Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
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
