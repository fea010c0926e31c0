/*
 * Lists the chapters of the subject whose id is held in the static CommonContent.SubjectId, and
 * opens a chapter screen chosen by the "type" intent extra. onCreate keeps the type, prepares the
 * list and progress bar, then calls getChapterResponse. That method posts the subject id and, on a
 * successful reply, fills a ConceptChapterAdapter that uses this activity as its click listener.
 * Row taps come back to itemClick with the chapter id, which starts the matching activity.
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
import com.oblara.properlearning.adapter.ConceptChapterAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.ChapertwiseResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ConceptChapterActivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView recyChapter;
    Context mContext;
    TextView txtUserName;
    ProgressBar pBar;
    ConceptChapterAdapter adapter;
    int subjectID;
    ItemClickListener clickListener;
    /**
     * Holds the chapters from the last successful response; it starts empty and is replaced, not
     * appended to, by getChapterResponse.
     */
    ArrayList<ChapertwiseResponse.Datum> chapertwiseResponseArrayList = new ArrayList<>();
    /**
     * Screen kind from the "type" extra; itemClick compares it with exact, case-sensitive labels
     * to pick the next activity.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concept_chapter);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Chapter List");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type=extras.getString("type");
        }

        mContext=this;
        // The activity itself is handed to the adapter as its listener, so row taps come back to
        // itemClick.
        clickListener=this;

        recyChapter=findViewById(R.id.recyChapter);
        pBar=findViewById(R.id.pBar);
        // The progress bar stays visible until one of the getChapterResponse callbacks hides it.
        pBar.setVisibility(View.VISIBLE);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        recyChapter.setNestedScrollingEnabled(false);

        getChapterResponse();

    }

    private void getChapterResponse() {


        // The subject id is read from the static CommonContent.SubjectId, so the screen that sets
        // it must do so before this activity starts.
        Log.d("ChapterResponse", "subjectID: "+CommonContent.SubjectId);
        Requestbody requestbody = new Requestbody();
        requestbody.setSubject_id(CommonContent.SubjectId);

        Authentication apiService = Api.getClient().create(Authentication.class);
        Call<ChapertwiseResponse> call = apiService.getChapterResponse(requestbody);
        call.enqueue(new retrofit2.Callback<ChapertwiseResponse>() {
            @Override
            public void onResponse(Call<ChapertwiseResponse> call, Response<ChapertwiseResponse> response) {
                pBar.setVisibility(View.GONE);
                if (response!=null && response.body()!=null && response.isSuccessful()){
                    // Only a status of "true", in any letter case, fills the list; any other
                    // status leaves the screen with no adapter and only the log line below.
                    if(response.body().getStatus().equalsIgnoreCase("true")) {
                        // The cast requires getData to return an ArrayList instance; any other
                        // List type would throw ClassCastException here.
                        chapertwiseResponseArrayList = (ArrayList<ChapertwiseResponse.Datum>) response.body().getData();
                        adapter = new ConceptChapterAdapter(clickListener,mContext, chapertwiseResponseArrayList);
                        recyChapter.setAdapter(adapter);
                    }
                    Log.d("ChapertwiseResponse", "onResponse: " + response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<ChapertwiseResponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d("ChapertwiseResponse", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up finishes the activity; with no break or return, control still reaches the
                // super call, whose result is returned.
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View view, Integer Position, Object extraData) {
        // Each tap is routed by type. "Concept" opens ConceptdataActivity with the chapter id and
        // the type, while "PDF Notes", "BookMarks" and "Question Set" open their screens with only
        // the chapter id, and any other type does nothing. extraData is unboxed to int, so the
        // adapter must pass the chapter id as an Integer.
        if(type.equals("Concept")){
            int chapterid=(int)extraData;
            Intent intent = new Intent(ConceptChapterActivity.this, ConceptdataActivity.class);
            intent.putExtra("chapterid",chapterid);
            intent.putExtra("type",type);
            startActivity(intent);
        }
        if(type.equals("PDF Notes")){
            int chapterid=(int)extraData;
            Intent intent = new Intent(ConceptChapterActivity.this, PDFDataActicity.class);
            intent.putExtra("chapterid",chapterid);
            startActivity(intent);
        }
        if(type.equals("BookMarks")){
            int chapterid=(int)extraData;
            Intent intent = new Intent(ConceptChapterActivity.this, BookmarkDataActivity.class);
            intent.putExtra("chapterid",chapterid);
            startActivity(intent);
        }
        if(type.equals("Question Set")){
            int chapterid=(int)extraData;
            Intent intent = new Intent(ConceptChapterActivity.this, QuestionSetsActivity.class);
            intent.putExtra("chapterid",chapterid);
            startActivity(intent);
        }
    }
}
