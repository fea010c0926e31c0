/*
 * Runs a timed multiple-choice test, one question at a time, for the test id passed in the
 * launching intent. getQuestions loads the question list and starts a whole-test countdown.
 * displayquestion renders the entry at the shared static index count into math-capable web views,
 * while a handler runnable measures the time spent on that question. Save sends the chosen option
 * with its time and then advances count; skip advances without sending; the last question submits
 * and opens the report screen. The view-all, pause and issue dialogs fetch server state, and
 * questionitemClick lets the view-all adapters jump to any question using the same timing and
 * label steps.
 */
package com.oblara.properlearning.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.questiongridAdapter;
import com.oblara.properlearning.adapter.questionlistAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.questionitemclick;
import com.oblara.properlearning.responsePojos.QuestionBookmarkResponse;
import com.oblara.properlearning.responsePojos.Questionissue;
import com.oblara.properlearning.responsePojos.SubmitQuestionResponse;
import com.oblara.properlearning.responsePojos.TestQuestion;
import com.oblara.properlearning.responsePojos.attemptedquestion;
import com.oblara.properlearning.responsePojos.questiondetails;
import com.oblara.properlearning.responsePojos.textexamdetails;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.restApis.RestClient;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.oblara.properlearning.view.customMathView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements questionitemclick so the grid and list adapters built in the view-all dialog can pass
 * a tapped question back through questionitemClick; clickListener holds this same instance for
 * them.
 */
public class TestActivity extends AppCompatActivity implements questionitemclick {
    Button snext, skip;
    com.oblara.properlearning.view.customMathView question, ob1, ob2, ob3, ob4, ob5;
    RelativeLayout ans_1, ans_2, ans_3, ans_4, ans_5;
    LinearLayout questionfulllay;
    TextView timer;
    /**
     * Test id read from the intent extra Testid; it stays 0 when the intent has no extras, and it
     * goes into every test request and into the report screen's intent.
     */
    int testid;
    /**
     * Split of the current question's elapsed time, recomputed by runnable; submitdata and
     * submittestdata send Minutes * 60 + Seconds as the time taken.
     */
    int Seconds, Minutes, MilliSeconds;
    TextView questionnumber;
    /**
     * Questions of the test in display order, replaced by getQuestions; count indexes into it.
     */
    ArrayList<TestQuestion.Question> questiondata = new ArrayList<>();
    /**
     * Attempted entries from the last test-details response, handed to the list adapter; null
     * until the view-all dialog has loaded details.
     */
    List<attemptedquestion> attemptedquestions;
    /**
     * One entry per test question that the server reports as attempted (state 1, with its option)
     * or missed (state 2). gettestdetails builds it, and displayquestion and questionitemClick
     * read it to restore answers.
     */
    List<questiondetails> questiondetils;
    ImageView queimage, op1image, op2image, op3image, op4image, op5image, questionreport, bookmark, viewall, pause;
    /**
     * Answer string such as option3 for a question being restored; displayquestionselected maps it
     * back to a highlighted row.
     */
    String option_select;
    ProgressBar pBar;
    Handler handler;
    /**
     * Per-question stopwatch state for runnable: StartTime is an uptime mark, MillisecondTime the
     * time since that mark, TimeBuff the time carried over, and UpdateTime their sum.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    Context mContext;
    questionitemclick clickListener;
    /**
     * Whole-test duration in milliseconds, set from the test's duration in minutes before timer
     * starts.
     */
    long testtime;
    ArrayList<TestQuestion.Question> listquestiondata;
    /**
     * Chosen option number, 1 to 5, or null when nothing is chosen; Save refuses to send while it
     * is null, and the submit methods send it as option followed by the number.
     */
    Integer obsleected = null;

    /**
     * Scratch flag for gettestdetails telling whether a question id was found among the attempted
     * entries.
     */
    boolean find = false;
    /**
     * Milliseconds left on the test countdown, updated on each tick.
     */
    long remaintime;

    /**
     * Index of the shown question in questiondata. Because it is static, one value is shared by
     * every instance of this activity in the process, and displayquestion writes it through this.
     */
    static int count;

    /**
     * Set by displayquestion when the shown question has an entry in questiondetils.
     */
    boolean questionslove = false;

    /**
     * Test-wide countdown created by timer; onDestroy cancels it.
     */
    CountDownTimer countDownTimer;

    /**
     * View-all dialog last shown; questionitemClick dismisses it, so that callback needs the
     * dialog to have been opened first.
     */
    AlertDialog viewallalertDialog;


    /**
     * Issue category chosen in the report dialog; it is reset each time the dialog opens, so a
     * category from an earlier report never carries over.
     */
    String type;
    RelativeLayout qsolutionlay;

    customMathView sol;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        // The handler is created on the main thread here, so runnable posted to it runs there too
        // and may touch the views.
        handler = new Handler();
        // Adapters get this activity as their click listener and mContext as their context.
        clickListener = this;
        mContext = this;


