/*
 * Shows a list with one row per string in the mymorearr resource, and each row pairs the same more
 * icon with its string.
 */
package com.bravavo.mymagichypnotism;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreActivity extends Activity {
	
	private ListView mymorelv;
	private String[] notefirst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreactivity_view);
		
		mymorelv=(ListView)findViewById(R.id.mymorelistview);
		
		// getData() reads notefirst, so this must be loaded before the adapter is built. An empty
		// array gives an empty list.
		notefirst=getResources().getStringArray(R.array.mymorearr);
    	// The key array and the view id array pair by position: img fills ivnotelist and notevalue
    	// fills tvnotelist.
    	SimpleAdapter adapter=new SimpleAdapter(this,getData(),R.layout.notelist,
    			new String[]{"img","notevalue"},
    			new int[]{R.id.ivnotelist,R.id.tvnotelist}
    			);
    	mymorelv.setAdapter(adapter);
	}
	
    /**
     * Builds one map per string, in array order, keyed to match the adapter's from array: img
     * holds the drawable id and notevalue holds the text.
     */
    public ArrayList<HashMap<String,Object>>getData() {
    	ArrayList<HashMap<String,Object>> mylist=new ArrayList<HashMap<String,Object>>();
    	for(int i=0;i<notefirst.length;i++){
    		HashMap<String,Object> map=new HashMap<String,Object>(); 
    		map.put("img",R.drawable.more);
    		map.put("notevalue",notefirst[i]);
    		mylist.add(map);
    	}
    	return mylist;
    }
}
