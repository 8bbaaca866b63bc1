/*
 * Shows the main layout with an ad view in test mode and registers itself as that view's listener;
 * its adViewGeneric callback only writes a log line.
 */
package com.selrorio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravavo.mymagichypnotism.R;

/**
 * Integrate AdView SDK directly into your Android Activity.
 */

public class Invoker extends Activity implements AdViewLayout.AdViewInterface {
/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);

		AdViewManager.setConfigExpireTimeout(-1L);
		AdViewTargeting.setTestMode(true);

		// Built with a test key while test mode is on; setAdViewInterface then sends the view's
		// callbacks to this activity.
		AdViewLayout adViewLayout = new AdViewLayout(this,
				"YOUR_ADVIEW_TEST_KEY");

		// set adviewinterface for monitor.
		adViewLayout.setAdViewInterface(this);

		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		layout.addView(adViewLayout, adViewLayoutParams);

		layout.invalidate();
	}

	@Override
	public void adViewGeneric() {
		// Logs at error level under the tag AdView SDK and does nothing else.
		Log.e("AdView SDK", "In adViewGeneric()");
	}
}
