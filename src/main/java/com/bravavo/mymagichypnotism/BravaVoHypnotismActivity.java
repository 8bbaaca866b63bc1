/*
 * Plays one of three looping audio tracks with play, pause, next and stop buttons, a seek bar, and
 * a countdown that ends playback and can exit the process. Every handler shares the single
 * MediaPlayer in mp. The int flags isfirstplay, ispause, isnext and isstop record which button
 * acted last, and they decide whether play resumes mp or builds a new player. The updatesb
 * runnable runs on the main-thread handler and reposts itself every second to move the seek bar
 * and count mysetdate down. It stops reposting once pause or stop sets a flag. initmysetdate reads
 * the settings from the default shared preferences, and the list rows open the reading, settings
 * and more screens.
 */
package com.bravavo.mymagichypnotism;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrorio.AdViewLayout;

import java.io.IOException;

public class BravaVoHypnotismActivity extends Activity {
	SeekBar sb;
	TextView tvcurrent,tvtotal,tvsetdate;
	ListView mylv;
	ImageButton next;
	ImageButton pause;
	ImageButton play;
	ImageButton stop;
	int Duration;
	MediaPlayer mp;
	Handler handler=new Handler();
	/**
	 * Starts at 1 so the first play press only starts the player built in onCreate; play then
	 * increments it, and stop and finishplay set it to 0.
	 */
	int isfirstplay=1;
	int ispause=0;
	/**
	 * Index of the current track: 0 is myhysi, 1 is myhysisi, 2 is myhysisisi; next advances it,
	 * and stop and finishplay set it back to 0.
	 */
	int musicid=0;
	int isnext=0;
	int isstop=0;
	/**
	 * Seconds left before finishplay runs; initmysetdate replaces it from preferences and each
	 * updatesb tick decrements it.
	 */
	int mysetdate=1200;
	
