package com.draravel.edit.activity;

import android.os.Bundle;

import unnamed.LayoutIds;
import unnamed.ThemedActivity;

/**
 * The settings screen: its layout holds the settings fragment, which builds the list in code.
 */
public class SettingsActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settings);
    }
}
