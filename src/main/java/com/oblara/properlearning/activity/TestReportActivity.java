/*
 * Shows a finished test's report and answer key for the test id passed in the "Testid" extra and
 * the stored user id. gettestRepor fills the score views and subject list, shows every question in
 * the answer-key list and sorts the questions into correct, wrong and unsolved lists. The spinner
 * then picks which list is shown: position 0 refetches the whole report, while other positions
 * call getdata, which only reads the sorted lists and sends no request. Two clickable layouts
 * switch between the report panel and the answer-key panel.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.TestAnsKeyAdapter;
import com.oblara.properlearning.adapter.subjectchapterReportAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.testReport;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestReportActivity extends AppCompatActivity {
    LinearLayout report,anskey;
    Spinner filterSpinner;
    ConstraintLayout clreport,clanskey;
    ProgressBar pBar;
    TextView score,questionattemted,correct,wrong,accurancy;
    /**
     * This list is replaced by the response's subject list on each successful report.
     */
    List<testReport.Subject> sujects = new ArrayList<>();
    RecyclerView subjectreport,listrecycler;
    int pos,testid;
    /**
     * Only questiondetils starts as null and is set from the response; the three filter lists are
     * created once and refilled in place by gettestRepor.
     */
    List<testReport.UserQuestion> questiondetils,correctlist = new ArrayList<>(), wronglist = new ArrayList<>(),unslovedlist =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report_activy);
        report =findViewById(R.id.grid);
        anskey=findViewById(R.id.list);
        clanskey = findViewById(R.id.anskey);
        clreport = findViewById(R.id.report);
        pBar = findViewById(R.id.pBar);
        filterSpinner = findViewById(R.id.spinerorder);
        // SRC_ATOP tints only the drawn pixels of the spinner's background drawable black.
        filterSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        score = findViewById(R.id.score);
        questionattemted = findViewById(R.id.question);
        correct = findViewById(R.id.correctans);
        wrong = findViewById(R.id.wrongans);
        accurancy = findViewById(R.id.accurancy);
        subjectreport = findViewById(R.id.recysubject);
        listrecycler =findViewById(R.id.listrecycler);
        subjectreport.setLayoutManager(new LinearLayoutManager(this));
        listrecycler.setLayoutManager(new LinearLayoutManager(this));
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is read from the spinner rather than from the callback argument;
                // both name the same selected item.
                pos = filterSpinner.getSelectedItemPosition();

                // Positions follow the list built below: 0 "All", 1 "Correct", 2 "Wrong", 3
                // "Unsolved".
                if(pos!=0){
                    getdata();

                }else {
                    gettestRepor();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        List<String> list = new ArrayList<String>();
        list.add("All");
        list.add("Correct");
        list.add("Wrong");
        list.add("Unsolved");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(dataAdapter);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Without extras, testid keeps its default of 0, and 0 is then sent as the test id.
            testid = extras.getInt("Testid");
        }
        // The two panels are toggled with INVISIBLE, so both keep their layout space and only one
        // is seen at a time.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clreport.setVisibility(View.VISIBLE);
                clanskey.setVisibility(View.INVISIBLE);

            }
        });
        anskey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clreport.setVisibility(View.INVISIBLE);
                clanskey.setVisibility(View.VISIBLE);
            }
        });
        gettestRepor();
    }

    /**
     * Reads the lists built in gettestRepor. If a filter is picked before a report reply has
     * arrived, the chosen list is empty and only the toast shows. Any position other than 1 or 2
     * falls into the unsolved branch. An empty list still gets a fresh adapter, so the rows of the
     * previous filter are cleared from the screen.
     */
    private void getdata() {
        if(pos==1){
            if(correctlist.size()!=0){
                TestAnsKeyAdapter   adapter = new TestAnsKeyAdapter(this,correctlist);
                listrecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else{
                Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
                TestAnsKeyAdapter   adapter = new TestAnsKeyAdapter(this,correctlist);
                listrecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }else
        if(pos==2){
             if(wronglist.size()!=0){
                 TestAnsKeyAdapter   adapter = new TestAnsKeyAdapter(this,wronglist);
                 listrecycler.setAdapter(adapter);
                 adapter.notifyDataSetChanged();
             }else{
                 Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
                 TestAnsKeyAdapter   adapter = new TestAnsKeyAdapter(this,wronglist);
                 listrecycler.setAdapter(adapter);
                 adapter.notifyDataSetChanged();
             }
        }else{
            if(unslovedlist.size()!=0){
                TestAnsKeyAdapter   adapter = new TestAnsKeyAdapter(this,unslovedlist);
                listrecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else{
                Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
                TestAnsKeyAdapter   adapter = new TestAnsKeyAdapter(this,unslovedlist);
                listrecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Package-private rather than private; it is called from onCreate and from the spinner
     * listener for position 0.
     */
    void gettestRepor() {
        pBar.setVisibility(View.VISIBLE);
        try {
            String userid = new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();

            // An empty or non-numeric stored user id makes parseInt throw; the catch hides the bar
            // and no request is made.
            requestbody.setUser_id(Integer.parseInt(userid));
            requestbody.setTest_id(testid);


            Authentication authentication = Api.getClient().create(Authentication.class);
            authentication.gettestexamReport(requestbody).enqueue(new Callback<testReport>() {
                @Override
                public void onResponse(Call<testReport> call, Response<testReport> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {

                            // Only a successful body whose status equals "true" in any case
                            // updates the screen; otherwise the earlier values and lists stay as
                            // they were.
                            if(response.body().getStatus().equalsIgnoreCase("true")){
                                questionattemted.setText(response.body().getData().getUser_attempt_question_count());
                                score.setText((String.valueOf(response.body().getData().getScore())));
                                correct.setText(String.valueOf(response.body().getData().getCorrect()));
                                accurancy.setText(String.valueOf(response.body().getData().getAccuracy()));
                                wrong.setText(String.valueOf(response.body().getData().getWrong()));
                                sujects = response.body().getData().getSubjects();
                                questiondetils=response.body().getData().getUserQuestions();
                                // The subject adapter receives the response's subject list
                                // directly.
                                subjectchapterReportAdapter adapter = new subjectchapterReportAdapter(TestReportActivity.this,sujects);
                                subjectreport.setAdapter(adapter);

                                    // The answer-key list starts unfiltered with every question,
                                    // which matches the "All" spinner entry.
                                    TestAnsKeyAdapter   ansKeyAdapter = new TestAnsKeyAdapter(TestReportActivity.this,questiondetils);
                                    listrecycler.setAdapter(ansKeyAdapter);
                                    ansKeyAdapter.notifyDataSetChanged();

                                // The report is reloaded on every "All" selection, so rebuild the filtered lists
                                correctlist.clear();
                                wronglist.clear();
                                unslovedlist.clear();
                                // A question with no attempt record counts as unsolved. With a
                                // record, isCorrect is parsed as an integer: "1" goes to the
                                // correct list, and any other number, such as "0", goes to the
                                // wrong list.
                                for (int i=0;i< questiondetils.size();i++ ) {
                                    if (questiondetils.get(i).getUserAttemptedQuestion()!=null) {
                                        if(Integer.parseInt(questiondetils.get(i).getUserAttemptedQuestion().getIsCorrect())==1){
                                            correctlist.add(questiondetils.get(i));
                                        }else {
                                            wronglist.add(questiondetils.get(i));
                                        }
                                    } else {
                                        unslovedlist.add(questiondetils.get(i));
                                    }
                                }

                            }


                        }
                    }

                }

                @Override
                public void onFailure(Call<testReport> call, Throwable e) {
                    pBar.setVisibility(View.GONE);
                    Log.d("testReport", "onFailure: " + e.getMessage());

                }
            });
        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes this screen by default, and MainModuleActivity is then
        // started, so back leads to the main module rather than to the screen that opened the
        // report.
        Intent intent = new Intent(this, MainModuleActivity.class);
        startActivity(intent);
        finish();
    }
}
