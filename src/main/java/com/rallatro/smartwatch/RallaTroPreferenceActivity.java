package com.rallatro.smartwatch;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen that the registration names: theme and distance unit, stored in the
 * default shared preferences that RallaTroControl reads.
 */
public class RallaTroPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
    }
}
