package com.draravel.edit.activity;

import android.os.Bundle;

import unnamed.LayoutIds;
import unnamed.ThemedActivity;

/**
 * The help screen the drawer opens: one text.
 */
public class HelpActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.help);
    }
}
