/*
 * Shows the practise layout and nothing more; no views are bound and no data is loaded.
 */
package com.oblara.properlearning.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;

public class PractiseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practise);
    }
}
