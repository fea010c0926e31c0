/*
 * Lists the videos of one chapter and plays a chosen one. The chapter id and name come from the
 * launching intent, and the id is posted to the video list endpoint. The returned data goes
 * straight into a VideoDataAdapter, and a tap hands the clicked link string to VideoPlayerActivity
 * as the "video" extra.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.VideoDataAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.VideoListResponse;
import com.oblara.properlearning.restApis.Api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDataActivity extends AppCompatActivity implements ItemClickListener {

    Context mContext;
    ItemClickListener clickListener;
    RecyclerView rv_video;
    VideoDataAdapter adapter;
    /**
     * Stays 0 if the intent has no extras or no "chapterid" key, since Bundle.getInt defaults to
     * 0.
     */
    int chapterid;
    String chaptername;
    ProgressBar pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_data);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chapterid = extras.getInt("chapterid");
            chaptername = extras.getString("chaptername");
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // chaptername is null without extras, leaving the title empty.
        actionBar.setTitle(chaptername);

        mContext = this;
        clickListener = this;
        rv_video = findViewById(R.id.rv_video);
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        rv_video.setLayoutManager(new LinearLayoutManager(mContext));

        // Must run after chapterid is read above, because the request sends its current value.
        getVideoListAPI();

    }

    private void getVideoListAPI() {

        Requestbody requestbody = new Requestbody();
        requestbody.setChapter_id(chapterid);

        Authentication api = Api.getClient().create(Authentication.class);
        Call<VideoListResponse> videoListAPI = api.getVideoList(requestbody);
        videoListAPI.enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                // Hidden for every response and for a network failure alike.
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful())
                {
                    if (response.body().getStatus().equalsIgnoreCase("true"))
                    {
                        // No list field is kept; the adapter holds the response data directly.
                        adapter = new VideoDataAdapter(clickListener,mContext,response.body().getData());
                        rv_video.setAdapter(adapter);
                    }
                    // Logged for any body, whatever its status.
                    Log.d("ChapertwiseResponse", "onResponse: "+response.body().getStatus());
                }
            }
            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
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
            // The Up arrow finishes the screen, and the item still goes to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View v, Integer position, Object object) {
        // The click payload is taken as the video link string, so another object type throws
        // ClassCastException.
        String linkUrl = (String) object;
        Intent intent = new Intent(VideoDataActivity.this,VideoPlayerActivity.class);
        intent.putExtra("video",linkUrl);
        startActivity(intent);
    }
}
