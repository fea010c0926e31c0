/*
 * Lists the chapters of the subject chosen earlier, which it reads from static fields in
 * CommonContent rather than from intent extras. onCreate shows the subject name and image, then
 * calls getChapterResponse, which posts the user id and subject id through Retrofit. When a
 * successful reply has status "true", the list is replaced and a ChapterAdapter is attached.
 * Tapping any chapter opens TopicActivity with no extras.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.ChapterAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.ChapertwiseResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.CommonContent;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterActivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView recyChapter;
    int subjectID;
    Context mContext;
    ProgressBar pBar;
    TextView txtUserName;
    ImageView imgLogo;
    ChapterAdapter adapter;
    ItemClickListener clickListener;
    ArrayList<ChapertwiseResponse.Datum> chapertwiseResponseArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Chapter");
        mContext = this;
        // The adapter reports taps through clickListener, so they arrive at itemClick in this
        // activity.
        clickListener = this;
        recyChapter = findViewById(R.id.recyChapter);
        txtUserName = findViewById(R.id.txtUserName);
        imgLogo = findViewById(R.id.imgLogo);
        // The name and image path come from static fields, so they show whatever subject was last
        // stored there.
        txtUserName.setText(CommonContent.Subject_Name);
        // The image URL is built by plain concatenation, base URL followed by the stored path.
        // Glide loads it into imgLogo in the background.
        Glide.with(mContext).load(AppConstants.BASE_URL + CommonContent.SubjectImage).into(imgLogo);

        pBar = findViewById(R.id.pBar);
        // The bar stays visible until one of the callbacks or the catch block hides it.
        pBar.setVisibility(View.VISIBLE);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        recyChapter.setNestedScrollingEnabled(false);

        getChapterResponse();
    }

    private void getChapterResponse() {
        try {
            Log.d("ChapterResponse", "subjectID: " + CommonContent.SubjectId);

            Requestbody requestbody = new Requestbody();
            String userId = new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "");

            // A missing user id is stored as "", parseInt throws on it, and the catch block hides
            // the bar without sending a request.
            requestbody.setUser_id(Integer.parseInt(userId));
            requestbody.setSubject_id(CommonContent.SubjectId);

            Authentication apiInterface = Api.getClient().create(Authentication.class);
            Call<ChapertwiseResponse> call = apiInterface.getChapterResponse(requestbody);

            call.enqueue(new Callback<ChapertwiseResponse>() {
                @Override
                public void onResponse(Call<ChapertwiseResponse> call, Response<ChapertwiseResponse> response) {
                    // GONE frees the bar's layout space. The failure paths use INVISIBLE instead,
                    // which keeps that space.
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            chapertwiseResponseArrayList = (ArrayList<ChapertwiseResponse.Datum>) response.body().getData();
                            adapter = new ChapterAdapter(clickListener, mContext, chapertwiseResponseArrayList);
                            recyChapter.setAdapter(adapter);
                        }
                        // The status is logged for any successful reply with a body, including
                        // replies whose status is not "true".
                        Log.d("ChapertwiseResponse", "onResponse: " + response.body().getStatus());
                    }
                }

                @Override
                public void onFailure(Call<ChapertwiseResponse> call, Throwable t) {
                    pBar.setVisibility(View.INVISIBLE);
                    Log.d("ChapertwiseResponse", "onFailure: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            pBar.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void itemClick(View v, Integer position, Object data) {
        // Position and data are not used, so every chapter opens the same TopicActivity with
        // nothing attached.
        startActivity(new Intent(ChapterActivity.this, TopicActivity.class));
    }

    // initiate the listing for toolbar items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated here. The superclass result decides whether a menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
