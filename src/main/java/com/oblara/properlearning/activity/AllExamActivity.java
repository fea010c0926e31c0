/*
 * Lists a user's tests for one competitive exam under four tabs: new (the live tab), upcoming,
 * missed and attempted. onCreate reads CompetitiveExamId from the intent and wires the four tab
 * layouts. Each tab sets the string field type, recolors the tabs and calls gettest again. gettest
 * posts the stored user id and the exam id. On success it rebuilds an AllExamAdapter from every
 * list in the response plus type, so each tab switch refetches all lists rather than filtering
 * cached ones. The activity passes itself to the adapter as the click listener, and item clicks
 * come back through viewSyllabusClick, which opens Viewsyllabus.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.AllExamAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ViewSyllabusListener;
import com.oblara.properlearning.responsePojos.TestExamResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllExamActivity extends AppCompatActivity implements ViewSyllabusListener {

    RecyclerView recyChapter;
    String CompetitiveExamId;

    Context mContext;
    ViewSyllabusListener clickListener;
    TextView upc;
    public static int itemCount = 5;
    LinearLayout upcoming, missed, live, attepmt;
    AllExamAdapter adapter;
    /**
     * Attempted tests from the live and missed groups of the response; they are kept separately
     * only long enough to be merged into the combined list below.
     */
    ArrayList<TestExamResponse.live_attempt_tests> liveattepmtedTestList;
    ArrayList<TestExamResponse.live_attempt_tests> livemissattepmtedTestList;
    ArrayList<TestExamResponse.live_attempt_tests> missattepmtedTestList;
    ArrayList<TestExamResponse.MissedTest> missedTestslist;
    ArrayList<TestExamResponse.UpcomingTest> upcomingTests;
    ArrayList<TestExamResponse.NewTest> newTestList;
    ProgressBar pBar;
    /**
     * Selects the tab: "new", "upcoming", "miss" or "attepmt". It starts as "new", so the first
     * load in onCreate is the live tab, and the adapter receives the same string.
     */
    String type = "new";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_exam);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("All Exam");
        pBar = findViewById(R.id.pBar);


        // CompetitiveExamId stays null when the intent has no extras, and that null is what gets
        // sent in the request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            CompetitiveExamId = bundle.getString("CompetitiveExamId");
        }
        mContext = AllExamActivity.this;
        // Kept as a field so the anonymous Callback in gettest can hand this activity to the
        // adapter as its ViewSyllabusListener.
        clickListener = this;

        upc = findViewById(R.id.upc);
        upcoming = findViewById(R.id.layoutUpCom);
        live = findViewById(R.id.layoutlive);
        missed = findViewById(R.id.layoutMissed);
        attepmt = findViewById(R.id.layoutAttempted);


        recyChapter = findViewById(R.id.recyChapter);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        gettest();

        // Each tab handler sets type before calling gettest. The response callback reads the field
        // when the reply arrives, not when the request was sent, so the list shown follows the
        // most recently tapped tab.
        missed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "miss";
                live.setBackgroundColor(Color.parseColor("#ffffff"));
                upcoming.setBackgroundColor(Color.parseColor("#ffffff"));
                missed.setBackgroundColor(Color.parseColor("#ACE445"));
                attepmt.setBackgroundColor(Color.parseColor("#ffffff"));
                gettest();
            }
        });

        upcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "upcoming";
                live.setBackgroundColor(Color.parseColor("#ffffff"));
                upcoming.setBackgroundColor(Color.parseColor("#ACE445"));
                missed.setBackgroundColor(Color.parseColor("#ffffff"));
                attepmt.setBackgroundColor(Color.parseColor("#ffffff"));
                gettest();
            }
        });

        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "new";
                live.setBackgroundColor(Color.parseColor("#ACE445"));
                upcoming.setBackgroundColor(Color.parseColor("#ffffff"));
                missed.setBackgroundColor(Color.parseColor("#ffffff"));
                attepmt.setBackgroundColor(Color.parseColor("#ffffff"));
                gettest();
            }
        });

        attepmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here gettest runs before the recoloring, but the request is asynchronous and
                // type is already set, so the order makes no difference to what is displayed.
                type = "attepmt";
                gettest();
                live.setBackgroundColor(Color.parseColor("#ffffff"));
                upcoming.setBackgroundColor(Color.parseColor("#ffffff"));
                missed.setBackgroundColor(Color.parseColor("#ffffff"));
                attepmt.setBackgroundColor(Color.parseColor("#ACE445"));
            }
        });
    }

    /**
     * Shows the progress bar, builds a Requestbody from the stored user id and CompetitiveExamId,
     * then enqueues getTestExam. The callbacks later rebuild the list or only hide the bar.
     */
    private void gettest() {
        pBar.setVisibility(View.VISIBLE);
        try {
            SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(AllExamActivity.this);

            String loggedInUserId = sharedPreferencesUtility.getString(AppConstants.USER_ID, "");

            Requestbody requestbody = new Requestbody();
            // With no stored user id, parseInt("") throws NumberFormatException. The catch below
            // logs it and no request is sent.
            requestbody.setUser_id(Integer.parseInt(loggedInUserId));
            requestbody.setCompetitive_exam_id(CompetitiveExamId);


            Authentication interfaceAuthentication = Api.getClient().create(Authentication.class);
            interfaceAuthentication.getTestExam(requestbody).enqueue(new Callback<TestExamResponse>() {
                @Override
                public void onResponse(Call<TestExamResponse> call, Response<TestExamResponse> response) {
                    // The bar is hidden before the body is checked, so it also disappears for
                    // unsuccessful or empty replies.
                    pBar.setVisibility(View.GONE);
                    // On a non-2xx reply or a null body nothing else happens, and the adapter from
                    // the previous load stays on screen.
                    if (response.body() != null && response.isSuccessful()) {
                        // A fresh list on every response keeps the combined attempted list from
                        // piling up duplicates across tab switches.
                        livemissattepmtedTestList = new ArrayList<>();
                        missedTestslist = (ArrayList<TestExamResponse.MissedTest>) response.body().getData().getData().getMissedTests();

                        upcomingTests = (ArrayList<TestExamResponse.UpcomingTest>) response.body().getData().getData().getUpcomingTests();

                        newTestList = (ArrayList<TestExamResponse.NewTest>) response.body().getData().getData().getNewTests();
                        liveattepmtedTestList = (ArrayList<TestExamResponse.live_attempt_tests>) response.body().getData().getData().getLive_attempt_tests();
                        missattepmtedTestList = (ArrayList<TestExamResponse.live_attempt_tests>) response.body().getData().getData().getMissed_attempt_tests();
                        // The "attempted" tab shows live and missed attempts together
                        livemissattepmtedTestList.addAll(liveattepmtedTestList);
                        // Live attempts come first, then missed attempts. For example, 2 live and
                        // 3 missed give 5 items, with the live ones at positions 0 and 1.
                        livemissattepmtedTestList.addAll(missattepmtedTestList);

                        // Only the list for the current tab is checked for emptiness. The toast is
                        // informational, and the adapter is still replaced below, so an empty tab
                        // clears the previous rows.
                        if (type.equals("new")) {
                            if (newTestList.size() == 0)
                                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                        if (type.equals("upcoming")) {
                            if (upcomingTests.size() == 0)
                                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                        if (type.equals("miss")) {
                            if (missedTestslist.size() == 0)
                                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();
                        }

                        if (type.equals("attepmt")) {
                            if (livemissattepmtedTestList.size() == 0)
                                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();
                        }

                        // Every list is passed together with type, so the tab string is the only
                        // thing telling the adapter which tab is active.
                        adapter = new AllExamAdapter(clickListener, mContext, missedTestslist, upcomingTests, newTestList, livemissattepmtedTestList, type);
                        recyChapter.setAdapter(adapter);
                        recyChapter.setNestedScrollingEnabled(false);
                    }
                }

                // A network or parse failure only hides the bar and logs; the previous list
                // remains.
                @Override
                public void onFailure(Call<TestExamResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ExamResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            // This catch covers only the setup before enqueue. Exceptions thrown inside onResponse
            // happen later, outside this try.
            e.printStackTrace();
            Log.d("SubjectResponse", "Exception: " + e);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback of ViewSyllabusListener. This activity is passed to AllExamAdapter as that listener
     * through clickListener.
     */
    @Override
    public void viewSyllabusClick(View myview, Integer pos, Object clickedobject, int syllabusType) {
        // clickedobject must be an Integer test id, or this unboxing cast throws. syllabusType
        // is passed on as the int extra "type", which is separate from the string type field.
        int testID = (int) clickedobject;
        Intent intent = new Intent(AllExamActivity.this, Viewsyllabus.class);
        intent.putExtra("Testid", testID);
        intent.putExtra("type", syllabusType);
        startActivity(intent);
    }
}