        skip = findViewById(R.id.skip);
        // Skip moves on without sending anything to the server for this question.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The skipped question's clock stops first; the next question's starts below.
                TimeBuff += MillisecondTime;
                handler.removeCallbacks(runnable);
                // On the last question a skip ends the test: the report screen opens for this test
                // id and this activity finishes.
                if (count == questiondata.size() - 1) {
                    Intent intent = new Intent(TestActivity.this, TestReportActivity.class);
                    intent.putExtra("Testid", testid);
                    TestActivity.this.finish();
                    startActivity(intent);
                }
                count++;
                // With count now at the last index, the buttons read as submit actions and Save
                // turns red; any earlier index restores the normal labels and color. For 10
                // questions this happens when count reaches 9.
                if (count == questiondata.size() - 1) {
                    snext.setText("Save And Submit");
                    skip.setText("Skip And Submit");
                    snext.setBackgroundColor(Color.parseColor("#F44336"));
                } else {
                    snext.setText("Save And Next");
                    skip.setText("Skip");
                    snext.setBackgroundColor(Color.parseColor("#24A8E4"));
                }
                if (count > questiondata.size()) {
                    snext.setVisibility(View.GONE);
                    skip.setVisibility(View.GONE);
                } else {
                    snext.setVisibility(View.VISIBLE);
                    skip.setVisibility(View.VISIBLE);
                }

                // The new question is shown and its clock restarts from zero at the current
                // uptime, so the time later sent for it covers only that question.
                if (count < questiondata.size()) {
                    initquestionlay();
                    displayquestion(count);
                    MillisecondTime = 0L;
                    StartTime = 0L;
                    TimeBuff = 0L;
                    UpdateTime = 0L;
                    Seconds = 0;
                    Minutes = 0;
                    MilliSeconds = 0;
                    StartTime = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                }
            }
        });

        snext = findViewById(R.id.snext);
        question = findViewById(R.id.qquestion);

        qsolutionlay= findViewById(R.id.qsolutionlay);


        questionfulllay = findViewById(R.id.questiofulllay);
        // Hidden until getQuestions has at least one question to show.
        questionfulllay.setVisibility(View.INVISIBLE);

        ob1 = findViewById(R.id.qop1);
        ob2 = findViewById(R.id.qop2);
        ob3 = findViewById(R.id.qop3);
        ob4 = findViewById(R.id.qop4);
        ob5 = findViewById(R.id.qop5);

        ans_1 = findViewById(R.id.qob1lay);
        ans_2 = findViewById(R.id.qob2lay);
        ans_3 = findViewById(R.id.qob3lay);
        ans_4 = findViewById(R.id.qob4lay);
        ans_5 = findViewById(R.id.qob5lay);
        timer = findViewById(R.id.title);
        op5image = findViewById(R.id.op5image);


        questionnumber = findViewById(R.id.txtQuestion);
        queimage = findViewById(R.id.queimage);
        op1image = findViewById(R.id.op1image);
        op2image = findViewById(R.id.op2image);
        op3image = findViewById(R.id.op3image);
        op4image = findViewById(R.id.op4image);
        op5image = findViewById(R.id.op5image);
        questionreport = findViewById(R.id.quemark);
        pause = findViewById(R.id.pausebutton);
        viewall = findViewById(R.id.txt_viewall);
        bookmark = findViewById(R.id.bookmark);


        // JavaScript is turned on so that the MathJax configuration passed in setwebviewseting can
        // run in each view.
        question.getSettings().setJavaScriptEnabled(true);
        ob1.getSettings().setJavaScriptEnabled(true);
        ob2.getSettings().setJavaScriptEnabled(true);
        ob3.getSettings().setJavaScriptEnabled(true);
        ob4.getSettings().setJavaScriptEnabled(true);
        ob5.getSettings().setJavaScriptEnabled(true);

        setwebviewseting(question);
        setwebviewseting(ob1);
        setwebviewseting(ob2);
        setwebviewseting(ob3);
        setwebviewseting(ob4);
        setwebviewseting(ob5);


        // Testid must be an int extra; a missing key reads as 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            testid = bundle.getInt("Testid");
        }


        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addbookmark();
            }
        });


        getWindow().setStatusBarColor(Color.parseColor("#AC0C9D"));

        questionreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The issue dialog is built fresh on every tap. Its four category labels act as
                // one single choice: the picked one gets the highlighted box and the other three
                // the plain button.
                AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.reportissue, viewGroup, false);
                builder.setView(dialogView);
                type = "";
                final AlertDialog alertDialog = builder.create();
                Button cancelbtn = dialogView.findViewById(R.id.cancel);
                Button subtnbtn = dialogView.findViewById(R.id.submit);

                TextView questiunclear = dialogView.findViewById(R.id.queunclear);
                TextView wrongans = dialogView.findViewById(R.id.wrongans);
                TextView wrongque = dialogView.findViewById(R.id.wrongque);
                TextView unclearimage = dialogView.findViewById(R.id.unclear);

                EditText feedback = dialogView.findViewById(R.id.feedback);

                questiunclear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        type = "Question Unclear";

                        questiunclear.setBackgroundResource(R.drawable.bulebox);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.button);

                    }
                });

                wrongans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        type = "Wrong answer";

                        questiunclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.bulebox);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });

                wrongque.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        type = "Wrong Question";

                        questiunclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.bulebox);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });

                unclearimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        type = "Unclear Image";

                        questiunclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.bulebox);
                    }
                });


                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                subtnbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {


                            // The report names the user from stored preferences and the question
                            // at count when Submit is pressed. If the stored user id is not a
                            // number, parseInt throws, the catch prints it and no request goes
                            // out.
                            Requestbody requestbody = new Requestbody();

                            SharedPreferencesUtility sh = new SharedPreferencesUtility(TestActivity.this);
                            String user_id = sh.getString(AppConstants.USER_ID, "");
                            requestbody.setUser_id(Integer.parseInt(user_id));


                            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());
                            requestbody.setIssue_type(type);
                            requestbody.setIssue_text(feedback.getText().toString().trim());


                            Api.getClient().create(Authentication.class).addquetionissue(requestbody).enqueue(new Callback<Questionissue>() {
                                @Override
                                public void onResponse(Call<Questionissue> call, Response<Questionissue> response) {

                                    // Both outcomes show the server's message; a null body or an
                                    // unsuccessful HTTP status shows nothing.
                                    if (response.body() != null) {
                                        if (response.isSuccessful()) {
                                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                                Toast.makeText(TestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            } else {

                                                Toast.makeText(TestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }


                                @Override
                                public void onFailure(Call<Questionissue> call, Throwable t) {

                                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dialog closes as soon as the request is queued, without waiting for
                        // the reply.
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        });


        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opendailogbox();
            }
        });

        viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The dialog view is given the visible window frame as its minimum size, so the
                // view-all sheet fills the screen.
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this, R.style.CustomAlertDialog);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(TestActivity.this).inflate(R.layout.viewquestion, viewGroup, false);
                dialogView.setMinimumWidth((int) (displayRectangle.width() * 1.0f));
                dialogView.setMinimumHeight((int) (displayRectangle.height() * 1.0f));

                builder.setView(dialogView);
                viewallalertDialog = builder.create();


                Button continuebtn = dialogView.findViewById(R.id.btn_Continue);
                Button exitbtn = dialogView.findViewById(R.id.Exit);

                TextView attemptedcount = dialogView.findViewById(R.id.attemptedcount);
                TextView unattemptedcount = dialogView.findViewById(R.id.unattemptedcount);

                LinearLayout grid = dialogView.findViewById(R.id.grid);
                LinearLayout list = dialogView.findViewById(R.id.list);



                ProgressBar pBar = dialogView.findViewById(R.id.pBar);

                RecyclerView listrecyclerView = dialogView.findViewById(R.id.listrecycler);

                RecyclerView gridrecycler = dialogView.findViewById(R.id.gridrecycler);


               // Counts and the status grid load as soon as the dialog opens; the list is loaded
               // only when the list tab is tapped.
               gettestdetails(attemptedcount, unattemptedcount, gridrecycler, pBar);


                continuebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewallalertDialog.dismiss();
                    }
                });

                exitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Exit ends the test early and opens its report.
                        Intent intent = new Intent(TestActivity.this, TestReportActivity.class);
                        intent.putExtra("Testid", testid);
                        TestActivity.this.finish();
                        startActivity(intent);
                    }
                });

                grid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Both recyclers stay laid out; the tabs only swap which one is visible.
                        gridrecycler.setVisibility(View.VISIBLE);
                        listrecyclerView.setVisibility(View.INVISIBLE);
                    }
                });

                list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gridrecycler.setVisibility(View.INVISIBLE);
                        listrecyclerView.setVisibility(View.VISIBLE);

                        // The list fetches the full question list again on each tap and pairs it
                        // with attemptedquestions from the last details load.
                        getlistQuesiton(listrecyclerView, pBar);

                    }
                });
                viewallalertDialog.show();
            }
        });

        ob1.setLongClickable(false);
        ob2.setLongClickable(false);
        ob3.setLongClickable(false);
        ob4.setLongClickable(false);
        ob5.setLongClickable(false);


        mContext = this;
        pBar = findViewById(R.id.pBar);
        // The progress bar stays visible until the first question request returns.
        pBar.setVisibility(View.VISIBLE);


