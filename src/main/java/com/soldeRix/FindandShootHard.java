/*
 * Runs a sight-word game screen: each round shows a target word among four random distractors on
 * five buttons, plays the target's recording, and scores the child's tap. onCreate reads the
 * grade, wires every clickable view to onClick and calls AccessDatabase for the first round; later
 * rounds come from WordFinder, reached through ThreadSleep after a right tap. The field mp holds
 * the sound currently playing, and stop() stops it, releases it and sets it to null. Delayed work
 * runs on one Handler, and the runnables posted on it check activityon, which navigation, back and
 * onStop clear so that queued sounds and round changes do nothing once the screen is leaving.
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

public class FindandShootHard extends Activity implements View.OnClickListener, AdListener{

	/**
	 * The five answer buttons; in each round the target lands on the one picked by nextInt(5), and
	 * the four distractors fill the rest.
	 */
	Button btn1,btn2,btn3,btn4,btn5;
	/**
	 * Tappable images: homebtn, setting and easy leave this screen, clickon replays the target
	 * word, changeimg flips between boy1 and boy2 after each tap, and grd shows the grade header.
	 */
	ImageView hButton,easylevel,clickon,grd,changeimg,setting;
	MediaPlayer mp;
	/**
	 * Row counts of the two cursors; wordIndex is the position of the current target in words and
	 * grows by one per right answer.
	 */
	int wordCount,dbWordCount,wordIndex=0;
	/**
	 * The ...tb queries read the grade's whole table in cursor order for the targets; the ...db
	 * queries take four random rows as distractors. wordlist only holds the last word read.
	 */
	String wordlist,Grade1tb="SELECT * FROM tblWord",Grade2tb="SELECT * FROM tblWordG2",Grade1db="SELECT * FROM tblWord ORDER BY Random()LIMIT 4",Grade2db="SELECT * FROM tblWordG2 ORDER BY Random()LIMIT 4";
	/**
	 * Raw resource name "_" plus the target word and its resolved id; songplay sets both now, and
	 * its delayed runnable reads res later. For example, "and" becomes "_and".
	 */
	private String songply;
	private int res;
	int grade;
	/**
	 * words is read once and indexed by wordIndex; dbwords is rebuilt with four distractors for
	 * every round.
	 */
	ArrayList <String> words,dbwords;
	SQLiteDatabase db;
	Cursor cur,cur1;
	Random myRandom;
	Handler handler;
	Bundle bundle;
	// Database name...
	private static String DB_NAME = "dbSightWordsSecond.sqlite";
	/**
	 * Base delay in ms; the timings below are fractions or multiples of it: 250 praise, 500 image
	 * swap, 1000 prompt, 1500 next round, 2000 word recording.
	 */
	private static final int SHORT_DELAY = 1000;
	Toast toast;
	/**
	 * Sent unchanged as the "Setting" extra when opening Settings.
	 */
	int settingType=22;
	/**
	 * Gate for delayed runnables: false once the user leaves, true again in onResume.
	 */
	boolean activityon=true;
	/**
	 * Last random draw, reused for the button slot (0..4) and the praise clip (0..9).
	 */
	int random;
	/**
	 * word1 is the target; word2..word5 are the distractors from dbwords[0..3].
	 */
	String word1,word2,word3,word4,word5;
	AdView adView;
	LinearLayout layout;
	private static final String LOG_TAG="Sight Words";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.findndshoothard);
		// Screen size only picks larger button text for exactly 600x1024 (40dip) and 800x1280
		// (50dip); any other size keeps the layout's size.
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth(); 
		int height = display.getHeight(); 
		easylevel=(ImageView)findViewById(R.id.easy);
		clickon=(ImageView)findViewById(R.id.clickon);
		btn1=(Button)findViewById(R.id.btn1);
		btn2=(Button)findViewById(R.id.btn2);
		btn3=(Button)findViewById(R.id.btn3);
		btn4=(Button)findViewById(R.id.btn4);
		btn5=(Button)findViewById(R.id.btn5);
		changeimg=(ImageView)findViewById(R.id.changeimg);
		hButton=(ImageView)findViewById(R.id.homebtn);
		grd=(ImageView)findViewById(R.id.grade);
		setting=(ImageView)findViewById(R.id.setting);
		toast=new Toast(getApplicationContext());
		if((width==600)&&(height==1024)){
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			btn4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			btn5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		}else if((width==800)&&(height==1280)){
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			btn4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			btn5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
		}
		
		// With no extras the bundle is null, getInt throws, and the catch leaves grade at 0; every
		// check below treats any grade other than 1 as grade 2.
		try {
			bundle = getIntent().getExtras();
			grade=bundle.getInt("Grade");
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
			}
			mp=new MediaPlayer();
			if(grade==1)
			{
				grd.setImageResource(R.drawable.grade1);
			}
			else
			{
				grd.setImageResource(R.drawable.primaryhead);
			}
		easylevel.setOnClickListener(this);
		clickon.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		changeimg.setOnClickListener(this);
		hButton.setOnClickListener(this);
		setting.setOnClickListener(this);
		// Created before the first AccessDatabase call, because that call reaches songplay, which
		// posts on this handler.
		handler=new Handler();
		if(grade==1)
		{
			AccessDatabase(Grade1tb,Grade1db);
		}
		else
		{
			AccessDatabase(Grade2tb,Grade2db);
		}
		System.out.println("launchhhhhhhhhhh");
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID"); 
		layout = (LinearLayout)findViewById(R.id.adLayout);
		layout.addView(adView); 
		adView.loadAd(new AdRequest()); 
	}

