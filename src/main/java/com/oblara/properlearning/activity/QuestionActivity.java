/*
 * Runs a timed multiple-choice practice session for the topic in CommonContent.TopicId, showing
 * one question at a time from a list fetched from the server. getQuestions fills questiondata and
 * draws the first question; choosing an option, by touching its math view or clicking its row,
 * stores the option number in obsleected and swaps Skip for Submit. Skip or Submit stops the
 * stopwatch runnable and calls submitdata, whose reply colours the rows, locks the options and
 * reveals the solution. Next then advances count, redraws every view and restarts the stopwatch.
 * Bookmark, report, pause and end dialogs send the user id from shared preferences together with
 * count's question or the topic id.
 */
package com.oblara.properlearning.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.ChapterreportResponse;
import com.oblara.properlearning.responsePojos.QuestionBookmarkResponse;
import com.oblara.properlearning.responsePojos.QuestionResponse;
import com.oblara.properlearning.responsePojos.Questionissue;
import com.oblara.properlearning.responsePojos.SubmitQuestionResponse;
import com.oblara.properlearning.responsePojos.reportResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.CommonContent;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.oblara.properlearning.view.customMathView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity holds all session state in fields shared by its listeners and network callbacks,
 * which all run on the main thread. count is the one static field, so its value outlives a single
 * instance until getQuestions resets it.
 */
public class QuestionActivity extends AppCompatActivity {

    /**
     * Math-capable views for the question text, the solution text and options one to five; each
     * gets its text through setText and its MathJax setup from setwebviewseting.
     */
    customMathView question, sol, ob1, ob2, ob3, ob4, ob5;
    /**
     * ans_1 to ans_5 are the rows around the five options, and their background drawable carries
     * the row state: button is neutral, bulebox is selected, redbox is the wrong pick and greenbox
     * is the correct answer. qsolutionlay is collapsed to 0x0 while hidden and grows to
     * wrap_content when the answer is revealed.
     */
    RelativeLayout ans_1, ans_2, ans_3, ans_4, ans_5, mainlayout, qsolutionlay;
    /**
     * Wraps the whole question area; it stays invisible until timer() finishes, while the progress
     * bar covers the wait.
     */
    LinearLayout questionfulllay;
    TextView timer, questionid, questionnumber;
    Button skip, submit, end, next;
    Context mContext;
    /**
     * Image views for the question, the five options and the solution; each is sized 0x0 when the
     * current question has no image for it.
     */
    ImageView queimage, op1image, op2image, op3image, op4image, op5image, solutionimage, bookmark, pause, questionreport;
    /**
     * The runnable writes Seconds, Minutes and MilliSeconds, and submitdata reads Seconds and
     * Minutes as the time taken. obsleected is 0 while nothing is chosen and 1 to 5 after a pick.
     */
    int Seconds, Minutes, MilliSeconds, obsleected;
    /**
     * Index of the question on screen in questiondata. Being static, it keeps its value across
     * instances; onCreate may overwrite it from the intent, and a successful getQuestions sets it
     * to 0.
     */
    static int count = 0;
    /**
     * Stopwatch state: StartTime is the uptime when timing began, MillisecondTime is the time
     * since then, TimeBuff is time banked earlier, and UpdateTime is their sum. All four are longs
     * that start at zero as fields.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    ProgressBar pBar;
    /**
     * Created in onCreate on the main thread, so the runnable it posts updates the timer label on
     * that thread.
     */
    Handler handler;
    /**
     * strateDate is taken when the screen opens and enddate when the pause dialog opens; together
     * they bound the pause report.
     */
    String strateDate, enddate;
    /**
     * Issue category picked in the report dialog; it stays "" if the user submits without picking
     * one.
     */
    String type;
    /**
     * Starts empty and is replaced by the server's list in getQuestions. Until then any handler
     * that indexes it with count throws, and the try blocks around those calls catch it.
     */
    ArrayList<QuestionResponse.Question> questiondata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The action bar shows the topic name and no Up arrow; CommonContent.Topic_Name is read as
        // it stands when the screen opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ActionBar myActionBar = getSupportActionBar();
        myActionBar.setDisplayHomeAsUpEnabled(false);
        myActionBar.setTitle(CommonContent.Topic_Name);


        questionreport = findViewById(R.id.quemark);
        questionid = findViewById(R.id.questionid);
        queimage = findViewById(R.id.queimage);
        op1image = findViewById(R.id.op1image);
        op2image = findViewById(R.id.op2image);
        op3image = findViewById(R.id.op3image);
        op4image = findViewById(R.id.op4image);
        op5image = findViewById(R.id.op5image);
        solutionimage = findViewById(R.id.solutionimage);
        questionnumber = findViewById(R.id.txtQuestion);

        handler = new Handler();

        next = findViewById(R.id.btn_next);
        skip = findViewById(R.id.btn_skip);
        submit = findViewById(R.id.btn_submit);
        end = findViewById(R.id.btnend);
        question = findViewById(R.id.qquestion);
        qsolutionlay = findViewById(R.id.qsolutionlay);
        questionfulllay = findViewById(R.id.questiofulllay);
        mainlayout = findViewById(R.id.mainlayout);
        bookmark = findViewById(R.id.bookmark);
        pause = findViewById(R.id.pause);
        // Hidden so the user does not see half-drawn content; timer() shows it about 2 s after a
        // question is filled in.
        questionfulllay.setVisibility(View.INVISIBLE);