// ans layout click
        ob1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    op1selected();

                }
                return false;
            }
        });


        ob2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    op2selected();

                }
                return false;
            }
        });


        ob3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    op3selected();

                }
                return false;
            }
        });


        ob4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    op4selected();

                }
                return false;
            }
        });

        ob5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    op5selected();

                }
                return false;
            }
        });


        snext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Save needs a chosen option. On the last index the answer goes through
                // submittestdata, which ends the test on success; otherwise submitdata sends it
                // and this question's clock stops, and the next question's clock starts in
                // submitdata's success path.
                if (obsleected != null) {
                    if (count == questiondata.size() - 1) {
                        submittestdata("next");
                    } else {
                        submitdata("next");
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                    }
                } else {
                    Toast.makeText(TestActivity.this, "Please select answer other wise skip question", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Questions load last, after every view and listener above is ready for displayquestion.
        getQuestions();
    }

    /**
     * Fetches the test's questions again and shows them in a vertical list alongside the attempted
     * entries, for the list tab of the view-all dialog. The progress bar passed in is the dialog's
     * own.
     */
    private void getlistQuesiton(RecyclerView listrecyclerView, ProgressBar pBar) {
        pBar.setVisibility(View.VISIBLE);

        try {

            Requestbody requestbody = new Requestbody();

            requestbody.setTest_id(testid);


            Api.getClient().create(Authentication.class).getQuestionTestResponse(requestbody).enqueue(new Callback<TestQuestion>() {
                @Override
                public void onResponse(Call<TestQuestion> call, Response<TestQuestion> response) {

                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                pBar.setVisibility(View.GONE);
                                listquestiondata = new ArrayList<>();
                                listquestiondata = (ArrayList<TestQuestion.Question>) response.body().getData().getQuestions();


                                listrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                questionlistAdapter listquestion = new questionlistAdapter(clickListener,mContext, listquestiondata, attemptedquestions);
                                listrecyclerView.setAdapter(listquestion);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TestQuestion> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("questions", "onFailure: " + t.getMessage());
                }
            });


        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }


    /**
     * Asks the server for this user's progress on the test, writes the attempted and unattempted
     * counts into the dialog, and rebuilds questiondetils for the grid in test question order.
     */
    private void gettestdetails(TextView attemptedcount, TextView unattemptedcount, RecyclerView gridrecycler, ProgressBar pBar) {

        pBar.setVisibility(View.VISIBLE);
        try {
            SharedPreferencesUtility sh = new SharedPreferencesUtility(this);
            String user_id = sh.getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();
            requestbody.setUser_id(Integer.parseInt(user_id));
            requestbody.setTest_id(testid);
            Api.getClient().create(Authentication.class).getcurrenttestdetils(requestbody).enqueue(new Callback<textexamdetails>() {

                @Override
                public void onResponse(Call<textexamdetails> call, Response<textexamdetails> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                unattemptedcount.setText(String.valueOf(response.body().getData().getUnattemtedQuestionCount()));
                                attemptedcount.setText(String.valueOf(response.body().getData().getAttemtedQuestionCount()));
                                // New lists are made on each load, so entries from an earlier
                                // details call never linger.
                                questiondetils = new ArrayList<>();
                                attemptedquestions = new ArrayList<>();
                                attemptedquestions = response.body().getData().get1();
                                // Attempted questions are marked with state 1, missed ones with state 2
                                for (int i = 0; i < response.body().getData().getTestQuetionIds().size(); i++) {
                                    // Example: ids 11, 12 and 13, with 12 attempted as option2 and
                                    // 13 listed in get3, give entries (12, 1, option2) and (13, 2,
                                    // null). Id 11 is in neither list and gets no entry in
                                    // questiondetils.
                                    find = false;
                                    // Each search stops at its first match, so a question id
                                    // appears at most once in the result even if a server list
                                    // repeats it.
                                    for (int j = 0; j < response.body().getData().get1().size(); j++) {
                                        if (response.body().getData().get1().get(j).getQuestionId().intValue() == response.body().getData().getTestQuetionIds().get(i).intValue()) {
                                            questiondetails details = new questiondetails(response.body().getData().get1().get(j).getQuestionId(), 1, response.body().getData().get1().get(j).getOptionSelected());

                                            questiondetils.add(details);

                                            find = true;
                                            break;
                                        }
                                    }
                                    if (!find) {
                                        for (int j = 0; j < response.body().getData().get3().size(); j++) {
                                            if (response.body().getData().get3().get(j).intValue() == response.body().getData().getTestQuetionIds().get(i).intValue()) {
                                                questiondetails details = new questiondetails(response.body().getData().getTestQuetionIds().get(i), 2, null);
                                                questiondetils.add(details);

                                                break;
                                            }
                                        }
                                    }
                                }

                                pBar.setVisibility(View.GONE);

                                // Of the two layout managers set here, the five-column grid set
                                // last is the one that stays.
                                gridrecycler.setLayoutManager(new LinearLayoutManager(mContext));
                                gridrecycler.setNestedScrollingEnabled(false);
                                questiongridAdapter gridAdapter = new questiongridAdapter(clickListener, mContext, questiondetils);
                                gridrecycler.setAdapter(gridAdapter);
                                gridrecycler.setLayoutManager(new GridLayoutManager(mContext, 5));


                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<textexamdetails> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("testdetails", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Clears any option highlight: every row goes back to the plain button drawable and every
     * option view back to white. It leaves obsleected as it is; callers reset that themselves.
     */
    void initquestionlay() {

        ans_1.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_3.setBackgroundResource(R.drawable.button);
        ans_4.setBackgroundResource(R.drawable.button);
        ans_5.setBackgroundResource(R.drawable.button);

        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }


// submit


    private void submitdata(String n) {
        // Sends the answer for the question at count as attempted (is_missed 0), with its time in
        // whole seconds and option text such as option2. It moves to the next question only after
        // the server answers with status true. On a failed call or any other status count stays
        // put, so Save can be pressed again on the same question.
        pBar.setVisibility(View.INVISIBLE);

        try {
            Requestbody requestbody = new Requestbody();

            SharedPreferencesUtility sh = new SharedPreferencesUtility(this);
            String user_id = sh.getString(AppConstants.USER_ID, "");
            requestbody.setUser_id(Integer.parseInt(user_id));
            requestbody.setTest_id(testid);


            requestbody.setIs_missed(0);


            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());

            // Example: a clock reading of 2 minutes 5 seconds sends 125; milliseconds are dropped.
            requestbody.setTime_taken(Minutes * 60 + Seconds);

            requestbody.setOption("option" + obsleected);


            Api.getClient().create(Authentication.class).submitQuestionTestdata(requestbody).enqueue(new Callback<SubmitQuestionResponse>() {
                @Override
                public void onResponse(Call<SubmitQuestionResponse> call, Response<SubmitQuestionResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                obsleected = null;

                                // count moves only here, after the server has accepted the answer.
                                count++;
                                setOptionsTouchable(true);

                                if (count < questiondata.size()) {
                                    initquestionlay();
                                    displayquestion(count);
                                    MillisecondTime = 0L;
                                    StartTime = 0L;
                                    TimeBuff = 0L;
                                    UpdateTime = 0L;
                                    Seconds = 0;
                                    Minutes = 0;
                                    MilliSeconds = 0;
                                    StartTime = SystemClock.uptimeMillis();
                                    handler.postDelayed(runnable, 0);
                                }

                                // Labels follow the new count: when it is now the last index, Save
                                // and Skip become submit actions.
                                if (count == questiondata.size() - 1) {
                                    snext.setText("Save And Submit");
                                    skip.setText("Skip And Submit");
                                    snext.setBackgroundColor(Color.parseColor("#F44336"));
                                } else {
                                    snext.setText("Save And Next");
                                    skip.setText("Skip");
                                    snext.setBackgroundColor(Color.parseColor("#24A8E4"));
                                }

                                if (count > questiondata.size()) {
                                    snext.setVisibility(View.GONE);
                                    skip.setVisibility(View.GONE);
                                } else {
                                    snext.setVisibility(View.VISIBLE);
                                    skip.setVisibility(View.VISIBLE);
                                }


                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmitQuestionResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });


        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Sends the same request as submitdata, for the final question. On a true status the report
     * screen opens for this test and this activity finishes; otherwise the user stays on the last
     * question.
     */
    private void submittestdata(String n) {
        pBar.setVisibility(View.INVISIBLE);

        try {
            Requestbody requestbody = new Requestbody();

            SharedPreferencesUtility sh = new SharedPreferencesUtility(this);
            String user_id = sh.getString(AppConstants.USER_ID, "");
            requestbody.setUser_id(Integer.parseInt(user_id));
            requestbody.setTest_id(testid);


            requestbody.setIs_missed(0);


            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());

            requestbody.setTime_taken(Minutes * 60 + Seconds);

            requestbody.setOption("option" + obsleected);


            Api.getClient().create(Authentication.class).submitQuestionTestdata(requestbody).enqueue(new Callback<SubmitQuestionResponse>() {
                @Override
                public void onResponse(Call<SubmitQuestionResponse> call, Response<SubmitQuestionResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                Intent intent = new Intent(TestActivity.this, TestReportActivity.class);
                                intent.putExtra("Testid", testid);
                                TestActivity.this.finish();
                                startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubmitQuestionResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });


        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Turns selection on or off for all five rows and option views together; submitdata turns it
     * back on after each accepted answer.
     */
    private void setOptionsTouchable(boolean touchable) {
        ans_1.setClickable(touchable);
        ans_2.setClickable(touchable);
        ans_3.setClickable(touchable);
        ans_4.setClickable(touchable);
        ans_5.setClickable(touchable);

        ob1.setEnabled(touchable);
        ob2.setEnabled(touchable);
        ob3.setEnabled(touchable);
        ob4.setEnabled(touchable);
        ob5.setEnabled(touchable);

    }

    //bookmark
    private void addbookmark() {
        // Bookmarks the question at count for the stored user and shows the server's message
        // whether or not it reports success.
        pBar.setVisibility(View.VISIBLE);


        try {
            Requestbody requestbody = new Requestbody();

            SharedPreferencesUtility sh = new SharedPreferencesUtility(this);
            String user_id = sh.getString(AppConstants.USER_ID, "");
            requestbody.setUser_id(Integer.parseInt(user_id));
            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());


            Api.getClient().create(Authentication.class).addquestionbookmark(requestbody).enqueue(new Callback<QuestionBookmarkResponse>() {
                @Override
                public void onResponse(Call<QuestionBookmarkResponse> call, Response<QuestionBookmarkResponse> response) {

                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                Toast.makeText(TestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {

                                Toast.makeText(TestActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }


                @Override
                public void onFailure(Call<QuestionBookmarkResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Draws the given row with the highlighted box; only the row changes, and the option view's
     * own background is left as it is.
     */
    private void setback(WebView text, RelativeLayout button) {

        button.setBackgroundResource(R.drawable.bulebox);
    }


    /**
     * Pause dialog: it fetches the same test details as the view-all dialog and shows the
     * attempted and unattempted counts. The dialog is shown at once, and the counts fill in when
     * the reply arrives. Cancel only dismisses; the submit button ends the test and opens the
     * report.
     */
    private void opendailogbox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(TestActivity.this).inflate(R.layout.pausetest, viewGroup, false);
        builder.setView(dialogView);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        Button scoredashbtn = dialogView.findViewById(R.id.btn_submit);
        Button quitpausebtn = dialogView.findViewById(R.id.btn_cancel);

        TextView practiced = dialogView.findViewById(R.id.practiced);
        TextView remained = dialogView.findViewById(R.id.time);


        TextView wrongans = dialogView.findViewById(R.id.wrongans);


        try {
            SharedPreferencesUtility sh = new SharedPreferencesUtility(this);
            String user_id = sh.getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();
            requestbody.setUser_id(Integer.parseInt(user_id));
            requestbody.setTest_id(testid);

            Api.getClient().create(Authentication.class).getcurrenttestdetils(requestbody).enqueue(new Callback<textexamdetails>() {
                @Override
                public void onResponse(Call<textexamdetails> call, Response<textexamdetails> response) {
                    // This hides the activity's own progress bar, not one inside the dialog.
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                remained.setText(String.valueOf(response.body().getData().getUnattemtedQuestionCount()));
                                practiced.setText(String.valueOf(response.body().getData().getAttemtedQuestionCount()));


                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<textexamdetails> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("testdetails", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }


        quitpausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        scoredashbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, TestReportActivity.class);
                intent.putExtra("Testid", testid);
                TestActivity.this.finish();
                startActivity(intent);
            }
        });


        alertDialog.show();
    }

    void getQuestions() {

        // Loads the test's questions and its duration. Only a true status with at least one
        // question shows the layout, resets count to 0, renders the first question and starts the
        // countdown. An empty list shows a toast and leaves the layout hidden.
        pBar.setVisibility(View.VISIBLE);


        try {
            Requestbody requestbody = new Requestbody();

            requestbody.setTest_id(testid);


            Api.getClient().create(Authentication.class).getQuestionTestResponse(requestbody).enqueue(new Callback<TestQuestion>() {
                @Override
                public void onResponse(Call<TestQuestion> call, Response<TestQuestion> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            // Only a status string equal to true, ignoring case, counts as
                            // success; a null body or a response outside the 2xx range is ignored.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                // The duration arrives as a string of minutes: 30 becomes 30 * 60
                                // * 1000 = 1,800,000 ms.
                                testtime = Integer.parseInt(response.body().getData().getTest().getDuration()) * 60 * 1000;


                                questiondata = (ArrayList<TestQuestion.Question>) response.body().getData().getQuestions();


                                if (questiondata.size() > 0) {
                                    questionfulllay.setVisibility(View.VISIBLE);

                                    // count is static, so it is reset here for this test.
                                    count = 0;
                                    displayquestion(count);
                                    timer();
                                } else {
                                    Toast.makeText(TestActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TestQuestion> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });


        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    // timer

    private void timer() {
        // Ticks once a second; each tick stores the remaining time and shows it as hours, minutes
        // and seconds.
        countDownTimer = new CountDownTimer(testtime, 1000) {
            public void onTick(long millisUntilFinished) {

                remaintime = millisUntilFinished;
                long time =TimeUnit.MILLISECONDS.toHours(millisUntilFinished);

                long secs = millisUntilFinished / 1000;
                long mins = (millisUntilFinished / 1000) / 60;

                secs = secs % 60;

                // Minutes and seconds are taken within the hour and within the minute. Example:
                // 5,430,000 ms left is 1 hour, 90 - 60 = 30 minutes and 5430 - 5400 = 30 seconds,
                // shown as 01:30:30.
                timer.setText(String.format("%02d:%02d:%02d",TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // When the time runs out the point screen opens; nothing is submitted from here.
            public void onFinish() {
                timer.setText("done!");
                Intent intent = new Intent(TestActivity.this, PointActivity.class);
                startActivity(intent);

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A test left before its time is up must not open PointActivity later, and the question
        // clock must not keep re-posting itself after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    // on click set on ans layout

    public void buttonOnClick(View v) {
        // Maps a tapped row id to the matching option selection; ids other than the five rows do
        // nothing.
        switch (v.getId()) {
            case R.id.qob1lay:
                op1selected();

                break;

            case R.id.qob2lay:

                op2selected();
                break;

            case R.id.qob3lay:
                op3selected();
                break;

            case R.id.qob4lay:
                op4selected();
                break;
            case R.id.qob5lay:
                op5selected();
            default:
                break;
        }


    }

    private void setanslayout(String option) {

        // Maps an answer string such as option3, in any letter case, to its selection; any other
        // string changes nothing, and option must not be null because equalsIgnoreCase is called
        // on it.
        if (option.equalsIgnoreCase("option1")) {
            op1selected();


        } else if (option.equalsIgnoreCase("option2")) {
            op2selected();

        } else if (option.equalsIgnoreCase("option3")) {
            op3selected();


        } else if (option.equalsIgnoreCase("option4")) {
            op4selected();

        } else if (option.equalsIgnoreCase("option5")) {
            op5selected();

        }
    }

    /**
     * Highlights row 1, records 1 as the choice and returns the other four rows and option views
     * to their plain look. op2selected to op5selected do the same for their own number.
     */
    private void op1selected() {
        setback(ob1, ans_1);
        obsleected = 1;
        ans_3.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_4.setBackgroundResource(R.drawable.button);
        ans_5.setBackgroundResource(R.drawable.button);
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));

    }

    private void op2selected() {
        setback(ob2, ans_2);
        obsleected = 2;
        ans_3.setBackgroundResource(R.drawable.button);
        ans_1.setBackgroundResource(R.drawable.button);
        ans_4.setBackgroundResource(R.drawable.button);
        ans_5.setBackgroundResource(R.drawable.button);
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    private void op3selected() {
        setback(ob3, ans_3);
        obsleected = 3;
        ans_1.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_4.setBackgroundResource(R.drawable.button);
        ans_5.setBackgroundResource(R.drawable.button);
        ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    private void op4selected() {
        setback(ob4, ans_4);
        obsleected = 4;
        ans_3.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_1.setBackgroundResource(R.drawable.button);
        ans_5.setBackgroundResource(R.drawable.button);
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }


    private void op5selected() {
        setback(ob5, ans_5);
        obsleected = 5;
        ans_3.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_1.setBackgroundResource(R.drawable.button);
        ans_4.setBackgroundResource(R.drawable.button);
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

// webview setting

    private void setwebviewseting(customMathView webViewobj) {
        // Sets MathJax to break long formulas automatically in each of its three output modes,
        // sets the view's starting zoom, and draws the scroll bars over the content.
        String script = "MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});";
        webViewobj.config(script);
        webViewobj.setInitialScale(196);
        webViewobj.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }


    @Override
    public void onBackPressed() {


        // Once questions are loaded, back opens the pause dialog instead of leaving; with no
        // questions it simply closes.
        if (questiondata.size() > 0) {
            opendailogbox();
        } else {

            finish();
        }
    }



    /**
     * Renders questiondata at the given index and makes it the current question. Rows 3 and 4
     * start visible and row 5 hidden, then the question's text and images decide which stay. An
     * answer recorded in questiondetils is highlighted and becomes obsleected. The method also
     * marks StartTime and posts runnable.
     */
    private void displayquestion(Integer count) {


        this.count = count;
        questionslove = false;
        ans_3.setVisibility(View.VISIBLE);
        ans_4.setVisibility(View.VISIBLE);
        ans_5.setVisibility(View.GONE);

        int j = 0;
        if (questiondetils != null) {
            // Looks the question up by id in questiondetils, which is null until the view-all
            // dialog has loaded details; j ends at the matching entry.
            for (j = 0; j < questiondetils.size(); j++) {
                if (questiondata.get(this.count).getQuestion().getQuestionId() == questiondetils.get(j).getQuestionid()) {
                    questionslove = true;
                    break;
                }
            }
        }

        if (!questionslove) {
            initquestionlay();
            obsleected = null;
        } else {
            option_select = questiondetils.get(j).getAns();
//option selected
            if (option_select != null) {
                if (option_select.equalsIgnoreCase("option1")) {
                    setback(ob1, ans_1);
                    obsleected = 1;
                } else if (option_select.equalsIgnoreCase("option2")) {
                    setback(ob2, ans_2);
                    obsleected = 2;
                } else if (option_select.equalsIgnoreCase("option3")) {
                    setback(ob3, ans_3);
                    obsleected = 3;
                } else if (option_select.equalsIgnoreCase("option4")) {
                    setback(ob4, ans_4);
                    obsleected = 4;
                } else if (option_select.equalsIgnoreCase("option5")) {
                    setback(ob5, ans_5);
                    obsleected = 5;
                }
            }

        }

        // An empty or missing option 3 hides both rows 3 and 4, so the question shows as a
        // two-option question, unless an image stands for option 3 or 4 further down.
        if (questiondata.get(this.count).getQuestion().getOption3() == null || questiondata.get(this.count).getQuestion().getOption3().equals("")) {
            ans_3.setVisibility(View.INVISIBLE);
            ans_4.setVisibility(View.INVISIBLE);


        }

        // Row 5 shows here only for non-empty option 5 text, or below for an option 5 image.
        if (questiondata.get(this.count).getQuestion().getOption5() != null && !(questiondata.get(this.count).getQuestion().getOption5().equals(""))) {
            ob5.setText(questiondata.get(this.count).getQuestion().getOption5());
            ans_5.setVisibility(View.VISIBLE);

        }

        question.setText(questiondata.get(this.count).getQuestion().getQuestions());
        ob1.setText(questiondata.get(this.count).getQuestion().getOption1());
        ob2.setText(questiondata.get(this.count).getQuestion().getOption2());
        ob3.setText(questiondata.get(this.count).getQuestion().getOption3());
        ob4.setText(questiondata.get(this.count).getQuestion().getOption4());


        // The shown number is one-based: index 0 shows 1.
        questionnumber.setText(String.valueOf(this.count + 1));

        StartTime = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);


        // Each image is loaded with Glide from the server's storage path plus the stored name, and
        // a null name hides its image view. An image for option 3 or 4 also makes its row visible
        // again, overriding the hiding above.
        if (questiondata.get(this.count).getQuestion().getQuestionsImage() != null) {
            queimage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(this.count).getQuestion().getQuestionsImage()).into(queimage);
        } else {
            queimage.setVisibility(View.GONE);

        }
        if (questiondata.get(this.count).getQuestion().getOptionImage1() != null) {
            op1image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(this.count).getQuestion().getOptionImage1()).into(op1image);
        } else {
            op1image.setVisibility(View.GONE);

        }
        if (questiondata.get(this.count).getQuestion().getOptionImage2() != null) {
            op2image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(this.count).getQuestion().getOptionImage2()).into(op2image);
        } else {
            op2image.setVisibility(View.GONE);

        }
        if (questiondata.get(this.count).getQuestion().getOptionImage3() != null) {
            op3image.setVisibility(View.VISIBLE);
            ans_3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(this.count).getQuestion().getOptionImage3()).into(op3image);
        } else {
            op3image.setVisibility(View.GONE);
        }
        if (questiondata.get(this.count).getQuestion().getOptionImage4() != null) {
            op4image.setVisibility(View.VISIBLE);
            ans_4.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(this.count).getQuestion().getOptionImage4()).into(op4image);
        } else {
            op4image.setVisibility(View.GONE);
        }


        if (questiondata.get(this.count).getQuestion().getOptionImage5() != null) {
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(this.count).getQuestion().getOptionImage5()).into(op5image);
            ans_5.setVisibility(View.VISIBLE);
            op5image.setVisibility(View.VISIBLE);
        } else {
            op5image.setVisibility(View.GONE);
        }

    }

    // select question

    private void displayquestionselected(int pos, Integer ispractice) {

        // Shows a question picked from the view-all dialog. Unlike displayquestion it does not
        // search questiondetils: the answer to restore comes from obsleected and option_select,
        // which questionitemClick sets just before calling it.
        this.count = pos;
        questionslove = false;
        // Views are reused between questions, so the old highlight is cleared before the new
        // selection is applied, and rows 3 to 5 are set for this question as displayquestion does.
        initquestionlay();
        ans_3.setVisibility(View.VISIBLE);
        ans_4.setVisibility(View.VISIBLE);
        ans_5.setVisibility(View.GONE);
        if (questiondata.get(count).getQuestion().getOption3() == null || questiondata.get(count).getQuestion().getOption3().equals("")) {
            ans_3.setVisibility(View.INVISIBLE);
            ans_4.setVisibility(View.INVISIBLE);
        }
        if (questiondata.get(count).getQuestion().getOption5() != null && !(questiondata.get(count).getQuestion().getOption5().equals(""))) {
            ob5.setText(questiondata.get(count).getQuestion().getOption5());
            ans_5.setVisibility(View.VISIBLE);
        }
        // obsleected only says whether an answer exists; the row to highlight comes from
        // option_select, which must then be non-null.
        if (obsleected != null) {
            if (option_select.equalsIgnoreCase("option1")) {
                setback(ob1, ans_1);
                obsleected = 1;
            } else if (option_select.equalsIgnoreCase("option2")) {
                setback(ob2, ans_2);
                obsleected = 2;
            } else if (option_select.equalsIgnoreCase("option3")) {
                setback(ob3, ans_3);
                obsleected = 3;
            } else if (option_select.equalsIgnoreCase("option4")) {
                setback(ob4, ans_4);
                obsleected = 4;
            } else if (option_select.equalsIgnoreCase("option5")) {
                setback(ob5, ans_5);
                obsleected = 5;
            }
        } else {
            obsleected = null;
        }

        question.setText(questiondata.get(this.count).getQuestion().getQuestions());
        ob1.setText(questiondata.get(this.count).getQuestion().getOption1());
        ob2.setText(questiondata.get(this.count).getQuestion().getOption2());
        ob3.setText(questiondata.get(this.count).getQuestion().getOption3());
        ob4.setText(questiondata.get(this.count).getQuestion().getOption4());


        questionnumber.setText(String.valueOf(this.count + 1));

        StartTime = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);


        if (questiondata.get(count).getQuestion().getQuestionsImage() != null) {
            queimage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(count).getQuestion().getQuestionsImage()).into(queimage);
        } else {
            queimage.setVisibility(View.GONE);

        }
        if (questiondata.get(count).getQuestion().getOptionImage1() != null) {
            op1image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(count).getQuestion().getOptionImage1()).into(op1image);
        } else {
            op1image.setVisibility(View.GONE);

        }
        if (questiondata.get(count).getQuestion().getOptionImage2() != null) {
            op2image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(count).getQuestion().getOptionImage2()).into(op2image);
        } else {
            op2image.setVisibility(View.GONE);

        }
        if (questiondata.get(count).getQuestion().getOptionImage3() != null) {
            op3image.setVisibility(View.VISIBLE);
            ans_3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(count).getQuestion().getOptionImage3()).into(op3image);
        } else {
            op3image.setVisibility(View.GONE);
        }
        if (questiondata.get(count).getQuestion().getOptionImage4() != null) {
            op4image.setVisibility(View.VISIBLE);
            ans_4.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(count).getQuestion().getOptionImage4()).into(op4image);
        } else {
            op4image.setVisibility(View.GONE);
        }


        if (questiondata.get(count).getQuestion().getOptionImage5() != null) {
            Glide.with(mContext).load("http://app-content.example/storage/app/" + questiondata.get(count).getQuestion().getOptionImage5()).into(op5image);
            ans_5.setVisibility(View.VISIBLE);
            op5image.setVisibility(View.VISIBLE);
        } else {
            op5image.setVisibility(View.GONE);
        }

    }

    // Measures the time spent on the current question
    public Runnable runnable = new Runnable() {
        public void run() {
            // Example: with TimeBuff at 0 and 125,300 ms since StartTime, UpdateTime gives 125
            // seconds, so Minutes is 2, Seconds 5 and MilliSeconds 300.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            MilliSeconds = (int) (UpdateTime % 1000);

            // Re-posts itself with no delay, so the fields stay current until removeCallbacks
            // stops it.
            handler.postDelayed(this, 0);
        }

    };


    @Override
    public void questionitemClick(View child, Integer position, String selection,int ispractice) {
        // Called by the view-all adapters with the tapped question's index. ispractice 1 passes
        // the chosen option directly in selection; 3 means the answer is looked up in
        // questiondetils by question id; any other value opens the question with nothing chosen.
        count = position;

        if (ispractice ==1) {

            if (selection != null) {

                option_select = selection;
                // Only the digits are kept: option4 becomes 4.
                obsleected = Integer.valueOf(option_select.replaceAll("[^0-9]", ""));

            } else {
                obsleected = null;
            }
        }else if(ispractice ==3){
            int questionId = questiondata.get(count).getQuestion().getQuestionId();

            // A matching entry with a stored answer restores it and switches ispractice to 1; a
            // match without an answer clears the choice.
            for (int z = 0; z < questiondetils.size(); z++){

                if (questionId == questiondetils.get(z).getQuestionid()){
                    if (questiondetils.get(z).getAns() != null) {

                        option_select = questiondetils.get(z).getAns();
                        obsleected = Integer.valueOf(option_select.replaceAll("[^0-9]", ""));
                        ispractice = 1;
                    } else {
                        obsleected = null;
                    }
                }
            }
        }else {
            obsleected = null;
        }

        // The clock of the question left stops, then the per-question timing starts again from
        // zero for the newly opened question.
        TimeBuff += MillisecondTime;
        handler.removeCallbacks(runnable);
        if (count < questiondata.size()) {
            displayquestionselected(count,ispractice);
            MillisecondTime = 0L;
            StartTime = 0L;
            TimeBuff = 0L;
            UpdateTime = 0L;
            Seconds = 0;
            Minutes = 0;
            MilliSeconds = 0;
            StartTime = SystemClock.uptimeMillis();
            handler.postDelayed(runnable, 0);
        }
        if (count == questiondata.size() - 1) {
            snext.setText("Save And Submit");
            skip.setText("Skip And Submit");
            snext.setBackgroundColor(Color.parseColor("#F44336"));
        } else {
            snext.setText("Save And Next");
            skip.setText("Skip");
            snext.setBackgroundColor(Color.parseColor("#24A8E4"));
        }


        if (count > questiondata.size()) {
            snext.setVisibility(View.GONE);
            skip.setVisibility(View.GONE);
        } else {
            snext.setVisibility(View.VISIBLE);
            skip.setVisibility(View.VISIBLE);
        }

        // After the jump the view-all dialog closes, returning to the question screen.
        viewallalertDialog.dismiss();
    }

}
