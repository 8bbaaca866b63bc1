/*
 * Pages through one of three string arrays, one string per page, with back and next buttons, under
 * an ad view. The caller picks the array through the chooseid extra. page holds the current
 * 1-based page and is shown as page/total.
 */
package com.bravavo.mymagichypnotism;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrorio.AdViewLayout;

public class knowledge extends Activity {
	private TextView tv_content,tv_page;
	private ImageButton iv_back,iv_next;
	private ScrollView sv_content;
	private String[] mystringarr;
	int chooseid=1;
	int page=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_knowledge_view);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_KEY");
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adViewLayout, adParams);
		layout.invalidate();		
		
		iv_back=(ImageButton)findViewById(R.id.btback);
		iv_next=(ImageButton)findViewById(R.id.btnext);
		tv_content=(TextView)findViewById(R.id.tvcontent);
		tv_page=(TextView)findViewById(R.id.tvpage);
		sv_content=(ScrollView)findViewById(R.id.sv);
		
		// Values 0, 1 and 2 select firstarr, secondarr and thirdarr, matching the main list rows
		// that start this activity.
		chooseid=getIntent().getExtras().getInt("chooseid");
		if(chooseid==0){
			mystringarr=getResources().getStringArray(R.array.firstarr);
		}
		else if(chooseid==1){
			mystringarr=getResources().getStringArray(R.array.secondarr);	
		}
		else if(chooseid==2){
			mystringarr=getResources().getStringArray(R.array.thirdarr);
		}
		// A non-empty array shows its first string as page 1; an empty array leaves page at 0 and
		// the text unset.
		if(mystringarr.length>0){
			tv_content.setText(mystringarr[0]);
			page++;
			tv_page.setText(page+"/"+mystringarr.length);
		}
		iv_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clamped at 1: on page 1 a press computes 0, resets it to 1 and shows the first
				// string again; each shown page scrolls back to the top.
				page--;
				if(page<1){
					page=1;
				}
				tv_content.setText(mystringarr[page-1]);
				tv_page.setText(page+"/"+mystringarr.length);
				sv_content.scrollTo(0, 0);
			}	
		});
		iv_next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clamped at the array length: with 5 strings, a press on page 5 computes 6 and
				// stays on 5; the shown string is at index page-1.
				page++;
				if(page>mystringarr.length){
					page=mystringarr.length;
				}
				tv_content.setText(mystringarr[page-1]);
				tv_page.setText(page+"/"+mystringarr.length);
				sv_content.scrollTo(0, 0);
			}	
		});
	}
}