        ob1 = findViewById(R.id.qop1);
        ob2 = findViewById(R.id.qop2);
        ob3 = findViewById(R.id.qop3);
        ob4 = findViewById(R.id.qop4);
        ob5 = findViewById(R.id.qop5);

        timer = findViewById(R.id.txt_timer);
        sol = findViewById(R.id.qsolution);

        ans_1 = findViewById(R.id.qob1lay);
        ans_2 = findViewById(R.id.qob2lay);
        ans_3 = findViewById(R.id.qob3lay);
        ans_4 = findViewById(R.id.qob4lay);
        ans_5 = findViewById(R.id.qob5lay);

        // Long clicks on the option views are turned off, so a long press does not start text
        // selection inside them.
        ob1.setLongClickable(false);
        ob2.setLongClickable(false);
        ob3.setLongClickable(false);
        ob4.setLongClickable(false);
        ob5.setLongClickable(false);

        // JavaScript has to be on in every math view because the MathJax configuration passed in
        // setwebviewseting is itself script.
        question.getSettings().setJavaScriptEnabled(true);
        ob1.getSettings().setJavaScriptEnabled(true);
        ob2.getSettings().setJavaScriptEnabled(true);
        ob3.getSettings().setJavaScriptEnabled(true);
        ob4.getSettings().setJavaScriptEnabled(true);
        ob5.getSettings().setJavaScriptEnabled(true);
        sol.getSettings().setJavaScriptEnabled(true);

        setwebviewseting(sol);
        setwebviewseting(question);
        setwebviewseting(ob1);
        setwebviewseting(ob2);
        setwebviewseting(ob3);
        setwebviewseting(ob4);
        setwebviewseting(ob5);

        /*get Date and Time*/
        Date now = Calendar.getInstance().getTime();
        // The pattern uses the device's default locale and time zone and yields a 19-character
        // timestamp, later sent as the start time of the pause report.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        strateDate = df.format(now);

        mContext = this;

        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();

        // Without extras, count keeps whatever the static field held before. A present bundle
        // without the "count" key gives 0 from getInt. Either way, a successful question load sets
        // count back to 0.
        if (extras != null) {
            // get data via the key
             count = extras.getInt("count");
        }

        // Opens a report dialog for the question on screen. The dialog has four category boxes, a
        // free-text box and Cancel and Submit buttons.
        questionreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(QuestionActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.reportissue, viewGroup, false);

                builder.setView(dialogView);

                // Cleared on every opening so that a category picked in an earlier dialog is not
                // sent again.
                type = "";

                final AlertDialog alertDialog = builder.create();
                Button cancel = dialogView.findViewById(R.id.cancel);
                Button submitbtn = dialogView.findViewById(R.id.submit);
                final TextView questiounclear = dialogView.findViewById(R.id.queunclear);
                final TextView wrongans = dialogView.findViewById(R.id.wrongans);
                final TextView wrongque = dialogView.findViewById(R.id.wrongque);
                final TextView unclearimage = dialogView.findViewById(R.id.unclear);
                final EditText feedback = dialogView.findViewById(R.id.feedback);

