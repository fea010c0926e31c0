/*
 * Shows a bookmark menu with two cards that open either the bookmarked concepts or the bookmarked
 * questions. The chapter id arrives as the "chapterid" extra and is passed unchanged to whichever
 * list the user picks, so both lists cover the same chapter.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.oblara.properlearning.R;

public class BookmarkDataActivity extends AppCompatActivity {
    CardView bconcept, bquestion;
    String type;
    int chapterid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_data);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Book Mark");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent. If there are no extras at all, the field
            // keeps its default of 0, and that 0 is forwarded to both list screens.
            chapterid = extras.getInt("chapterid");
        }
        bconcept = findViewById(R.id.bconcept);
        bquestion = findViewById(R.id.bquestoin);
        bconcept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both cards build the same kind of intent and differ only in the target activity.
                Intent mainSubject = new Intent(BookmarkDataActivity.this, BookmarkConceptActivity.class);
                mainSubject.putExtra("chapterid", chapterid);
                startActivity(mainSubject);
            }
        });
        bquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainSubject = new Intent(BookmarkDataActivity.this, BookmarkQuestionActivity.class);
                mainSubject.putExtra("chapterid", chapterid);
                startActivity(mainSubject);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes this screen. The call still falls through to the superclass,
            // which gets the same item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