/**
 * Builds the first round. gradeTb fills words with every target, and gradeDB fills dbwords with
 * four random rows. word1 becomes words[wordIndex], which is 0 at this point. If the target is
 * also among the four distractors, WordFinder redraws them; otherwise the five words go on the
 * buttons and the audio prompt is queued.
 */
public void AccessDatabase(String gradeTb,String gradeDB)
{
	
	try 
	{
		words=new ArrayList <String>();
		dbwords=new ArrayList <String>();
		// openOrCreateDatabase opens the file in the app's private storage, creating it if it is
		// absent, so the word tables must already be inside it.
		db=openOrCreateDatabase(DB_NAME,MODE_PRIVATE,null);
		cur=db.rawQuery(gradeTb,null);
		cur1=db.rawQuery(gradeDB,null);
		wordCount=cur.getCount();
		// Reads the Word column of every row in cursor order, so words[i] is the target of the
		// (i+1)-th round.
		if (wordCount != 0)
		{
			cur.moveToFirst();
	        int wordColumn = cur.getColumnIndex("Word");
			if  (cur.isFirst()) 
			{
				do
				{
					wordlist = cur.getString(wordColumn);
					Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+wordlist);
					words.add(wordlist);
				}
			while (cur.moveToNext());
		    }
		}
		// LIMIT 4 gives at most four rows, which word2..word5 below read as indexes 0..3.
		dbWordCount=cur1.getCount();
		if (dbWordCount != 0)
		{
			cur1.moveToFirst();
			int wordColumn = cur1.getColumnIndex("Word");
			if  (cur1.isFirst()) 
			{
				do
				{
					wordlist = cur1.getString(wordColumn);
					Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+wordlist);
					dbwords.add(wordlist);
				}
			while (cur1.moveToNext());
		    }
		}
		cur.close();
		cur1.close();
	} 
	catch (SQLiteException se )
	{
		
		 
	}
	word1=words.get(wordIndex); // the target word from the full word list
	word2=dbwords.get(0); //database will return 0 position value to word2
	word3=dbwords.get(1); 
	word4=dbwords.get(2);
	word5=dbwords.get(3);
	System.out.println(word1+">>"+word2+">>"+word3+">>"+word4+">>"+word5);
	// pick new random words while the target word is among them
	if(word1.equals(word2)||word1.equals(word3)||word1.equals(word4)||word1.equals(word5))
	{
		// WordFinder opens the database again into the same db field, so this handle is closed
		// first; wordIndex is kept and only the distractors are redrawn.
		db.close();
		WordFinder(wordIndex);
	}
	else
	{
		myRandom = new Random();
		// nextInt(5) yields 0..4, one case for each of the five buttons the target can land on.
		random = myRandom.nextInt(5);
		System.out.println(random);
		// Each case puts the target on one button and the four distractors on the other four, with
		// every button filled exactly once. Case 3, for example, gives btn1=word2, btn2=word5,
		// btn3=word3, btn4=word1, btn5=word4.
		switch(random)
		{
		case 0:
			btn1.setText(word1);
			btn2.setText(word2);
			btn3.setText(word3);
			btn4.setText(word4);
			btn5.setText(word5);
			// Queues the clickon prompt at 1000 ms and the target's recording at 2000 ms.
			songplay(word1);
			break;
		case 1:
			btn2.setText(word1);
			btn1.setText(word2);
			btn3.setText(word3);
			btn4.setText(word4);
			btn5.setText(word5);
			songplay(word1);
			break;
		case 2:
			btn3.setText(word1);
			btn1.setText(word2);
			btn2.setText(word3);
			btn4.setText(word4);
			btn5.setText(word5);
			songplay(word1);
			break;
		case 3:
			btn4.setText(word1);
			btn1.setText(word2);
			btn3.setText(word3);
			btn5.setText(word4);
			btn2.setText(word5);
			songplay(word1);
			break;
		case 4:
			btn5.setText(word1);
			btn1.setText(word2);
			btn2.setText(word3);
			btn4.setText(word4);
			btn3.setText(word5);
			songplay(word1);
			break;
		}
	}
	
	db.close();
}

