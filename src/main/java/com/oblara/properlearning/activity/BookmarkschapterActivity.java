/*
 * Sets up a screen titled "Chapter List" with an up arrow, a visible progress bar and a vertical
 * list layout. The activity registers itself as the item click listener, and the up arrow closes
 * the screen.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.adapter.ChapterAdapter;
import com.oblara.properlearning.interfaces.ItemClickListener;

public class BookmarkschapterActivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView recyChapter;
    int subjectID;
    Context mContext;
    ProgressBar pBar;
    TextView txtUserName;
    ChapterAdapter adapter;
    ItemClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarkschapter);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Chapter List");
        mContext = this;
        // The activity keeps itself as the listener, so any item tap reported through
        // ItemClickListener arrives at itemClick below.
        clickListener = this;
        recyChapter = findViewById(R.id.recyChapter);
        pBar = findViewById(R.id.pBar);
        // The bar is shown as soon as the views are found, before the list has any adapter.
        pBar.setVisibility(View.VISIBLE);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off, so the list does not pass its scroll events to a
        // scrolling parent.
        recyChapter.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish closes the screen, and the item is still handed to the superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View v, Integer position, Object data) {

    }
}
