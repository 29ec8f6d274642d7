/*
 * Inflates the hadith index layout, with no list data, click handling or action bar setup.
 */
package com.talbetro.learnhadith.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talbetro.learnhadith.R;

public class TestActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith_index);

    }
}