/**
 * Dispatches by view id. The three navigation cases stop audio, clear activityon and cancel the
 * toast before finishing and starting the next screen, passing Grade on. The five answer cases
 * compare the tapped button's text with word1 by exact string equality.
 */
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.setting:
		stop();
		// Cleared before leaving, so runnables already queued on handler skip their work.
		activityon=false;
		if(toast!=null){
			toast.cancel();
		}
		Intent i3=	new Intent(getApplicationContext(),Settings.class);
		i3.putExtra("Grade", grade);
		i3.putExtra("Setting", settingType);
		finish();
		startActivity(i3);
		break;	
	case R.id.homebtn:
		stop();
		activityon=false;
		if(toast!=null){
			toast.cancel();
		}
		Intent i2=	new Intent(getApplicationContext(),PrePrimary.class);
		i2.putExtra("Grade", grade);
		finish();
		startActivity(i2);
		break;
	case R.id.easy:
		stop();
		activityon=false;
		if(toast!=null){
			toast.cancel();
		}
		Intent i=	new Intent(getApplicationContext(),FindandShootEasy.class);
		i.putExtra("Grade", grade);
		finish();
		startActivity(i);
		break;
	// Replays the target's recording at once, without the clickon prompt that songplay puts first.
	case R.id.clickon:
		stop();
		songplay1(word1);
		break;
	// On a right tap all five buttons are disabled so that a second tap cannot score twice;
	// ThreadSleep turns them back on when the next round is drawn. A wrong tap leaves the buttons
	// enabled.
	case R.id.btn1:
		stop();
		String check=btn1.getText().toString(); 
		if(check.equals(word1))
		{
			Disablebtn();
			System.out.println(check+">>><<<<<<<<"+word1);
			RightToastCall();
			// The praise clip starts 250 ms after the gun sound from RightToastCall, and
			// RightComments stops that gun sound first.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						RightComments();
					}
				}
			}, SHORT_DELAY/4);
			
			// ThreadSleep's runnable reads wordIndex when it fires, so the next round uses the new
			// value; after the first right answer the target becomes words[1].
			wordIndex=wordIndex+1; // do this for every word
			changeimg.setImageResource(R.drawable.boy1);
			ThreadSleep();
		}
		else
		{
			System.out.println(check+">>>"+word1);
			// Wrongclickplay starts its clip, then WrongToastCall puts the gun sound in mp on top
			// of it.
			Wrongclickplay();
			WrongToastCall();
			changeimg.setImageResource(R.drawable.boy1);
			ThreadWrong();
		}
		break;
	// Same handling as btn1, checking btn2's text.
	case R.id.btn2:
		stop();
		String check1=btn2.getText().toString();
		if(check1.equals(word1))
		{
			Disablebtn();
			System.out.println(check1+">>><<<<<<<<"+word1);
			RightToastCall();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						RightComments();
					}
				}
			}, SHORT_DELAY/4);
			
			wordIndex=wordIndex+1; // do this for every word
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
	// Same handling as btn1, checking btn3's text.
	case R.id.btn3:
		stop();
		String check2=btn3.getText().toString();
		if(check2.equals(word1))
		{
			Disablebtn();
			System.out.println(check2+">>><<<<<<<<"+word1);
			RightToastCall();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						RightComments();
					}
				}
			}, SHORT_DELAY/4);
			
			wordIndex=wordIndex+1; // do this for every word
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
	// Same handling as btn1, checking btn4's text.
	case R.id.btn4:
		stop();
		String check3=btn4.getText().toString();
		if(check3.equals(word1))
		{
			Disablebtn();
			System.out.println(check3+">>><<<<<<<<"+word1);
			RightToastCall();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						RightComments();
					}
				}
			}, SHORT_DELAY/4);
			
			wordIndex=wordIndex+1; // do this for every word
			changeimg.setImageResource(R.drawable.boy1);
			ThreadSleep();
		}
		else
		{
			System.out.println(check3+">>>"+word1);
			Wrongclickplay();
			WrongToastCall();
			changeimg.setImageResource(R.drawable.boy1);
			ThreadWrong();
		}
		break;
	// Same handling as btn1, checking btn5's text.
	case R.id.btn5:
		stop();
		String check4=btn5.getText().toString();
		if(check4.equals(word1))
		{
			Disablebtn();
			System.out.println(check4+">>><<<<<<<<"+word1);
			RightToastCall();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						RightComments();
					}
				}
			}, SHORT_DELAY/4);
			
			wordIndex=wordIndex+1; // do this for every word
			changeimg.setImageResource(R.drawable.boy1);
			ThreadSleep();
		}
		else
		{
			System.out.println(check4+">>>"+word1);
			Wrongclickplay();
			WrongToastCall();
			changeimg.setImageResource(R.drawable.boy1);
			ThreadWrong();
		}
		break;
	}
}
	/**
	 * Calling it twice is harmless: the second call finds mp null and only logs. The finally sets
	 * mp to null even if stop() or release() throws, and the exception still propagates.
	 */
	public void stop(){
		if(mp!=null)
	 	{
		 try
		  {
			 mp.stop();
	         mp.release();
	       }
		 finally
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
	 * After a wrong tap, shows boy2 at 500 ms and re-enables the buttons at 1500 ms; both steps
	 * are skipped if activityon is false.
	 */
	public void ThreadWrong()
	{
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(activityon){
					changeimg.setImageResource(R.drawable.boy2);	
				}
			}
		}, SHORT_DELAY/2);
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(activityon){
					btn1.setEnabled(true);
					btn2.setEnabled(true);
					btn3.setEnabled(true);
					btn4.setEnabled(true);
					btn5.setEnabled(true);
				}
			}
		}, SHORT_DELAY+500);
	}
	
	/**
	 * After a right tap, shows boy2 at 500 ms, then at 1500 ms draws the next round and re-enables
	 * the buttons that Disablebtn turned off.
	 */
	public void ThreadSleep()
	{
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(activityon){
					changeimg.setImageResource(R.drawable.boy2);
				}
			}
		}, 500);
		
		// Timeline from a right tap at t=0: gun sound at 0, praise at 250, boy2 at 500, new round
		// at 1500, where songplay's stop() cuts off any praise still playing, prompt at 2500, word
		// recording at 3500.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(activityon){
					AccessdatabasewithWords(wordIndex);
					btn1.setEnabled(true);
					btn2.setEnabled(true);
					btn3.setEnabled(true);
					btn4.setEnabled(true);
					btn5.setEnabled(true);
				}
			}
		}, SHORT_DELAY+500);
	}
	/**
	 * Plays the gun sound and shows a full-screen cross image in the shared toast.
	 */
	public void WrongToastCall()
	{
		mp = MediaPlayer.create(getApplicationContext(), R.raw.gun);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
		LayoutInflater inflater = getLayoutInflater(); // for customise the toast
		View layout = inflater.inflate(R.layout.wrong_toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.cross);
		// Gravity.FILL stretches the toast over the whole screen.
		toast.setGravity(Gravity.FILL, 0, 0);
		// The wrong toast is also cancelled after 1000 ms by the handler below.
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		// This runs on a new Handler without the activityon check and cancels the shared toast
		// field, so it also hides any right toast shown on that object within the second.
		new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					toast.cancel();
				}
			}, SHORT_DELAY);
	}
	
	/**
	 * Same as WrongToastCall but with the bang image, and with no timed cancel: the toast stays
	 * for LENGTH_SHORT unless navigation or onStop cancels it.
	 */
	public void RightToastCall()
	{
		mp = MediaPlayer.create(getApplicationContext(), R.raw.gun);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
		LayoutInflater inflater = getLayoutInflater(); // for customise the toast
		View layout = inflater.inflate(R.layout.right_toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.bang);
		toast.setGravity(Gravity.FILL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * Text stays black after this, since no method in this class sets another text colour.
	 */
	public void Disablebtn()
	{
		btn1.setEnabled(false);
		btn2.setEnabled(false);
		btn3.setEnabled(false);
		btn4.setEnabled(false);
		btn5.setEnabled(false);
		btn1.setTextColor(Color.BLACK);
		btn2.setTextColor(Color.BLACK);
		btn3.setTextColor(Color.BLACK);
		btn4.setTextColor(Color.BLACK);
		btn5.setTextColor(Color.BLACK);
	}
	
	/**
	 * Stops the current sound and plays one of ten praise clips, each with equal chance.
	 */
	public void RightComments()
	{
		stop();
		myRandom = new Random();
		// nextInt(10) yields 0..9, one case for each of the ten praise sounds.
		random = myRandom.nextInt(10);
		System.out.println(random);
		switch(random)
		{
			case 0:
				mp=MediaPlayer.create(getApplicationContext(),R.raw.beautiful);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.bravo);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.youareawesome);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.fantastic);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.goodanswer);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.goodjob);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.great);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.marvelous);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.sensational);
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
				mp=MediaPlayer.create(getApplicationContext(),R.raw.spectacular);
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
	 * Stops the current sound, then plays the wrong-answer clip.
	 */
	public void Wrongclickplay()
	{
		stop();
		mp=MediaPlayer.create(getApplicationContext(),R.raw.string);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
		// WrongToastCall puts the shot sound in mp while this one still plays, so this player
		// frees itself when it ends.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer done) {
				done.release();
			}
		});
	}
	
	/**
	 * Resolves the word's raw clip by name at run time, so every word needs a raw resource named
	 * with a leading underscore.
	 */
	public void songplay1(String clk)
	 {
			stop();
			songply="_"+clk;
			res=getResources().getIdentifier(songply, "raw", getPackageName());
			mp=MediaPlayer.create(getApplicationContext(),res);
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
	 * Queues the round's audio: stops the current sound now, plays the clickon clip at 1000 ms,
	 * then at 2000 ms stops that clip and plays the target's recording.
	 */
	public void songplay(String clk)
	 {
			stop();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						mp=MediaPlayer.create(getApplicationContext(),R.raw.clickon);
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
			
			// res is a field read when the 2000 ms runnable fires, so another songplay call within
			// that time changes which recording that runnable plays.
			songply="_"+clk;
			res=getResources().getIdentifier(songply, "raw", getPackageName());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(activityon){
						stop();
						mp=MediaPlayer.create(getApplicationContext(),res);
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
			}, SHORT_DELAY*2);
			
	 }
	
	/**
	 * Pass-through that hands the round number on to WordFinder.
	 */
	public void AccessdatabasewithWords(int wordid)
	{
			WordFinder(wordid);
	}

	/**
	 * Draws a later round. It reruns only the grade's random-four query and reuses the words list
	 * read by AccessDatabase, then places the words and queues audio in the same way.
	 */
	public void WordFinder(int wordid) 
	{
		try 
		{
			dbwords=new ArrayList <String>();
			db=openOrCreateDatabase(DB_NAME,MODE_PRIVATE,null);
			// As in onCreate, any grade other than 1 uses the grade-2 table.
			if(grade==1)
			{
				cur1=db.rawQuery(Grade1db,null);
			}
			else
			{
				cur1=db.rawQuery(Grade2db,null);
			}
			dbWordCount=cur1.getCount();
			if (dbWordCount != 0)
			{
				cur1.moveToFirst();
				int wordColumn = cur1.getColumnIndex("Word");
				if  (cur1.isFirst()) 
				{
					do
					{
						wordlist = cur1.getString(wordColumn);
						Log.d("<<<<<<<<<<<<<<<<<msg>>>>>>", ""+wordlist);
						dbwords.add(wordlist);
					}
				while (cur1.moveToNext());
		         }
			}
			
			cur1.close();
			db.close();
		} 
		catch (SQLiteException se )
		{
			
			 
		}
		// wordid is wordIndex, which grows by one per correct answer; past the last word of the
		// list the rounds go round to the first.
		word1=words.get(wordid % words.size()); // get the word at wordid from the full word list
		word2=dbwords.get(0); //database will return 0 position value to word2
		word3=dbwords.get(1); 
		word4=dbwords.get(2);
		word5=dbwords.get(3);
		System.out.println(word1+">>"+word2+">>"+word3+">>"+word4+">>"+word5);
		// Recurses with the same wordid until the random draw excludes the target; each retry
		// opens the database again and closes it once read.
		if(word1.equals(word2)||word1.equals(word3)||word1.equals(word4)||word1.equals(word5))
		{
			WordFinder(wordid);
		}
		else
		{
			myRandom = new Random();
			// nextInt(5) yields 0..4, one case for each of the five buttons the target can land on.
			random = myRandom.nextInt(5);
			System.out.println(random);
			// Same button layout per case as in AccessDatabase.
			switch(random)
			{
			case 0:
				btn1.setText(word1);
				btn2.setText(word2);
				btn3.setText(word3);
				btn4.setText(word4);
				btn5.setText(word5);
				songplay(word1);
				break;
			case 1:
				btn2.setText(word1);
				btn1.setText(word2);
				btn3.setText(word3);
				btn4.setText(word4);
				btn5.setText(word5);
				songplay(word1);
				break;
			case 2:
				btn3.setText(word1);
				btn1.setText(word2);
				btn2.setText(word3);
				btn4.setText(word4);
				btn5.setText(word5);
				songplay(word1);
				break;
			case 3:
				btn4.setText(word1);
				btn1.setText(word2);
				btn3.setText(word3);
				btn5.setText(word4);
				btn2.setText(word5);
				songplay(word1);
				break;
			case 4:
				btn5.setText(word1);
				btn1.setText(word2);
				btn2.setText(word3);
				btn4.setText(word4);
				btn3.setText(word5);
				songplay(word1);
				break;
			}
		}
			
	}
	
	/**
	 * Does the same teardown as the home button and returns to PrePrimary with the grade.
	 */
	@Override
	public void onBackPressed()
	{
		stop();
		activityon=false;
		if(toast!=null){
			toast.cancel();
		}
			Intent i2=	new Intent(getApplicationContext(),PrePrimary.class);
			i2.putExtra("Grade", grade);
			finish();
			startActivity(i2);
		super.onBackPressed();
	}
	
	/**
	 * Buttons are enabled here because a delayed re-enable that fired while activityon was false
	 * did nothing; setting the flag back to true lets newly queued runnables act again.
	 */
	@Override
	protected void onResume() {
		btn1.setEnabled(true);
		btn2.setEnabled(true);
		btn3.setEnabled(true);
		btn4.setEnabled(true);
		btn5.setEnabled(true);
		activityon=true;
		super.onResume();
	}
	
	/**
	 * Silences audio and blocks queued runnables while the screen is not visible.
	 */
	@Override
	protected void onStop() {
		stop();
		activityon=false;
		if(toast!=null){
			toast.cancel();
		}
		super.onStop();
	}
	
	/**
	 * Works depth-first: it clears each background's callback, recurses into every child, and only
	 * then calls removeAllViews, so the child indexes stay valid during the loop.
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
	 * Destroys the banner, then unbinds the whole tree under the fnshard root view.
	 */
	@Override 
	public void onDestroy() { 
		if (adView != null) {
		    adView.destroy();
		}
		super.onDestroy();
		unbindDrawables(findViewById(R.id.fnshard));
		System.gc();
		Runtime.getRuntime().gc();
	}
	
/**
 * Each ad callback below only logs its own name and shows it in a short toast.
 */
@Override
public void onDismissScreen(Ad ad) {
	Log.d(LOG_TAG, "onDismissScreen");
    Toast.makeText(this, "onDismissScreen", Toast.LENGTH_SHORT).show();
}

@Override
public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	// The message includes the error code.
	String errorReason = "onFailedToReceiveAd ("+error+")";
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
