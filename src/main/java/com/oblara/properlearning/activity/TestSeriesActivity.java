/*
 * Lists competitive exams for the stored user and opens AllExamActivity for the exam the user
 * taps. onCreate shows the progress bar and calls gettest. gettest posts the user id through
 * Retrofit and, on a successful reply with a body, hands the exam list to TestSeriesAdapter. The
 * adapter reports taps back through this activity's itemClick, whose value becomes the
 * "CompetitiveExamId" extra.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.TestSeriesAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.examResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestSeriesActivity extends AppCompatActivity implements ItemClickListener {

    RecyclerView recyChapter;
    TestSeriesAdapter adapter;
    /**
     * Points at this activity itself; it is passed to the adapter so that rows can call itemClick.
     */
    ItemClickListener clickListener;
    Context mContext;
    ArrayList<examResponse.CompetitiveExam> examList;
    LinearLayout layoutPractise;
    ProgressBar pBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);
        ActionBar actionBar= getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Test Series");
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        mContext = this;
        clickListener = this;
        recyChapter  = findViewById(R.id.recyChapter);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        gettest();

    }

    /**
     * The bar shown in onCreate is hidden on each path: a reply, a failure or an exception.
     */
    private void gettest() {
        try {
            String userid = new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();

            // parseInt throws on an empty or non-numeric stored id; the catch then hides the
            // progress bar and logs the exception.
            requestbody.setUser_id(Integer.parseInt(userid));

            Authentication authentication = Api.getClient().create(Authentication.class);
            authentication.getEaxm(requestbody).enqueue(new Callback<examResponse>() {
                @Override
                public void onResponse(Call<examResponse> call, Response<examResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            // The reply's status is not checked here. The list is cast to
                            // ArrayList, so the response must hold an ArrayList at runtime.
                            examList=(ArrayList<examResponse.CompetitiveExam>) response.body().getData().getCompetitiveExams();

                            adapter = new TestSeriesAdapter(clickListener,mContext,examList);
                            recyChapter.setAdapter(adapter);
                            recyChapter.setNestedScrollingEnabled(false);
                            Log.d("SubjectResponse", "onResponse: " + response.body().getStatus());
                        }
                    }

                }

                @Override
                public void onFailure(Call<examResponse> call, Throwable e) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ExamResponse", "onFailure: " + e.getMessage());

                }
            });
        }catch (Exception e){
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
            Log.d("SubjectResponse", "Exception: " + e);
        }

    }

    @Override
    public void itemClick(View v, Integer position, Object value) {
        // The cast requires the adapter to pass the exam id as a String; any other type would
        // throw ClassCastException here.
        String id=(String)value;
        Intent intent = new Intent(TestSeriesActivity.this,AllExamActivity.class);
        intent.putExtra("CompetitiveExamId",id);
        startActivity(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow opens MainModuleActivity as a new screen; this activity is not finished
        // here, and the call then falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(TestSeriesActivity.this,MainModuleActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
