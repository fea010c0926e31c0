/*
 * Sets up the test-details layout, binds the list and progress bar, and shows the progress bar;
 * nothing in this class fills the list, hides the bar or sends a request.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;

public class TestdetailsActivity extends AppCompatActivity {
    ItemClickListener clickListener;
    Context mContext;
    RecyclerView recyChapter;
    ProgressBar pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testdetails);
        mContext = this;
        recyChapter  = findViewById(R.id.recyChapter);
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);

    }
}
