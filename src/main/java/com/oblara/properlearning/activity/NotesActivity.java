/*
 * Shows the static activity_notes layout and nothing more; it holds no state, listeners or network
 * calls.
 */
package com.oblara.properlearning.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;

public class NotesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
    }
}