                // The four category handlers each set type to their label and paint only their own
                // box as selected, so exactly one box is highlighted after any pick.
                questiounclear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = "Question Unclear";
                        questiounclear.setBackgroundResource(R.drawable.bulebox);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });

                wrongans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = "Wrong answer";
                        questiounclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.bulebox);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });

                wrongque.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = "Wrong Question";
                        questiounclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.bulebox);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });

                unclearimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = "Unclear Image";
                        questiounclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.bulebox);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                submitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user id is parsed from a stored string; if it is empty or not a
                        // number, parseInt throws, the catch prints the trace and no request is
                        // sent.
                        try {
                            Requestbody requestbody = new Requestbody();
                            int UserId = Integer.parseInt(new SharedPreferencesUtility(QuestionActivity.this)
                                    .getString(AppConstants.USER_ID, ""));
                            requestbody.setUser_id(UserId);
                            // count is the question on screen, also while its answer is shown;
                            // only Next moves it on.
                            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());
                            // type may still be "" here when no category was tapped; the feedback
                            // text is trimmed before sending.
                            requestbody.setIssue_type(type);
                            requestbody.setIssue_text(feedback.getText().toString().trim());
                            final Authentication service = Api.getClient().create(Authentication.class);
                            Call<Questionissue> call = service.addquetionissue(requestbody);

                            call.enqueue(new Callback<Questionissue>() {
                                @Override
                                public void onResponse(Call<Questionissue> call, retrofit2.Response<Questionissue> response) {
                                    // Both outcomes of the server status show the server's
                                    // message. A null body or an unsuccessful HTTP code shows
                                    // nothing.
                                    if (response.body() != null && response.isSuccessful()) {
                                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                                            Toast.makeText(QuestionActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(QuestionActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
                        // Dismissed right away, whether or not the request was sent; its reply, if
                        // any, arrives later as a toast.
                        alertDialog.dismiss();


                    }
                });
                alertDialog.show();

            }
        });


        // Pause and bookmark buttons each hand off to a method that sends its own request.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openpausedailogbox();
            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addbookmark();
            }
        });

        // Each option view picks itself on ACTION_UP, so selection happens when the finger lifts.
        // It marks its row bulebox, resets the other rows to button and the other option views to
        // white, and swaps Skip for Submit. Returning false leaves the event to the view itself,
        // so scrolling inside the math view keeps working.
        ob1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    setback(ob1, ans_1);
                    obsleected = 1;
                    skip.setVisibility(View.INVISIBLE);
                    submit.setVisibility(View.VISIBLE);
                    ans_3.setBackgroundResource(R.drawable.button);
                    ans_2.setBackgroundResource(R.drawable.button);
                    ans_4.setBackgroundResource(R.drawable.button);
                    ans_5.setBackgroundResource(R.drawable.button);

                    ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                return false;
            }
        });

        // Same handling as the first option, for option 2; only the order of the visibility and
        // background calls differs.
        ob2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    setback(ob2, ans_2);
                    obsleected = 2;
                    skip.setVisibility(View.INVISIBLE);
                    ans_3.setBackgroundResource(R.drawable.button);
                    ans_1.setBackgroundResource(R.drawable.button);
                    ans_4.setBackgroundResource(R.drawable.button);
                    ans_5.setBackgroundResource(R.drawable.button);
                    ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    submit.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Same handling for option 3.
        ob3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    setback(ob3, ans_3);
                    obsleected = 3;
                    skip.setVisibility(View.INVISIBLE);
                    ans_1.setBackgroundResource(R.drawable.button);
                    ans_2.setBackgroundResource(R.drawable.button);
                    ans_4.setBackgroundResource(R.drawable.button);
                    ans_5.setBackgroundResource(R.drawable.button);
                    ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    submit.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Same handling for option 4.
        ob4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setback(ob4, ans_4);
                    obsleected = 4;
                    skip.setVisibility(View.INVISIBLE);
                    ans_3.setBackgroundResource(R.drawable.button);
                    ans_2.setBackgroundResource(R.drawable.button);
                    ans_1.setBackgroundResource(R.drawable.button);
                    ans_5.setBackgroundResource(R.drawable.button);
                    ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    submit.setVisibility(View.VISIBLE);


                }
                return false;
            }
        });
        // Same handling for option 5.
        ob5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    setback(ob5, ans_5);
                    obsleected = 5;
                    submit.setVisibility(View.VISIBLE);
                    skip.setVisibility(View.INVISIBLE);
                    ans_3.setBackgroundResource(R.drawable.button);
                    ans_2.setBackgroundResource(R.drawable.button);
                    ans_4.setBackgroundResource(R.drawable.button);
                    ans_1.setBackgroundResource(R.drawable.button);
                    ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                }
                return false;
            }
        });

        // Banks the elapsed time and removes the pending runnable before sending, so the stopwatch
        // stops and Seconds and Minutes keep the last tick's values for the time taken in
        // submitdata.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeBuff += MillisecondTime;
                handler.removeCallbacks(runnable);
                submitdata("skip");

            }
        });

        // Next redraws the view for the new count, resets the stopwatch and restarts it, following
        // the same path as the first question in getQuestions.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // count moves on to the next question only here, so bookmark and report keep
                // naming the question whose answer is shown. This check keeps the list from being
                // indexed with count equal to its size. In that case all action buttons are hidden
                // instead.
                count++;
                if (count >= questiondata.size()) {
                    next.setVisibility(View.INVISIBLE);
                    skip.setVisibility(View.INVISIBLE);
                    submit.setVisibility(View.INVISIBLE);
                } else {
                    // The progress bar covers the redraw; timer() shows the question area again
                    // after about 2 s.
                    pBar.setVisibility(View.VISIBLE);
                    questionfulllay.setVisibility(View.INVISIBLE);
                    timer();
                    // Unlocks the options locked by submitdata, shows Skip again and collapses the
                    // solution.
                    setOptionsTouchable(true);
                    // Visibility resets before the data checks: rows 3 and 4 are shown and row 5
                    // is gone, and the checks below change them for this question.
                    ans_3.setVisibility(View.VISIBLE);
                    ans_4.setVisibility(View.VISIBLE);
                    ans_5.setVisibility(View.GONE);
                    qsolutionlay.setVisibility(View.INVISIBLE);
                    // 0x0 layout params collapse the solution area so it takes no space until the
                    // answer is revealed.
                    qsolutionlay.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    question.setText(questiondata.get(count).getQuestions());
                    ob1.setText(questiondata.get(count).getOption1());
                    ob2.setText(questiondata.get(count).getOption2());

                    // An empty or null option 3 removes rows 3 and 4 entirely (GONE). For example,
                    // a true/false question with only two text options shows two rows, unless an
                    // option 3 or 4 image brings its row back further down.
                    if (questiondata.get(count).getOption3() == null ||
                            questiondata.get(count).getOption3().equals("")) {
                        ans_3.setVisibility(View.GONE);
                        ans_4.setVisibility(View.GONE);
                    }
                    ob3.setText(questiondata.get(count).getOption3());
                    ob4.setText(questiondata.get(count).getOption4());
                    // Row 5 shows only when option 5 has text here, or when it has an image
                    // further down; otherwise it stays GONE from the reset above.
                    if (questiondata.get(count).getOption5() != null && !questiondata.get(count).getOption5().equals("")) {
                        ob5.setText(questiondata.get(count).getOption5());
                        ans_5.setVisibility(View.VISIBLE);
                    }

                    sol.setText(questiondata.get(count).getExplanationText());
                    questionnumber.setText(String.valueOf(count + 1));
                    questionid.setText(" : " + questiondata.get(count).getQuestionId());

                    // Back to the plain bookmark icon; only a successful addbookmark turns it red
                    // for the current question.
                    bookmark.setBackgroundResource(R.drawable.bookmarkicon);

                    // Each image follows one pattern. With a path, the view takes full width and
                    // its natural height, and Glide loads the file from the server's storage path.
                    // Without one, the view shrinks to 0x0 and gets a white background.
                    if (questiondata.get(count).getQuestionsImage() != null) {
                        queimage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        queimage.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getQuestionsImage()).into(queimage);
                    } else {
                        queimage.getLayoutParams().width = 0;
                        queimage.getLayoutParams().height = 0;
                        queimage.setBackgroundColor(Color.parseColor("#ffffff"));

                    }
                    if (questiondata.get(count).getOptionImage1() != null) {
                        op1image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        op1image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage1()).into(op1image);
                    } else {
                        op1image.getLayoutParams().width = 0;
                        op1image.getLayoutParams().height = 0;
                        op1image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (questiondata.get(count).getOptionImage2() != null) {
                        op2image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        op2image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage2()).into(op2image);

                    } else {
                        op2image.getLayoutParams().width = 0;
                        op2image.getLayoutParams().height = 0;
                        op2image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // An option 3 image shows row 3 even when option 3 has no text.
                    if (questiondata.get(count).getOptionImage3() != null) {
                        op3image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        op3image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage3()).into(op3image);
                        ans_3.setVisibility(View.VISIBLE);
                    } else {
                        op3image.getLayoutParams().width = 0;
                        op3image.getLayoutParams().height = 0;
                        op3image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // An option 4 image likewise shows row 4 even when option 4 has no text.
                    if (questiondata.get(count).getOptionImage4() != null) {
                        op4image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        op4image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage4()).into(op4image);
                        ans_4.setVisibility(View.VISIBLE);
                    } else {
                        op4image.getLayoutParams().width = 0;
                        op4image.getLayoutParams().height = 0;
                        op4image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (questiondata.get(count).getExplanationImage() != null) {
                        solutionimage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        solutionimage.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getExplanationImage()).into(solutionimage);
                    } else {
                        solutionimage.getLayoutParams().width = 0;
                        solutionimage.getLayoutParams().height = 0;
                        solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // An option 5 image shows row 5 even when option 5 has no text.
                    if (questiondata.get(count).getOptionImage5() != null) {
                        op5image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        op5image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage5()).into(op5image);
                        ans_5.setVisibility(View.VISIBLE);
                    } else {
                        op5image.getLayoutParams().width = 0;
                        op5image.getLayoutParams().height = 0;
                        op5image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    // Clears the selection to 0, resets every row and option colour, and hides
                    // Submit and Next until the user picks or submits.
                    initquestionlay();

                    // Every stopwatch field is zeroed so no time carries over from the previous
                    // question. The label reads "00:00" until the first tick rewrites it as
                    // "0:00".
                    MillisecondTime = 0L;
                    StartTime = 0L;
                    TimeBuff = 0L;
                    UpdateTime = 0L;
                    Seconds = 0;
                    Minutes = 0;
                    MilliSeconds = 0;
                    timer.setText("00:00");
                    // The new StartTime is taken just before posting, so the first tick measures
                    // from this moment.
                    StartTime = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);

                }
            }
        });
        // Submit does the same as Skip: it banks the time and stops the stopwatch. It then sends
        // the chosen option with it.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeBuff += MillisecondTime;
                handler.removeCallbacks(runnable);
                submitdata("submit");
            }
        });
        // End and the back key both open the session summary.
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openenddailogbox();
            }
        });
        // Starts the question load; the view stays covered by the progress bar until it succeeds.
        getQuestions();
    }

    /**
     * Configures MathJax to break long formulas automatically in its CommonHTML, HTML-CSS and SVG
     * output, so they wrap to the view width. Any leftover width can be scrolled with an overlay
     * scrollbar.
     */
    private void setwebviewseting(customMathView webViewobj) {
        webViewobj.config("MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});");
        webViewobj.setHorizontalScrollBarEnabled(true);
        webViewobj.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Builds and shows the pause dialog at once, then fills its figures when the report for this
     * topic comes back. The report covers the time between opening the screen (strateDate) and now
     * (enddate). Continue closes only the dialog; Exit leaves for the topic list.
     */
    private void openpausedailogbox() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(QuestionActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pausereport, viewGroup, false);

        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        Button btn_Continue = dialogView.findViewById(R.id.btn_Continue);
        Button btn_exit = dialogView.findViewById(R.id.Exit);
        final TextView practiced = dialogView.findViewById(R.id.practiced);
        final TextView time = dialogView.findViewById(R.id.time);
        final TextView correct = dialogView.findViewById(R.id.correctans);
        final TextView wrong = dialogView.findViewById(R.id.wrongans);
        final TextView accuancy = dialogView.findViewById(R.id.accurancy);
        final TextView skipped = dialogView.findViewById(R.id.skip);
        final TextView chapter = dialogView.findViewById(R.id.chapter);
        chapter.setText(CommonContent.Topic_Name);

        /*get Date and Time*/
        Date now = Calendar.getInstance().getTime();
        // Taken fresh on every opening, so each pause report ends at the moment the dialog was
        // opened.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        enddate = df.format(now);

        // A user id that fails to parse, or any other exception while building the call, skips the
        // request; the dialog still shows with its layout defaults.
        try {
            String UserId = new SharedPreferencesUtility(QuestionActivity.this)
                    .getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();
            requestbody.setUser_id(Integer.parseInt(UserId));
            requestbody.setTopic_id(CommonContent.TopicId);
            requestbody.setStart_time(strateDate);
            requestbody.setEnd_time(enddate);
            final Authentication service = Api.getClient().create(Authentication.class);
            Call<ChapterreportResponse> call = service.getpausereport(requestbody);

            call.enqueue(new Callback<ChapterreportResponse>() {
                @Override
                public void onResponse(Call<ChapterreportResponse> call, retrofit2.Response<ChapterreportResponse> response) {
                    // The reply hides the progress bar in every case; only a status of "true",
                    // matched in any letter case, fills the fields.
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")) {
                        practiced.setText(String.valueOf(response.body().getTotalQuestionPracticed()));
                        time.setText(String.valueOf(response.body().getTimeTakenInMinute()));
                        // Accuracy comes as a number and gets a "%" suffix; the other figures are
                        // shown as plain numbers.
                        accuancy.setText(response.body().getAccuracy() + "%");
                        correct.setText(String.valueOf(response.body().getCorrectAnswerQuestionCount()));
                        wrong.setText(String.valueOf(response.body().getWrongAnswerQuestionCount()));
                        skipped.setText(String.valueOf(response.body().getSkipedQuestionsCount()));

                    }
                }

                @Override
                public void onFailure(Call<ChapterreportResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ChapertwiseResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Exit closes this screen and opens the topic list. finish() only schedules the close, so
        // the startActivity after it still runs from this activity.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(QuestionActivity.this, TopicActivity.class);
                finish();
                startActivity(i);

            }
        });
        alertDialog.show();

    }

    /**
     * Builds and shows the end-of-session dialog, then fills it with the server's summary for the
     * whole topic; unlike the pause report, this request has no time range. It opens from the End
     * button and from the back key.
     */
    private void openenddailogbox() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(QuestionActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.endreport, viewGroup, false);

        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        Button btn_Continue = dialogView.findViewById(R.id.btn_Continue);
        Button btn_exit = dialogView.findViewById(R.id.Exit);
        TextView complete = dialogView.findViewById(R.id.complete);
        TextView que = dialogView.findViewById(R.id.question);
        TextView correct = dialogView.findViewById(R.id.correctans);
        TextView wrong = dialogView.findViewById(R.id.wrongans);
        TextView skiped = dialogView.findViewById(R.id.skipque);
        TextView time = dialogView.findViewById(R.id.timetaken);
        TextView acurancy = dialogView.findViewById(R.id.accurancy);
        TextView speed = dialogView.findViewById(R.id.speed);

        // Parsing the stored user id can throw; the catch then leaves the dialog with its layout
        // defaults.
        try {
            Requestbody requestbody = new Requestbody();
            int UserId = Integer.parseInt(new SharedPreferencesUtility(QuestionActivity.this)
                    .getString(AppConstants.USER_ID, ""));
            requestbody.setUser_id(UserId);
            requestbody.setTopic_id(CommonContent.TopicId);
            final Authentication service = Api.getClient().create(Authentication.class);
            Call<reportResponse> call = service.getsummry(requestbody);

            call.enqueue(new Callback<reportResponse>() {
                @Override
                public void onResponse(Call<reportResponse> call, retrofit2.Response<reportResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            complete.setText(response.body().getCompleted() + "%");
                            // Question counts get a " Qs" suffix, time a "min" suffix and
                            // percentages a "%" suffix.
                            que.setText(response.body().getTotalQuestionPracticed() + " Qs");
                            correct.setText(String.valueOf(response.body().getCorrectAnswerQuestionCount()));
                            wrong.setText(String.valueOf(response.body().getWrongAnswerQuestionCount()));
                            skiped.setText(response.body().getSkipedQuestionsCount() + " Qs");
                            time.setText(response.body().getTimeTakenInMinute()+"min");
                            acurancy.setText(response.body().getAccuracy() + "%");

                            // Speed is capped for display. For example, 236 shows "200+ Q/hr",
                            // while exactly 200 is not above the cap and shows "200 Q/hr".
                            if (response.body().getSpeedPerHours().intValue() > 200) {
                                speed.setText("200+ Q/hr");
                            } else {
                                speed.setText(response.body().getSpeedPerHours() + " Q/hr");
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<reportResponse> call, Throwable t) {
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Same exit path as in the pause dialog: close this screen, then open the topic list.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(QuestionActivity.this, TopicActivity.class);
                finish();
                startActivity(i);

            }
        });
        alertDialog.show();

    }

    /**
     * Bookmarks the question at count, the one on screen even after its answer is revealed.
     * Success turns the icon red and toasts the server's message. A refusal toasts the message and
     * leaves the icon as it is.
     */
    private void addbookmark() {
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();
            // A bad stored user id or an empty question list throws here; the catch hides the
            // progress bar again.
            int UserId = Integer.parseInt(new SharedPreferencesUtility(QuestionActivity.this)
                    .getString(AppConstants.USER_ID, ""));
            requestbody.setUser_id(UserId);
            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());

            final Authentication service = Api.getClient().create(Authentication.class);
            Call<QuestionBookmarkResponse> call = service.addquestionbookmark(requestbody);

            call.enqueue(new Callback<QuestionBookmarkResponse>() {
                @Override
                public void onResponse(Call<QuestionBookmarkResponse> call, retrofit2.Response<QuestionBookmarkResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            bookmark.setBackgroundResource(R.drawable.bookmarkred);
                            Toast.makeText(QuestionActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(QuestionActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Resets the answer state for a fresh question: no choice, Submit and Next hidden, and every
     * row and option view back to neutral. It does not touch Skip, which setOptionsTouchable(true)
     * shows.
     */
    void initquestionlay() {
        obsleected = 0;
        submit.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);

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
    /**
     * Sends the answer or skip for the current question. A check of "skip" omits the option; any
     * other value sends "option" plus obsleected. On success the choice is marked red, the correct
     * answer green, the options are locked and the solution is shown; Next then advances count.
     */
    private void submitdata(final String check) {
        // The progress bar stays up until the reply or failure callback runs.
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();
            int UserId = Integer.parseInt(new SharedPreferencesUtility(QuestionActivity.this)
                    .getString(AppConstants.USER_ID, ""));
            requestbody.setUser_id(UserId);
            // count still points at the answered question here; only Next moves it on.
            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());
            // Time taken is sent in whole seconds from the last tick. For example, Minutes 2 and
            // Seconds 5 give 5 + 2 * 60 = 125; the milliseconds are dropped.
            requestbody.setTime_taken(Seconds + (Minutes * 60));
            // A skip sends no option field; a submit sends the option name built from the pick,
            // such as "option3" when obsleected is 3.
            if (!check.equals("skip")) {
                requestbody.setOption("option" + obsleected);

            }

            final Authentication service = Api.getClient().create(Authentication.class);
            Call<SubmitQuestionResponse> call = service.submitdata(requestbody);

            call.enqueue(new Callback<SubmitQuestionResponse>() {
                @Override
                public void onResponse(Call<SubmitQuestionResponse> call, retrofit2.Response<SubmitQuestionResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            // The chosen row is painted red first, and the correct row is painted
                            // green after it, so a correct pick ends up green. For example,
                            // choosing 2 when the answer is "option2" paints row 2 red, then
                            // green. Skip is hidden once an option is chosen, so on a skip
                            // obsleected is still 0 and no row turns red.
                            if (obsleected == 1) {
                                setred(ob1, ans_1);
                            }
                            if (obsleected == 2) {
                                setred(ob2, ans_2);
                            }
                            if (obsleected == 3) {
                                setred(ob3, ans_3);
                            }
                            if (obsleected == 4) {
                                setred(ob4, ans_4);
                            }
                            if (obsleected == 5) {
                                setred(ob5, ans_5);
                            }
                            // The correct answer is compared with the exact strings "option1" to
                            // "option5"; any other value leaves every row without green.
                            if (response.body().getData().getQuestion().getAnswer().equals("option1")) {
                                setgreen(ob1, ans_1);
                            }
                            if (response.body().getData().getQuestion().getAnswer().equals("option2")) {
                                setgreen(ob2, ans_2);
                            }
                            if (response.body().getData().getQuestion().getAnswer().equals("option3")) {
                                setgreen(ob3, ans_3);
                            }
                            if (response.body().getData().getQuestion().getAnswer().equals("option4")) {
                                setgreen(ob4, ans_4);
                            }
                            if (response.body().getData().getQuestion().getAnswer().equals("option5")) {
                                setgreen(ob5, ans_5);
                            }


                            // On the last question Next stays hidden, so only pause and end
                            // remain. For example, with 10 questions and count 9, 9 + 1 >= 10
                            // hides all three buttons.
                            if (count + 1 >= questiondata.size()) {

                                next.setVisibility(View.INVISIBLE);
                                skip.setVisibility(View.INVISIBLE);
                                submit.setVisibility(View.INVISIBLE);

                            } else {
                                next.setVisibility(View.VISIBLE);
                                skip.setVisibility(View.INVISIBLE);
                                submit.setVisibility(View.INVISIBLE);
                            }
                            // The options stay locked while the answer and solution are shown, on
                            // the last question too. Next unlocks them again through
                            // setOptionsTouchable(true).
                            setOptionsTouchable(false);
                            // Wrap_content params replace the 0x0 ones set while hidden, so the
                            // solution text and image take their natural size.
                            qsolutionlay.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            qsolutionlay.setLayoutParams(lp);
                        }
                    }
                }

                // On failure the question stays unanswered and unlocked, but the stopwatch has
                // already been stopped by Skip or Submit.
                @Override
                public void onFailure(Call<SubmitQuestionResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Locks or unlocks both ways of choosing: row clicks through clickable, and option touches
     * through enabled, since a disabled view does not pass touches to its touch listener.
     * Unlocking also shows Skip and collapses the solution. Locking leaves the button and solution
     * state to the caller.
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
        if (touchable) {
            skip.setVisibility(View.VISIBLE);
            qsolutionlay.setVisibility(View.INVISIBLE);
            qsolutionlay.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Marks a row as the current pick with the bulebox drawable.
     */
    private void setback(customMathView option, RelativeLayout answerLayout) {
        answerLayout.setBackgroundResource(R.drawable.bulebox);
    }

    /**
     * Marks a row as a wrong pick with the redbox drawable.
     */
    private void setred(customMathView option, RelativeLayout answerLayout) {
        answerLayout.setBackgroundResource(R.drawable.redbox);
    }

    /**
     * Marks a row as the correct answer with the greenbox drawable.
     */
    private void setgreen(customMathView option, RelativeLayout answerLayout) {
        answerLayout.setBackgroundResource(R.drawable.greenbox);
    }

    /**
     * Stopwatch for the current question. It re-posts itself with zero delay, so it runs on every
     * pass of the main loop until handler.removeCallbacks stops it in Skip, Submit or onDestroy.
     * Example: an UpdateTime of 125430 ms gives Seconds 125, then Minutes 2, Seconds 5 and
     * MilliSeconds 430, and the label reads "2:05".
     */
    public Runnable runnable = new Runnable() {

        public void run() {

            // Uptime is used rather than wall-clock time, so changing the device clock does not
            // disturb the stopwatch.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            // Adds time banked before the last StartTime. Next and the first load both zero
            // TimeBuff, so per question this is just the elapsed time.
            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            // Minutes are taken from the total seconds before Seconds is reduced to its remainder;
            // reversing these two lines would always give 0 minutes.
            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            // The millisecond part is computed but not shown on the label.
            MilliSeconds = (int) (UpdateTime % 1000);
            // Minutes are unpadded and seconds are padded to two digits, so 65 s reads "1:05" and
            // 3725 s reads "62:05".
            timer.setText("" + Minutes + ":"
                    + String.format("%02d", Seconds));

            // Zero delay queues the next tick straight after the current message, so the label
            // refreshes as often as the main loop allows.
            handler.postDelayed(this, 0);
        }

    };

    /**
     * Loads the topic's questions and, on a non-empty list, draws question one exactly as Next
     * draws the others. It starts the stopwatch and schedules the reveal through timer(). An empty
     * list shows a "Data not found" toast.
     */
    void getQuestions() {
        pBar.setVisibility(View.VISIBLE);
        try {
            String UserId = new SharedPreferencesUtility(QuestionActivity.this)
                    .getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();
            requestbody.setUser_id(Integer.parseInt(UserId));
            requestbody.setTopic_id(CommonContent.TopicId);
            final Authentication service = Api.getClient().create(Authentication.class);
            Call<QuestionResponse> call = service.getQuestionSetsResponse(requestbody);

            call.enqueue(new Callback<QuestionResponse>() {
                @Override
                public void onResponse(Call<QuestionResponse> call, retrofit2.Response<QuestionResponse> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            // The whole list is replaced, so every later use of count indexes this
                            // server list.
                            questiondata = (ArrayList<QuestionResponse.Question>) response.body().getData().getQuestions();
                            if (questiondata.size() > 0) {
                                timer();
                                // Reset to 0 here whatever the intent passed in, so a session
                                // always starts at the first question.
                                count = 0;
                                question.setText(questiondata.get(count).getQuestions());
                                ob1.setText(questiondata.get(count).getOption1());
                                ob2.setText(questiondata.get(count).getOption2());
                                if (questiondata.get(count).getOption3() == null ||
                                        questiondata.get(count).getOption3().equals("")) {
                                    // INVISIBLE keeps the space of options 3 and 4, unlike the
                                    // GONE used when moving to the next question. An image for
                                    // option 3 or 4 shows its row again below.
                                    ans_3.setVisibility(View.INVISIBLE);
                                    ans_4.setVisibility(View.INVISIBLE);
                                }
                                ob3.setText(questiondata.get(count).getOption3());
                                ob4.setText(questiondata.get(count).getOption4());
                                sol.setText(questiondata.get(count).getExplanationText());

                                if (questiondata.get(count).getOption5() != null && !questiondata.get(count).getOption5().equals("")) {
                                    ob5.setText(questiondata.get(count).getOption5());
                                    ans_5.setVisibility(View.VISIBLE);
                                }
                                questionid.setText(" : " + questiondata.get(count).getQuestionId());
                                // Starts the stopwatch for the first question; the fields still
                                // hold their zero defaults.
                                StartTime = SystemClock.uptimeMillis();
                                handler.postDelayed(runnable, 0);

                                // The number shown is one-based: count 0 shows "1".
                                questionnumber.setText(String.valueOf(count + 1));
                                if (questiondata.get(count).getQuestionsImage() != null) {
                                    queimage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    queimage.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getQuestionsImage()).into(queimage);
                                } else {
                                    queimage.getLayoutParams().width = 0;
                                    queimage.getLayoutParams().height = 0;
                                    queimage.setBackgroundColor(Color.parseColor("#ffffff"));

                                }

                                if (questiondata.get(count).getOptionImage1() != null) {
                                    op1image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    op1image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage1()).into(op1image);
                                } else {
                                    op1image.getLayoutParams().width = 0;
                                    op1image.getLayoutParams().height = 0;
                                    op1image.setBackgroundColor(Color.parseColor("#ffffff"));
                                }

                                if (questiondata.get(count).getOptionImage2() != null) {
                                    op2image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    op2image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage2()).into(op2image);
                                } else {

                                    op2image.getLayoutParams().width = 0;
                                    op2image.getLayoutParams().height = 0;
                                    op2image.setBackgroundColor(Color.parseColor("#ffffff"));
                                }

                                // As in Next, an option image shows its row even when the option
                                // text is empty.
                                if (questiondata.get(count).getOptionImage3() != null) {
                                    op3image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    op3image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage3()).into(op3image);
                                    ans_3.setVisibility(View.VISIBLE);
                                } else {
                                    op3image.getLayoutParams().width = 0;
                                    op3image.getLayoutParams().height = 0;
                                    op3image.setBackgroundColor(Color.parseColor("#ffffff"));
                                }

                                if (questiondata.get(count).getOptionImage4() != null) {
                                    op4image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    op4image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage4()).into(op4image);
                                    ans_4.setVisibility(View.VISIBLE);
                                } else {
                                    op4image.getLayoutParams().width = 0;
                                    op4image.getLayoutParams().height = 0;
                                    op4image.setBackgroundColor(Color.parseColor("#ffffff"));
                                }
                                if (questiondata.get(count).getExplanationImage() != null) {
                                    solutionimage.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    solutionimage.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getExplanationImage()).into(solutionimage);
                                } else {
                                    solutionimage.getLayoutParams().width = 0;
                                    solutionimage.getLayoutParams().height = 0;
                                    solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));
                                }

                                if (questiondata.get(count).getOptionImage5() != null) {
                                    op5image.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    op5image.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    Glide.with(mContext).load("http://media-host.example/storage/app/" + questiondata.get(count).getOptionImage5()).into(op5image);
                                    ans_5.setVisibility(View.VISIBLE);
                                } else {
                                    op5image.getLayoutParams().width = 0;
                                    op5image.getLayoutParams().height = 0;
                                    op5image.setBackgroundColor(Color.parseColor("#ffffff"));
                                }


                                if (count >= questiondata.size()) {
                                    next.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                Toast.makeText(QuestionActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuestionResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            pBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the home item by closing the screen; onCreate hides the Up arrow itself.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running stopwatch would keep re-posting itself after the screen is gone.
        handler.removeCallbacks(runnable);
    }


    /**
     * Handles clicks on the five option rows, matched by view id. Each case does what the touch
     * listener of the same option does: mark its row, clear the others, store the option number
     * and swap Skip for Submit. setOptionsTouchable(false) makes the rows unclickable, so no case
     * runs while an answer is shown.
     */
    public void buttonOnClick(View v) {
        switch (v.getId()) {
            case R.id.qob1lay:
                setback(ob1, ans_1);
                obsleected = 1;
                submit.setVisibility(View.VISIBLE);
                skip.setVisibility(View.INVISIBLE);
                ans_3.setBackgroundResource(R.drawable.button);
                ans_2.setBackgroundResource(R.drawable.button);
                ans_4.setBackgroundResource(R.drawable.button);
                ans_5.setBackgroundResource(R.drawable.button);
                ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
            case R.id.qob2lay:
                setback(ob2, ans_2);
                obsleected = 2;
                skip.setVisibility(View.INVISIBLE);
                ans_1.setBackgroundResource(R.drawable.button);
                ans_3.setBackgroundResource(R.drawable.button);
                ans_4.setBackgroundResource(R.drawable.button);
                ans_5.setBackgroundResource(R.drawable.button);
                ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                submit.setVisibility(View.VISIBLE);
                break;
            case R.id.qob3lay:
                setback(ob3, ans_3);
                obsleected = 3;
                skip.setVisibility(View.INVISIBLE);
                ans_1.setBackgroundResource(R.drawable.button);
                ans_2.setBackgroundResource(R.drawable.button);
                ans_4.setBackgroundResource(R.drawable.button);
                ans_5.setBackgroundResource(R.drawable.button);
                ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                submit.setVisibility(View.VISIBLE);
                break;
            case R.id.qob4lay:
                setback(ob4, ans_4);
                obsleected = 4;
                skip.setVisibility(View.INVISIBLE);
                ans_1.setBackgroundResource(R.drawable.button);
                ans_2.setBackgroundResource(R.drawable.button);
                ans_3.setBackgroundResource(R.drawable.button);
                ans_5.setBackgroundResource(R.drawable.button);
                ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob5.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                submit.setVisibility(View.VISIBLE);
                break;
            case R.id.qob5lay:
                setback(ob5, ans_5);
                obsleected = 5;
                submit.setVisibility(View.VISIBLE);
                skip.setVisibility(View.INVISIBLE);
                ans_3.setBackgroundResource(R.drawable.button);
                ans_2.setBackgroundResource(R.drawable.button);
                ans_4.setBackgroundResource(R.drawable.button);
                ans_1.setBackgroundResource(R.drawable.button);
                ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }

    }

    /**
     * Back does not leave directly; it opens the summary, whose Exit button closes the screen.
     */
    @Override
    public void onBackPressed() {
        openenddailogbox();
    }

    /**
     * Counts down 2 s with an empty one-second tick, then hides the progress bar and shows the
     * question area. Each call starts a new, separate timer, so the question appears about 2 s
     * after its content was set.
     */
    void timer() {
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                pBar.setVisibility(View.GONE);
                questionfulllay.setVisibility(View.VISIBLE);
            }
        }.

                start();
    }
}
