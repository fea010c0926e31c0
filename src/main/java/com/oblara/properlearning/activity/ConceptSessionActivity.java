/*
 * Displays the activity_concept_session layout and does nothing else: it reads no extras, binds no
 * views and sends no requests.
 */
package com.oblara.properlearning.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;

public class ConceptSessionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concept_session);
    }
}
