/*
 * Shows a practice summary for the current topic and lets the user either restart that topic's
 * practice or go back to the topic list. onCreate binds the views, wires the two buttons and calls
 * getreport. getreport posts the stored user id with CommonContent.TopicId and fills the text
 * views when the reply's status is "true". restartpractice posts the same two ids to the restart
 * call and, on a "true" status, replaces this screen with TopicActivity. Both requests run through
 * Retrofit's enqueue, so their callbacks arrive after onCreate has returned.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.reportResponse;
import com.oblara.properlearning.responsePojos.response;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.CommonContent;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * These view fields are bound once in onCreate and written by the network callbacks, so they must
 * be bound before getreport runs.
 */
public class ReportActivity extends AppCompatActivity {
    TextView complete,que,correct,wrong,skiped,time,acurancy,speed;
    Button restart,cancel;
    LinearLayout main;
    ProgressBar pBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        complete = findViewById(R.id.complete);
        que = findViewById(R.id.question);
        correct = findViewById(R.id.correctans);
        wrong = findViewById(R.id.wrongans);
        skiped= findViewById(R.id.skipque);
        time = findViewById(R.id.timetaken);
        acurancy = findViewById(R.id.accurancy);
        speed = findViewById(R.id.speed);
        restart = findViewById(R.id.btn_restart);
        main = findViewById(R.id.mainlay);

        pBar= findViewById(R.id.pBar);
        // The progress bar stays up and the content stays hidden until a summary with status
        // "true" arrives; INVISIBLE keeps the layout's space, so the page does not shift when the
        // content appears.
        pBar.setVisibility(View.VISIBLE);
        main.setVisibility(View.INVISIBLE);
        cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling finish() before startActivity still launches TopicActivity; it only
                // removes this screen so that back does not return to the summary.
                Intent intent = new Intent(ReportActivity.this,TopicActivity.class);
                finish();
                startActivity(intent);
            }
        });

        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartpractice();
            }
        });

        getreport();

    }

    /**
     * Any reply other than a successful body with status "true" leaves the user on this screen
     * with the bar hidden; failures are only logged.
     */
    private void restartpractice() {
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();

            // The user id is stored as a string, so an empty or non-numeric value makes parseInt
            // throw, and the catch below hides the bar without sending a request.
            requestbody.setUser_id(Integer.parseInt(new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "")));
            requestbody.setTopic_id(CommonContent.TopicId);
            Authentication authentication = Api.getClient().create(Authentication.class);
            authentication.restart(requestbody).enqueue(new Callback<response>() {
                @Override
                public void onResponse(Call<response> call, Response<response> res) {
                    pBar.setVisibility(View.INVISIBLE);

                    if (res.body() != null) {
                        if (res.isSuccessful()) {
                            // The status check ignores case, so "True" and "TRUE" also count as
                            // success.
                            if(res.body().getStatus().equalsIgnoreCase("true")){
                                Intent intent = new Intent(ReportActivity.this,TopicActivity.class);
                                finish();
                                startActivity(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<response> call, Throwable e) {
                    pBar.setVisibility(View.INVISIBLE);
                    Log.d("ConceptResponse", "onFailure: " + e.getMessage());
                }
            });
        } catch (Exception e) {
            pBar.setVisibility(View.INVISIBLE);
            e.printStackTrace();

        }
    }

    /**
     * Builds the same request as restartpractice, but the reply carries the summary fields.
     */
    private void getreport() {
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();

            requestbody.setUser_id(Integer.parseInt(new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "")));
            requestbody.setTopic_id(CommonContent.TopicId);
            Authentication authentication = Api.getClient().create(Authentication.class);
            authentication.getsummry(requestbody).enqueue(new Callback<reportResponse>() {
                @Override
                public void onResponse(Call<reportResponse> call, Response<reportResponse> res) {
                    pBar.setVisibility(View.GONE);

                    if (res.body() != null) {
                        if (res.isSuccessful()) {
                            // Units are appended to the raw values: a completed value of 40 shows
                            // "40%", a time of 12 shows "12min" and a speed of 30 shows "30Q/hr".
                            // The correct and wrong counts are shown bare.
                            if(res.body().getStatus().equalsIgnoreCase("true")){
                                    main.setVisibility(View.VISIBLE);
                                    complete.setText(res.body().getCompleted()+"%");
                                    que.setText(res.body().getTotalQuestionPracticed()+" Qs");
                                    correct.setText(String.valueOf(res.body().getCorrectAnswerQuestionCount()));
                                    wrong.setText(String.valueOf(res.body().getWrongAnswerQuestionCount()));
                                    skiped.setText(res.body().getSkipedQuestionsCount()+" Qs");
                                    time.setText(res.body().getTimeTakenInMinute()+"min");
                                    acurancy.setText(res.body().getAccuracy()+"%");
                                    speed.setText(res.body().getSpeedPerHours()+"Q/hr");

                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<reportResponse> call, Throwable e) {
                    // On network failure the main layout stays invisible, so the screen shows
                    // nothing but the background.
                    pBar.setVisibility(View.INVISIBLE);
                    Log.d("ConceptResponse", "onFailure: " + e.getMessage());
                }
            });
        } catch (Exception e) {
            pBar.setVisibility(View.INVISIBLE);
            e.printStackTrace();

        }
    }
}
