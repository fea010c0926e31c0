/*
 * Shows the activity_m_c_q layout when created and does nothing else, keeping no state and
 * handling no input.
 */
package com.oblara.properlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MCQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_c_q);
    }
}
