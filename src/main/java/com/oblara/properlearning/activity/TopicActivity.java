/*
 * Shows one chapter's progress report and its topic list for the chapter id in
 * CommonContent.ChapterId and the user id saved in shared preferences. onCreate wires the views,
 * hides the stats layout and then starts two independent Retrofit requests. getchapterreport fills
 * the speed, accuracy, time, practiced and progress views, and getchapterResponse builds the topic
 * list through TopicAdapter. The two responses can arrive in either order and both write
 * txtChapterName, so whichever lands later decides the shown name. A topic tap opens
 * ReportActivity or QuestionActivity depending on CommonContent.Topiccompletepercentage.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.TopicAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.ChapterreportResponse;
import com.oblara.properlearning.responsePojos.TopicWiseResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.CommonContent;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the ItemClickListener handed to TopicAdapter, so row taps land in itemClick
 * below.
 */
public class TopicActivity extends AppCompatActivity implements ItemClickListener {

    /**
     * Replaced wholesale by the topic response's data list; it starts empty so it is never null
     * before a response arrives.
     */
    ArrayList<TopicWiseResponse.Datum> topicwiseResponseArrayList = new ArrayList<>();
    Context mContext;
    ItemClickListener clickListener;
    RecyclerView recyChapter;
    TopicAdapter adapter;
    TextView txtChapterName,speed,accurancy,time,practiced;
    ProgressBar chapterbar,pBar;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ActionBar actionBar = getSupportActionBar();
        // Assumes the activity theme provides an action bar; without one getSupportActionBar
        // returns null and these calls throw.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Topics");

        pBar = findViewById(R.id.pBar);
        // Made visible here and again in getchapterResponse, and only the topic request hides it,
        // so it tracks the list load rather than the report.
        pBar.setVisibility(View.VISIBLE);
        mContext = this;
        clickListener = this;

        speed = findViewById(R.id.speed);
        accurancy = findViewById(R.id.accurancy);
        time = findViewById(R.id.time);
        practiced =findViewById(R.id.practiced);
        chapterbar = findViewById(R.id.chapterpBar);
        layout=findViewById(R.id.layout);
        recyChapter = findViewById(R.id.recyChapter);
        txtChapterName = findViewById(R.id.txtUserName);

        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        recyChapter.setNestedScrollingEnabled(false);

        // Kept invisible until the report request gets any response, so the default texts are not
        // shown early; on a network failure it stays hidden.
        layout.setVisibility(View.INVISIBLE);

        // Both calls enqueue asynchronously and return at once, and their callbacks run on the
        // main thread in whatever order the server answers.
        getchapterreport();
        getchapterResponse();
    }

    private void getchapterreport() {

        try {
            SharedPreferencesUtility setPre = new SharedPreferencesUtility(this);
            String userid = setPre.getString(AppConstants.USER_ID, "");

            Requestbody requestbody = new Requestbody();
            // A stored id that is not a decimal integer makes parseInt throw
            // NumberFormatException. The catch below swallows it, so no report request is sent and
            // the layout stays hidden.
            requestbody.setUser_id(Integer.parseInt(userid));
            requestbody.setChapter_id(CommonContent.ChapterId);
            Authentication api = Api.getClient().create(Authentication.class);
            Call<ChapterreportResponse> reportCall = api.getchapterreport(requestbody);
            reportCall.enqueue(new Callback<ChapterreportResponse>() {
                @Override
                public void onResponse(Call<ChapterreportResponse> call, Response<ChapterreportResponse> response) {

                    // Revealed before any status check, so an error response still shows the
                    // layout, with its fields left unfilled.
                    layout.setVisibility(View.VISIBLE);

                    if (response.body() != null && response.isSuccessful())
                    {
                        if (response.body().getStatus().equalsIgnoreCase("true"))
                        {

                            // The completion string is parsed as a float and truncated toward
                            // zero, so "42.7" gives progress 42.
                            int chapterprogress = (int)Float.parseFloat(response.body().getCompleted());

                            chapterbar.setProgress(chapterprogress);
                            // Uses the name kept in CommonContent; a later topic response may
                            // overwrite it with the first topic's chapter name.
                            txtChapterName.setText(CommonContent.Chapter_Name);
                            practiced.setText(String.valueOf(response.body().getTotalQuestionPracticed()));
                            time.setText(response.body().getTimeTakenInMinute());
                            accurancy.setText(response.body().getAccuracy()+"%");

                            // Display cap: anything over 200, such as "200.9", shows "200+ Q/hr".
                            float speedpercent = Float.parseFloat(response.body().getSpeedPerHours());

                            if (speedpercent > 200){
                                speed.setText("200+ Q/hr");
                            }else {
                                speed.setText(response.body().getSpeedPerHours()+" Q/hr");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChapterreportResponse> call, Throwable t) {

                    Log.d("ChapertwiseResponse", "onFailure: "+t.getMessage());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getchapterResponse() {
        try
        {
            pBar.setVisibility(View.VISIBLE);
            Requestbody requestbody = new Requestbody();
            SharedPreferencesUtility sPref = new SharedPreferencesUtility(TopicActivity.this);
            String userID = sPref.getString(AppConstants.USER_ID, "");
            // Builds the same request as getchapterreport. A non-numeric id lands in the catch,
            // which hides the spinner so it does not spin forever.
            requestbody.setUser_id(Integer.parseInt(userID));
            requestbody.setChapter_id(CommonContent.ChapterId);

            Authentication authentication = Api.getClient().create(Authentication.class);
            Call<TopicWiseResponse> call = authentication.getTopicResponse(requestbody);
            call.enqueue(new Callback<TopicWiseResponse>() {
                @Override
                public void onResponse(Call<TopicWiseResponse> call, Response<TopicWiseResponse> response)
                {
                    // Hidden for every response, successful or not, before the body is examined.
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful())
                    {
                        if (response.body().getStatus().equalsIgnoreCase("true"))
                        {
                            // A chapter without topics keeps the name CommonContent gave it.
                            if (!response.body().getData().isEmpty())
                                txtChapterName.setText(""+response.body().getData().get(0).getTopic().getChapter().getChapterName());
                            // The adapter takes this list directly; each response creates a new
                            // adapter rather than updating an existing one.
                            topicwiseResponseArrayList = (ArrayList<TopicWiseResponse.Datum>) response.body().getData();
                            adapter = new TopicAdapter(clickListener,mContext,topicwiseResponseArrayList);
                            recyChapter.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TopicWiseResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ChapertwiseResponse", "onFailure: "+t.getMessage());
                }
            });

        } catch (Exception e)
        {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void itemClick(View v, Integer position, Object object)
    {
        // Ignores position and object, so the choice rests only on the shared
        // CommonContent.Topiccompletepercentage. At 100 or more, ReportActivity opens over this
        // screen. Below that, QuestionActivity opens and this activity finishes, so Back from the
        // questions does not return here.
        if (CommonContent.Topiccompletepercentage >= 100){
            Intent intent = new Intent(TopicActivity.this,ReportActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(TopicActivity.this,QuestionActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes the screen, and the item is still passed to super, whose result is
        // returned.
        if (id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
