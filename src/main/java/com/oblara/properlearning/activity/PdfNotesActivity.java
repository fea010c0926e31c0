/*
 * Screen titled "PDF Notes" that holds a subject list; clicking a subject opens
 * PdfChaptersActivity with that subject's id. onCreate sets up the action bar and stores this
 * activity as the click listener. It then calls initView, which looks up the RecyclerView and
 * progress bar and shows the bar.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.adapter.ConceptSubjectAdapter;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.SubjectResponsePojo;

import java.util.ArrayList;

public class PdfNotesActivity extends AppCompatActivity implements ItemClickListener {

    RecyclerView recySubject;
    Context mContext;
    ProgressBar pBar;
    ItemClickListener clickListener;
    ConceptSubjectAdapter conceptSubjectAdapter;
    ArrayList<SubjectResponsePojo.Subject> subjectArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_notes);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("PDF Notes");

        // Stored so that an adapter can route clicks back to itemClick below.
        clickListener = this;
        mContext = this;

        initView();
    }

    private void initView() {
        recySubject = findViewById(R.id.recySubject);
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View v, Integer pos, Object object) {
        // The clicked object is unboxed as an Integer subject id; a null or non-Integer object
        // throws.
        int subjectId = (int) object;

        Intent pdfChapterIntent = new Intent(PdfNotesActivity.this,PdfChaptersActivity.class);
        // The id is passed under the "SubjectId" extra key.
        pdfChapterIntent.putExtra("SubjectId",subjectId);
        startActivity(pdfChapterIntent);
    }
}