	/**
	 * Looping for newly created players and whether finishplay exits the process; initmysetdate
	 * reloads both from preferences.
	 */
	boolean loopplay=true;
	boolean autoexit=true;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_KEY");
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adViewLayout, adParams);
		layout.invalidate();
        
        play=(ImageButton)findViewById(R.id.play);
        pause=(ImageButton)findViewById(R.id.pause);
        next=(ImageButton)findViewById(R.id.next);
        stop=(ImageButton)findViewById(R.id.stop);
        tvcurrent=(TextView)findViewById(R.id.currentdate);
        tvtotal=(TextView)findViewById(R.id.totaldate);
        tvsetdate=(TextView)findViewById(R.id.setdate);
        sb=(SeekBar)findViewById(R.id.sb);
        mylv=(ListView)findViewById(R.id.mylistview);
        
        // MediaPlayer.create returns a prepared player, so getDuration below gives the length in
        // ms that becomes the seek bar maximum.
        mp=MediaPlayer.create(this,R.raw.myhysi);
        mp.setLooping(loopplay);
        
        // mp got setLooping before this call reads the loop preference, so a stored value first
        // applies to the next player that play or next builds.
        initmysetdate();
        
        mylv.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_expandable_list_item_1,
        		getResources().getStringArray(R.array.mylvarr)));
        
        play.setOnClickListener(playlis);
        pause.setOnClickListener(pauselis);
        next.setOnClickListener(nextlis);
        stop.setOnClickListener(stoplis);
        sb.setOnSeekBarChangeListener(sbLis);
        Duration=mp.getDuration();
        sb.setMax(Duration);
        tvtotal.setText(getStrTime(Duration));
        tvsetdate.setText("leavetime:"+mysetdate+"s");
        
        mylv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows 0 to 2 open knowledge with chooseid equal to the row, which picks the text
				// array it pages through; row 3 opens SettingActivity and row 4 opens
				// MoreActivity; any other row does nothing.
				switch(position)
				{
				case 0:
					Intent myintent0=new Intent();
				    Bundle bd0=new Bundle();
				    bd0.putInt("chooseid", 0);
				    myintent0.putExtras(bd0);
				    myintent0.setClass(BravaVoHypnotismActivity.this, knowledge.class);
				    startActivity(myintent0);
					break;
				case 1:
					Intent myintent1=new Intent();
				    Bundle bd1=new Bundle();
				    bd1.putInt("chooseid", 1);
				    myintent1.putExtras(bd1);
				    myintent1.setClass(BravaVoHypnotismActivity.this, knowledge.class);
				    startActivity(myintent1);
					break;
				case 2:
					Intent myintent2=new Intent();
				    Bundle bd2=new Bundle();
				    bd2.putInt("chooseid", 2);
				    myintent2.putExtras(bd2);
				    myintent2.setClass(BravaVoHypnotismActivity.this, knowledge.class);
				    startActivity(myintent2);
					break;
				case 3:
					Intent myintent3=new Intent();
				    myintent3.setClass(BravaVoHypnotismActivity.this, SettingActivity.class);
				    startActivity(myintent3);
					break;
				case 4:
					Intent myintent4=new Intent();
				    myintent4.setClass(BravaVoHypnotismActivity.this, MoreActivity.class);
				    startActivity(myintent4);
					break;					
				}
			}
			
			});
    }
    private View.OnClickListener playlis=new View.OnClickListener(){
    	
    	public void onClick(View v)
    	{
    		handler.post(start);
    	}
    	
    };
    /**
     * Either resumes or rebuilds the player, then refreshes the duration display and restarts the
     * one-second tick.
     */
    Runnable start=new Runnable(){
		@Override
		public void run() {
			// Resume path: the first press, a press after pause, or a press after next (isnext
			// stays 1 until stop). A second play press while playing fails all three tests,
			// because isfirstplay is then 2, so it takes the rebuild path and restarts myhysi from
			// the start.
			if(isfirstplay==1||ispause==1||isnext==1){
				Log.d("fire","1111111111");
		        mp.start();
		        isfirstplay++;
		        ispause=0;
		        isstop=0;			           
			}
			else{
				// Rebuild path, taken after stop or finishplay set isfirstplay to 0: preferences
				// are read again, the old player is released, and myhysi is loaded again with the
				// current loop setting.
				Log.d("fire","2222222");
				initmysetdate();
		        ispause=0;
		        isstop=0;
		        mp.reset();
		        mp.release();
				mp=MediaPlayer.create(BravaVoHypnotismActivity.this,R.raw.myhysi);
				mp.setLooping(loopplay);
				try{
		         	mp.prepare();
		        }catch(IllegalStateException e){
		         	e.printStackTrace();
		        }catch(IOException e){
		         	e.printStackTrace();
		            }
		        mp.start();
			}
	        Duration=mp.getDuration();
	        sb.setMax(Duration);
	        tvtotal.setText(getStrTime(Duration));
	        // Drop any pending tick before posting a new one, so pressing play again keeps one loop.
	        handler.removeCallbacks(updatesb);
	        handler.post(updatesb);
		}
    };
    /**
     * Runs about once a second while playback is neither stopped nor paused; when either flag is
     * set it returns without reposting, which ends the loop until play or next posts it again.
     */
    Runnable updatesb=new Runnable(){
		@Override
		public void run() {
			if(isstop==0&&ispause==0){
				sb.setProgress(mp.getCurrentPosition());
		        tvcurrent.setText(getStrTime(mp.getCurrentPosition()));
		        // Example: with mysetdate at 2, the first two ticks show 1 and then 0, and the
		        // third tick finds it below 1 and calls finishplay, so a value of n ends playback
		        // on tick n+1, about n seconds after the loop starts.
		        if(mysetdate<1){
		        	mysetdate=0;
			        finishplay();
			        }
			        else
			        {
			        	
			        	mysetdate--;
			        }
		        
		        tvsetdate.setText("leavetime:"+mysetdate+"s");
		        // If finishplay ran without exiting, this still reposts once, and that tick sees
		        // isstop set and ends the loop.
		        handler.postDelayed(updatesb,1000);
					
			}
			
		}
    };
    private View.OnClickListener pauselis=new View.OnClickListener(){
    	public void onClick(View v)
    	{
    		// Only a playing player is paused; ispause both halts the tick loop and makes the next
    		// play press resume instead of rebuild.
    		if(mp.isPlaying())
    		{
    			mp.pause();
    			ispause=1;
    		}
    	}
    };
    private View.OnClickListener nextlis=new View.OnClickListener(){
        public void onClick(View v)
        {
        	if(mp.isPlaying()||mp!=null)
        	{
        		// The pending tick is removed before mp is released so that no tick reads a
        		// released player, and the countdown restarts for the new track.
        		handler.removeCallbacks(updatesb);
        		initmysetdate();
        		mp.stop();
        		mp.reset();
        		mp.release();
        		ispause=0;
        		isnext=1;
        		isstop=0;
        		// Cycles 0 to 1 to 2 and back to 0; starting from myhysi, the first press loads
        		// myhysisi, the second myhysisisi, and the third myhysi again.
        		switch(musicid)
        		{
        		case 0:mp=MediaPlayer.create(BravaVoHypnotismActivity.this,R.raw.myhysisi);
        		       musicid=1;
        		       break;
        		case 1:mp=MediaPlayer.create(BravaVoHypnotismActivity.this,R.raw.myhysisisi);
        		       musicid=2;
        		       break;
        		case 2:mp=MediaPlayer.create(BravaVoHypnotismActivity.this,R.raw.myhysi);
        		       musicid=0;
        		       break;
        		}
        		mp.setLooping(loopplay);
        		try{
        			mp.prepare();
        		}catch(IllegalStateException e){
        			e.printStackTrace();
        		}catch(IOException e){
        			e.printStackTrace();
        		}
        		mp.start();
    	        Duration=mp.getDuration();
    	        sb.setMax(Duration);
    	        tvtotal.setText(getStrTime(Duration));
    	        handler.post(updatesb);
        	}	
        }
    };
    private View.OnClickListener stoplis=new View.OnClickListener(){
    	public void onClick(View v)
    	{
    		// Only the first stop after playing acts. stop then reset leave mp idle but not
    		// released, and isfirstplay at 0 sends the next play press down the rebuild path,
    		// whose myhysi track matches musicid 0.
    		if(isstop==0){
    			mp.stop();
    			mp.reset();
    			isstop=1;
    	        ispause=0;
    	        isnext=0;
    	        isfirstplay=0;
    	        musicid=0;
		        tvcurrent.setText("00:00");
		        sb.setProgress(0);
		        mp.seekTo(sb.getProgress());   			
    		}
    		
    	}
   };
   private SeekBar.OnSeekBarChangeListener sbLis=new SeekBar.OnSeekBarChangeListener(){
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	// Seeks only when the thumb is released; the progress is a position in ms because the maximum
	// was set to the track duration.
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
        mp.seekTo(sb.getProgress());	
	}
   };
   
   /**
    * A length in ms as mm:ss, in any time zone, with the minutes counted on past an hour. For example,
    * 95000 ms becomes "01:35" and 3900000 ms "65:00".
    */
   public static String getStrTime(int time){
      return String.format("%02d:%02d", time/60000, time/1000%60);
   }
    
   @Override
   public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Only the first back press, not auto-repeats, acts here: it stops and releases a playing
		// player and ends the process, and returning false reports the key as not handled. Other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (mp.isPlaying()) {
				mp.stop();
				mp.release();
			}
			System.exit(0);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
   
   /**
    * Called by updatesb when the countdown runs out: resets the player and flags the same way stop
    * does, clears the time display, and ends the process when the auto-exit preference is on.
    */
   public void finishplay()
   {
		if(mp.isPlaying()||mp!=null){
			mp.stop();
			mp.reset();
			isstop=1;
        	ispause=0;
        	isnext=0;
        	isfirstplay=0;
        	musicid=0;
	        tvcurrent.setText("00:00");
	        sb.setProgress(0);
	        mp.seekTo(sb.getProgress());   			
		}
		if(autoexit){
		 System.exit(0);
		 finish();
		}
   }
   /**
    * Reads three settings from the default shared preferences: the countdown in seconds, stored as
    * a string under ListPreference with default 1200; looping under myCheckBox1; and auto exit
    * under myCheckBox2. Both checkboxes default to true. The stored string must parse as a decimal
    * int, or Integer.parseInt throws.
    */
   public void initmysetdate(){
	   mysetdate=1800;
	   SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
	   String mysetdatestr=prefs.getString("ListPreference", "1200");
	   mysetdate=Integer.parseInt(mysetdatestr);
	   loopplay=prefs.getBoolean("myCheckBox1", true);
	   autoexit=prefs.getBoolean("myCheckBox2", true);
   }
   /**
    * Reloads the settings on each return, such as coming back from SettingActivity, so the shown
    * countdown matches them; this also restarts the countdown of a track that is already playing.
    */
   @Override
   protected void onResume() {
	   initmysetdate();
	   tvsetdate.setText("leavetime:"+mysetdate+"s");
	   super.onResume();
	   
   }
}
