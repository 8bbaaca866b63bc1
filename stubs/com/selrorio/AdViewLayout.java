package com.selrorio;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view: no ad service is behind it. It shows a plain placeholder
 * banner and, once it is attached to its window, calls the registered AdViewInterface back.
 */
public class AdViewLayout extends TextView {

	public interface AdViewInterface {
		void adViewGeneric();
	}

	private AdViewInterface adViewInterface;

	public AdViewLayout(Activity activity, String key) {
		super(activity);
		setText(AdViewTargeting.testMode ? "Ad banner (test mode)" : "Ad banner");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight(50);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		this.adViewInterface = adViewInterface;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adViewInterface != null) {
			adViewInterface.adViewGeneric();
		}
	}
}
