/*
 * Lists the chapters that have PDF notes for the current subject and opens the one the user picks.
 * onCreate sets up a vertical RecyclerView. getChapterResponse then posts the subject id held in
 * CommonContent.SubjectId to the video/PDF chapter endpoint and binds the returned list through
 * PdfChapterAdapter. The adapter receives this activity as its ItemClickListener, so a tap comes
 * back to itemClick, which starts PDFDataActicity with the tapped chapter id.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.PdfChapterAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.VideoPdfChapterResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfChaptersActivity extends AppCompatActivity implements ItemClickListener {

    TextView txtUserName;
    RecyclerView recyChapter;
    ProgressBar pBar;
    PdfChapterAdapter adapter;
    int subjectID;
    Context mContext;
    ItemClickListener clickListener;
    /**
     * Starts empty and is replaced wholesale by the list from a successful reply; it is never
     * appended to.
     */
    ArrayList<VideoPdfChapterResponse.PDFListDetail>pdfChapterArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_chapters);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Chapter List");

        mContext = this;
        clickListener = this;

        recyChapter = findViewById(R.id.recyChapter);
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);

        // Rows are stacked in one vertical column.
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        recyChapter.setNestedScrollingEnabled(false);

        getChapterResponse();

    }
    private void getChapterResponse() {
        Log.d("ChapterResponse", "subjectID: "+ CommonContent.SubjectId);
        Requestbody requestbody = new Requestbody();
        // The subject id is read from the shared CommonContent field, not from this activity's
        // intent extras.
        requestbody.setSubject_id(CommonContent.SubjectId);
        requestbody.setId(1);

        Api.getClient().create(Authentication.class).getVideoPdfChapters(requestbody).enqueue(new Callback<VideoPdfChapterResponse>() {
            @Override
            public void onResponse(Call<VideoPdfChapterResponse> call, Response<VideoPdfChapterResponse> response) {
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()) {
                    // The list is shown only when status equals "true", ignoring case. Otherwise
                    // no adapter is set, and the screen stays empty with the progress bar hidden.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // The cast requires getpDFListDetails to return an ArrayList instance.
                        pdfChapterArrayList = (ArrayList<VideoPdfChapterResponse.PDFListDetail>) response.body().getpDFListDetails();
                        // clickListener is this activity, so taps in the adapter land in itemClick
                        // below.
                        adapter = new PdfChapterAdapter(clickListener, mContext, pdfChapterArrayList);
                        recyChapter.setAdapter(adapter);
                    }
                    // Logged for any non-null body, whatever its status.
                    Log.d("ChapertwiseResponse", "onResponse: " + response.body().getStatus());
                }
            }
            @Override
            public void onFailure(Call<VideoPdfChapterResponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d("ChapertwiseResponse", "onFailure: " + t.getMessage());
            }
        });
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
        // The object must be a boxed Integer chapter id; unboxing null throws NullPointerException
        // and any other type throws ClassCastException.
        int chapterId = (int) object;

        Intent intent = new Intent(PdfChaptersActivity.this,PDFDataActicity.class);
        // The key must match the "chapterid" key that PDFDataActicity reads in onCreate.
        intent.putExtra("chapterid",chapterId);
        startActivity(intent);
    }
}
