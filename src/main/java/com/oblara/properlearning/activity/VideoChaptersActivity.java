/*
 * Lists the video chapters of the subject in CommonContent.SubjectId and opens a chosen chapter's
 * videos. onCreate reads the subject name from the intent for the title, then getChapterResponse
 * posts the subject id and builds a VideoChapterAdapter from the returned video list details. A
 * row tap forwards that chapter's id and name to VideoDataActivity under the keys it reads back.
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
import com.oblara.properlearning.adapter.VideoChapterAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.VideoPdfChapterResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoChaptersActivity extends AppCompatActivity implements ItemClickListener {

    ArrayList<VideoPdfChapterResponse.VideoListDetail> videoChapterArrayList = new ArrayList<>();
    Context mContext;
    ItemClickListener clickListener;
    RecyclerView rv_chapter;
    VideoChapterAdapter adapter;
    TextView txtUserName;
    String subjectname;
    int subjectID;
    ProgressBar pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chapters);

        // Without extras, subjectname stays null and the action bar shows no title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subjectname = extras.getString("subjectname");
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(subjectname);

        mContext = this;
        clickListener = this;

        rv_chapter = findViewById(R.id.rv_chapter);
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        rv_chapter.setLayoutManager(new LinearLayoutManager(mContext));
        // The spinner shown above is hidden only by the callbacks of this request.
        getChapterResponse();
    }

    private void getChapterResponse() {

        Log.d("ChapterResponse", "subjectID: "+CommonContent.SubjectId);

        Requestbody requestbody = new Requestbody();
        requestbody.setSubject_id(CommonContent.SubjectId);
        requestbody.setId(2);

        Authentication api = Api.getClient().create(Authentication.class);
        retrofit2.Call<VideoPdfChapterResponse> videoPdfChapters = api.getVideoPdfChapters(requestbody);
        videoPdfChapters.enqueue(new Callback<VideoPdfChapterResponse>() {
            @Override
            public void onResponse(Call<VideoPdfChapterResponse> call, Response<VideoPdfChapterResponse> response) {
                // Hidden on every outcome, including an error response and a network failure.
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful())
                {
                    if (response.body().getStatus().equalsIgnoreCase("true"))
                    {
                        // The returned list becomes the adapter's data as is. When the status is
                        // not "true", no adapter is set and the field keeps its empty list.
                        videoChapterArrayList = (ArrayList<VideoPdfChapterResponse.VideoListDetail>) response.body().getVideoListDetails();
                        adapter = new VideoChapterAdapter(clickListener,mContext,videoChapterArrayList);
                        rv_chapter.setAdapter(adapter);
                    }
                    // Logged whenever a body exists, even when the status is not "true".
                    Log.d("ChapertwiseResponse", "onResponse: "+response.body().getStatus());
                }
            }
            @Override
            public void onFailure(Call<VideoPdfChapterResponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d("ChapertwiseResponse", "onFailure: "+t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // The Up arrow finishes the screen, and super still receives the item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View v, Integer position, Object object) {

        // The click payload is cast to VideoListDetail, so any other object type throws
        // ClassCastException.
        VideoPdfChapterResponse.VideoListDetail videoListDetail = (VideoPdfChapterResponse.VideoListDetail) object;

        int chapterID = videoListDetail.getChapterDetails().getChapterId();
        String chaptername = videoListDetail.getChapterDetails().getChapterName();

        Intent intent = new Intent(VideoChaptersActivity.this,VideoDataActivity.class);
        // The keys "chapterid" and "chaptername" are the ones VideoDataActivity reads in its
        // onCreate.
        intent.putExtra("chapterid",chapterID);
        intent.putExtra("chaptername",chaptername);
        startActivity(intent);
    }
}
