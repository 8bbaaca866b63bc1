package com.bravavo.mymagichypnotism;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate creates the preference manager that the next call fills, so it must come
		// first.
		super.onCreate(savedInstanceState);
		// BravaVoHypnotismActivity.initmysetdate() reads these from the default shared preferences.
		addPreferencesFromResource(R.xml.mypreferences);
	}
}
