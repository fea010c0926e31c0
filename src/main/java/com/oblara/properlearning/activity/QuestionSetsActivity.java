/*
 * Runs a timed multiple-choice quiz. It fetches the questions for one chapter and level, then
 * shows one question at a time with up to five options and optional images in math-rendering
 * views. The correct answer is revealed once the learner submits or skips. getQuestions fills the
 * screen for the first question and the Next handler does so for each later one; both start the
 * stopwatch runnable. A tap on an option row or view sets obsleected, Submit or Skip stops the
 * stopwatch and calls submitdata, and Next advances count. The shared index count also names the
 * question for the bookmark and report requests.
 */
package com.oblara.properlearning.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.QuestionsetAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.QuestionBookmarkResponse;
import com.oblara.properlearning.responsePojos.Questionissue;
import com.oblara.properlearning.responsePojos.questionsetresponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.oblara.properlearning.view.customMathView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one question set. The answer flow runs through the listeners built in onCreate, plus
 * buttonOnClick for the option rows; the ItemClickListener callback it implements has an empty
 * body here.
 */
public class QuestionSetsActivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView recyChapter;
    Context mContext;
    ItemClickListener clickListener;
    /**
     * Selected option, 1 to 5, or 0 when nothing is chosen. It is set by the option listeners and
     * buttonOnClick, reset by initquestionlay, and read by submitdata to decide which row turns
     * red.
     */
    int obsleected;
    /**
     * Option rows, one per option. Their background drawable shows the state: button when idle,
     * bulebox for the current choice, and redbox or greenbox after submitdata.
     */
    RelativeLayout ans_1, ans_2, ans_3, ans_4, ans_5;
    /**
     * Views exposing WebView settings that show the question, options 1 to 5 and the explanation;
     * their content is set with setText from the current question.
     */
    customMathView ob1, ob2, ob3, ob4, ob5, question, sol;
    RelativeLayout qsolutionlay;
    QuestionsetAdapter adapter;
    ProgressBar pBar;
    Button next, skip, submit;
    /**
     * Sent unchanged in the question request; read from the launching intent under the keys
     * "chapterid" and "type".
     */
    int chapterid, level;
    /**
     * Questions of the set in the order the server returns them. It is empty until getQuestions
     * replaces it with the response list, and it is indexed by count everywhere else.
     */
    ArrayList<questionsetresponse.Question> questiondata = new ArrayList<>();
    /**
     * Created in onCreate without a looper argument, so it posts to the main thread's looper and
     * the stopwatch runnable may update the timer view directly.
     */
    Handler handler;
    /**
     * Index of the question on screen. Being static, it belongs to the class rather than to one
     * screen. getQuestions sets it to 0 when a non-empty list arrives, and only the Next handler
     * moves it forward.
     */
    static int count;
    /**
     * Stopwatch state in milliseconds: StartTime is the uptime when the current run began,
     * MillisecondTime is that run's length, TimeBuff is what Skip or Submit added when stopping,
     * and UpdateTime is the total shown. All four start at 0, as long fields default to zero.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    TextView timer, questionnumber;
    /**
     * Parts of UpdateTime written by the runnable; only Minutes and Seconds reach the timer text.
     */
    int Seconds, Minutes, MilliSeconds;
    LinearLayout questionfulllay;
    RelativeLayout mainlayout;
    /**
     * Image views for the question, the five options and the explanation. Each is shown at full
     * width when its path is non-null and shrunk to 0 by 0 otherwise. bookmark and pause act as
     * icon buttons.
     */
    ImageView queimage, op1image, op2image, op3image, op4image, op5image, solutionimage, bookmark, pause;
    /**
     * Issue category chosen in the report dialog. It is reset to an empty string each time the
     * dialog opens and sent as is, so a report submitted without a pick carries an empty type.
     */
    String type;
    ImageView questionreport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_sets);
        // getSupportActionBar is used without a null check, so the activity's theme has to provide
        // an action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Question Sets Activity");
        mContext = this;
        clickListener = this;
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        // Extras are optional. Without them, or when a key is missing, chapterid and level keep 0
        // and the request goes out with those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chapterid = bundle.getInt("chapterid");
            level = bundle.getInt("type");
        }
        questionreport = findViewById(R.id.quemark);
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
        question = findViewById(R.id.qquestion);
        qsolutionlay = findViewById(R.id.qsolutionlay);
        questionfulllay = findViewById(R.id.questiofulllay);
        mainlayout = findViewById(R.id.mainlayout);
        bookmark = findViewById(R.id.bookmark);
        pause = findViewById(R.id.pause);
        // The question area stays hidden while the first question loads. timer() makes it visible
        // and hides pBar two seconds after a non-empty response arrives.
        questionfulllay.setVisibility(View.INVISIBLE);
        ans_1 = findViewById(R.id.qob1lay);
        ans_2 = findViewById(R.id.qob2lay);
        ans_3 = findViewById(R.id.qob3lay);
        ans_4 = findViewById(R.id.qob4lay);
        ans_5 = findViewById(R.id.qob5lay);
        ob1 = findViewById(R.id.qop1);
        ob2 = findViewById(R.id.qop2);
        ob3 = findViewById(R.id.qop3);
        ob4 = findViewById(R.id.qop4);
        ob5 = findViewById(R.id.qop5);
        sol = findViewById(R.id.qsolution);
        timer = findViewById(R.id.txt_timer);
        // A long press on an option view no longer counts as a long click, while the touch
        // listeners below still receive the gesture.
        ob1.setLongClickable(false);
        ob2.setLongClickable(false);
        ob3.setLongClickable(false);
        ob4.setLongClickable(false);
        ob5.setLongClickable(false);
        // JavaScript is turned on for every math view before setwebviewseting runs; the MathJax
        // configuration it applies is JavaScript and needs this to take effect.
        question.getSettings().setJavaScriptEnabled(true);
        ob1.getSettings().setJavaScriptEnabled(true);
        ob2.getSettings().setJavaScriptEnabled(true);
        ob3.getSettings().setJavaScriptEnabled(true);
        ob4.getSettings().setJavaScriptEnabled(true);
        ob5.getSettings().setJavaScriptEnabled(true);
        sol.getSettings().setJavaScriptEnabled(true);
        // Gives each math view the same MathJax line-break configuration and scrollbar style.
        setwebviewseting(sol);
        setwebviewseting(question);
        setwebviewseting(ob1);
        setwebviewseting(ob2);
        setwebviewseting(ob3);
        setwebviewseting(ob4);
        setwebviewseting(ob5);
        // A fresh report dialog and fresh listeners are built on every tap, so the highlighted
        // category and the feedback text never carry over from an earlier report. The shared type
        // field is the exception, and it is reset just below.
        questionreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(QuestionSetsActivity.this);
                ViewGroup viewGroup=findViewById(android.R.id.content);
                // Inflated against the content view so its root layout params resolve, but with
                // attachToRoot false, because the builder's setView is what places it in the
                // dialog.
                View dialogView=LayoutInflater.from(view.getContext()).inflate(R.layout.reportissue,viewGroup,false);
                builder.setView(dialogView);
                type="";
                // Created before the listeners are attached, so the cancel and submit handlers can
                // capture it and dismiss it.
                final AlertDialog alertDialog = builder.create();
                Button btn_cancel=dialogView.findViewById(R.id.cancel);
                Button btn_submit=dialogView.findViewById(R.id.submit);
                TextView questiounclear=dialogView.findViewById(R.id.queunclear);
                TextView wrongans=dialogView.findViewById(R.id.wrongans);
                TextView wrongque=dialogView.findViewById(R.id.wrongque);
                TextView unclearimage=dialogView.findViewById(R.id.unclear);
                EditText feedback = dialogView.findViewById(R.id.feedback);
                // The four category views act as a single choice. Each click stores its label in
                // type, gives itself the bulebox background and resets the other three to button;
                // tapping the same one again just repeats that state.
                questiounclear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="Question Unclear";
                        questiounclear.setBackgroundResource(R.drawable.bulebox);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });
                wrongans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="Wrong answer";
                        questiounclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.bulebox);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });
                wrongque.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="Wrong Question";
                        questiounclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.bulebox);
                        unclearimage.setBackgroundResource(R.drawable.button);
                    }
                });
                unclearimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="Unclear Image";
                        questiounclear.setBackgroundResource(R.drawable.button);
                        wrongans.setBackgroundResource(R.drawable.button);
                        wrongque.setBackgroundResource(R.drawable.button);
                        unclearimage.setBackgroundResource(R.drawable.bulebox);
                    }
                });
                // Closes without sending; type keeps its last value until the next dialog opens
                // and resets it.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // Builds the report from the stored user id, the current question's id, the chosen
                // category and the trimmed feedback. It sends the report and closes the dialog at
                // once, without waiting for the reply.
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            Requestbody requestbody=new Requestbody();
                            // The user id is stored as a string and parsed here. If the lookup
                            // returns the empty default, parseInt throws NumberFormatException,
                            // the catch block takes it, and no request is sent.
                            requestbody.setUser_id(Integer.parseInt(new SharedPreferencesUtility(QuestionSetsActivity.this).getString(AppConstants.USER_ID,"")));
                            // count names the question on screen, since it moves only when Next is
                            // tapped. With no questions loaded, get throws and the catch block
                            // handles it the same way.
                            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());
                            requestbody.setIssue_type(type);
                            requestbody.setIssue_text(feedback.getText().toString().trim());
                            // enqueue returns at once. On Android, Retrofit runs the callbacks on
                            // the main thread, so they may show toasts directly.
                            Api.getClient().create(Authentication.class)
                                    .addquetionissue(requestbody)
                                    .enqueue(new retrofit2.Callback<Questionissue>() {
                                        @Override
                                        public void onResponse(Call<Questionissue> call, Response<Questionissue> response) {
                                            // Only a successful call with a parsed body gets a
                                            // toast, and it carries the server message in both
                                            // branches. An HTTP error or an empty body shows
                                            // nothing.
                                            if (response.body()!= null && response.isSuccessful()) {
                                                if (response.body().getStatus().equalsIgnoreCase("true")) {
                                                    Toast.makeText(QuestionSetsActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(QuestionSetsActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<Questionissue> call, Throwable t) {
                                            // Network failures and unreadable replies are only
                                            // logged, under the tag ConceptResponse that the other
                                            // requests here also use.
                                            Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                                        }
                                    });
                        }catch (Exception e){
                            // Any exception while building or sending the request, such as the
                            // parse failure above, is printed.
                            e.printStackTrace();
                        }
                        // Follows the try block, so the dialog closes whether or not the request
                        // went out.
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
        // Pause only shows the dialog. It does not remove the stopwatch callbacks, so the timer
        // keeps counting while the dialog is open.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openpausedailogbox();
            }
        });
        // Each tap sends a new bookmark request for the question at count.
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addbookmark();
            }
        });
        // Touch listeners on the option views mirror the row cases in buttonOnClick, so a tap on
        // the rendered option text selects that option just like a tap on its row.
        ob1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Selection fires on ACTION_UP and the listener returns false, so the view still
                // gets the whole gesture for scrolling. Android does not call this listener while
                // setOptionsTouchable(false) has the view disabled, which is what locks the answer
                // after a submit.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // setback highlights the chosen row. The following lines reset the other four
                    // rows to button and their views to white, so exactly one row is highlighted
                    // and a new tap simply moves the choice.
                    setback(ob1, ans_1);
                    obsleected = 1;
                    // Once anything is picked, Skip gives way to Submit. Nothing before submitting
                    // shows Skip again, so a choice can be changed but not cleared.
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
        ob2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Same selection steps as option 1, with option 2's row and index.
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
        // Skip takes the same path as Submit. Skip is visible only while obsleected is 0, so
        // submitdata marks no row red and only the correct row green.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the current run to TimeBuff and removes the runnable, which freezes the
                // timer text at its last value.
                TimeBuff += MillisecondTime;
                handler.removeCallbacks(runnable);
                submitdata();
            }
        });

        // Loads question count + 1 into the same views, repeating what getQuestions does for the
        // first question, then restarts the stopwatch from zero.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count moves on to the next question only here, so bookmark and report keep naming
                // the question whose answer is shown. Past the last question the buttons are hidden
                // and nothing is loaded.
                count++;
                if (count >= questiondata.size()) {
                    next.setVisibility(View.INVISIBLE);
                    skip.setVisibility(View.INVISIBLE);
                    submit.setVisibility(View.INVISIBLE);
                } else {
                    // Hides the question area and shows the spinner. timer() reverses both after
                    // two seconds, giving text and images time to load behind them.
                    pBar.setVisibility(View.VISIBLE);
                    questionfulllay.setVisibility(View.INVISIBLE);
                    timer();
                    // Rows 3 and 4 start visible and row 5 gone. The checks below hide rows 3 and
                    // 4 for an empty option 3, then show a row again when its option text or image
                    // is present. For example, an empty option 3 with a non-null option image 3
                    // ends with row 3 shown and row 4 gone, unless option image 4 is set.
                    ans_3.setVisibility(View.VISIBLE);
                    ans_4.setVisibility(View.VISIBLE);
                    ans_5.setVisibility(View.GONE);
                    // Unlocks the options that submitdata locked and shows Skip again.
                    // initquestionlay below then hides Submit and Next and clears the highlights.
                    setOptionsTouchable(true);
                    qsolutionlay.setVisibility(View.INVISIBLE);
                    qsolutionlay.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    question.setText(questiondata.get(count).getQuestions());
                    ob1.setText(questiondata.get(count).getOption1());
                    ob2.setText(questiondata.get(count).getOption2());
                    // Two-option questions hide options 3 and 4, unless an image stands for them
                    if (questiondata.get(count).getOption3() == null || questiondata.get(count).getOption3().equals("")) {
                        ans_3.setVisibility(View.GONE);
                        ans_4.setVisibility(View.GONE);
                    }
                    ob3.setText(questiondata.get(count).getOption3());
                    ob4.setText(questiondata.get(count).getOption4());
                    sol.setText(questiondata.get(count).getExplanationText());

                    // Row 5 is shown when option 5 has text. A null or empty option 5 leaves the
                    // row gone unless option image 5 is set further down, and ob5 keeps its
                    // earlier text because it is rewritten only here.
                    if (questiondata.get(count).getOption5() != null && !questiondata.get(count).getOption5().equals("")) {
                        ob5.setText(questiondata.get(count).getOption5());
                        ans_5.setVisibility(View.VISIBLE);
                    }
                    // The number on screen is 1-based: count 0 shows 1, and count 4 shows 5.
                    questionnumber.setText(String.valueOf(count + 1));
                    // The bookmark icon returns to its plain drawable for each new question; only
                    // a successful bookmark request turns it to bookmarkred.
                    bookmark.setBackgroundResource(R.drawable.bookmarkicon);
                    // Each image block follows one rule. A non-null path is appended to
                    // AppConstants.BASE_URL and loaded by Glide into a full-width view; null
                    // shrinks the view to 0 by 0 with a white background. Only null counts as no
                    // image.
                    if (questiondata.get(count).getQuestionsImage() != null) {
                        queimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        queimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getQuestionsImage()).into(queimage);
                    } else {
                        queimage.getLayoutParams().width = 0;
                        queimage.getLayoutParams().height = 0;
                        queimage.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (questiondata.get(count).getOptionImage1() != null) {
                        op1image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        op1image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage1()).into(op1image);
                    } else {
                        op1image.getLayoutParams().width = 0;
                        op1image.getLayoutParams().height = 0;
                        op1image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (questiondata.get(count).getOptionImage2() != null) {
                        op2image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        op2image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage2()).into(op2image);
                    } else {
                        op2image.getLayoutParams().width = 0;
                        op2image.getLayoutParams().height = 0;
                        op2image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // An image for option 3 shows its row even when option 3's text is empty,
                    // undoing the hide above.
                    if (questiondata.get(count).getOptionImage3() != null) {
                        op3image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        op3image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage3()).into(op3image);
                        ans_3.setVisibility(View.VISIBLE);
                    } else {
                        op3image.getLayoutParams().width = 0;
                        op3image.getLayoutParams().height = 0;
                        op3image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (questiondata.get(count).getOptionImage4() != null) {
                        op4image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        op4image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage4()).into(op4image);
                        ans_4.setVisibility(View.VISIBLE);
                    } else {
                        op4image.getLayoutParams().width = 0;
                        op4image.getLayoutParams().height = 0;
                        op4image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (questiondata.get(count).getExplanationImage() != null) {
                        solutionimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        solutionimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getExplanationImage()).into(solutionimage);
                    } else {
                        solutionimage.getLayoutParams().width = 0;
                        solutionimage.getLayoutParams().height = 0;
                        solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));

                    }

                    if (questiondata.get(count).getOptionImage5() != null) {
                        op5image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        op5image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage5()).into(op5image);
                        ans_5.setVisibility(View.VISIBLE);
                    } else {
                        op5image.getLayoutParams().width = 0;
                        op5image.getLayoutParams().height = 0;
                        op5image.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    // Clears the previous selection and row colours and hides Submit and Next, so
                    // only Skip or an option tap can act on the new question.
                    initquestionlay();
                    // The stopwatch fields are zeroed so the last question's time does not carry
                    // over. StartTime is then set to the current uptime and the runnable is
                    // posted, starting one new chain. The previous chain was already removed by
                    // the Skip or Submit that made Next visible.
                    MillisecondTime = 0L;
                    StartTime = 0L;
                    TimeBuff = 0L;
                    UpdateTime = 0L;
                    Seconds = 0;
                    Minutes = 0;
                    MilliSeconds = 0;
                    // The placeholder reads 00:00, but the runnable's first pass rewrites it as
                    // 0:00, because it pads the seconds and not the minutes.
                    timer.setText("00:00");
                    StartTime = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                }
            }
        });

        // Submit stops the stopwatch exactly as Skip does and hands the selection in obsleected to
        // submitdata.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeBuff += MillisecondTime;
                handler.removeCallbacks(runnable);
                submitdata();
            }
        });
        // Starts the request for the set; everything that depends on the questions waits for its
        // callback.
        getQuestions();

    }

    /**
     * Builds a new pause dialog each time it is called: Continue dismisses it and Exit finishes
     * the activity. Both Back and the pause icon lead here.
     */
    private void openpausedailogbox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuestionSetsActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.questionsetpause, viewGroup, false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        Button btn_cont = view.findViewById(R.id.btn_Continue);
        Button Exit = view.findViewById(R.id.Exit);
        btn_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen; onDestroy then removes the stopwatch callbacks.
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends a bookmark for the question at count. The progress bar shown first is hidden on every
     * path: response, failure or exception.
     */
    private void addbookmark() {
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();
            // Same user id parse as in the report. If the empty default comes back, parseInt
            // throws and the catch hides the bar without sending.
            requestbody.setUser_id(Integer.parseInt(new SharedPreferencesUtility(QuestionSetsActivity.this).getString(AppConstants.USER_ID, "")));
            requestbody.setQuestion_id(questiondata.get(count).getQuestionId());
            Api.getClient().create(Authentication.class)
                    .addquestionbookmark(requestbody)
                    .enqueue(new retrofit2.Callback<QuestionBookmarkResponse>() {
                        @Override
                        public void onResponse(Call<QuestionBookmarkResponse> call, Response<QuestionBookmarkResponse> response) {
                            pBar.setVisibility(View.GONE);
                            if (response.body() != null && response.isSuccessful()) {
                                if (response.body().getStatus().equalsIgnoreCase("true")) {
                                    // Only a status of true, with case ignored, turns the icon
                                    // red. Any other status shows the server message and leaves
                                    // the icon as it is.
                                    bookmark.setBackgroundResource(R.drawable.bookmarkred);
                                    Toast.makeText(QuestionSetsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(QuestionSetsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
     * Returns the option area to its unselected state: obsleected 0, every row on button, every
     * view white, and Submit and Next hidden. Skip and touchability are left to
     * setOptionsTouchable.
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
     * Reveals the result for the question at count, then locks the options and shows the solution
     * block.
     */
    private void submitdata() {
        // Mark the chosen option red, then the correct one green
        if (obsleected == 1)
            setred(ob1, ans_1);
        if (obsleected == 2)
            setred(ob2, ans_2);
        if (obsleected == 3)
            setred(ob3, ans_3);
        if (obsleected == 4)
            setred(ob4, ans_4);
        if (obsleected == 5)
            setred(ob5, ans_5);

        // answer holds the correct option as option1 to option5. Green is applied after red, so a
        // correct choice ends green. For example, obsleected 3 with answer option1 leaves row 3
        // red and row 1 green, while obsleected 2 with answer option2 leaves only row 2 green. An
        // answer matching none of the five strings colours no row.
        if (questiondata.get(count).getAnswer().equals("option1"))
            setgreen(ob1, ans_1);
        if (questiondata.get(count).getAnswer().equals("option2"))
            setgreen(ob2, ans_2);
        if (questiondata.get(count).getAnswer().equals("option3"))
            setgreen(ob3, ans_3);
        if (questiondata.get(count).getAnswer().equals("option4"))
            setgreen(ob4, ans_4);
        if (questiondata.get(count).getAnswer().equals("option5"))
            setgreen(ob5, ans_5);

        // count stays on the question shown until Next is tapped. The last question offers no
        // Next, and its options are locked like any other's.
        if (count + 1 >= questiondata.size()) {
            next.setVisibility(View.INVISIBLE);
            skip.setVisibility(View.INVISIBLE);
            submit.setVisibility(View.INVISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            skip.setVisibility(View.INVISIBLE);
            submit.setVisibility(View.INVISIBLE);
        }
        // Locks the options so no tap can change the colouring; only the Next handler's
        // setOptionsTouchable(true) unlocks them.
        setOptionsTouchable(false);
        qsolutionlay.setVisibility(View.VISIBLE);
        // WRAP_CONTENT replaces the 0 by 0 size set when the question loaded, letting the solution
        // block take its natural size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        qsolutionlay.setLayoutParams(params);

    }

    /**
     * With touchable true, the option rows and views accept input, Skip is shown and the solution is
     * collapsed. With touchable false, rows ignore clicks and the option views are disabled, which also
     * stops their touch listeners from firing.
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
        // Only the true case touches Skip and the solution block; with false, the caller handles
        // both, as submitdata does.
        if (touchable) {
            skip.setVisibility(View.VISIBLE);
            qsolutionlay.setVisibility(View.INVISIBLE);
            qsolutionlay.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

    }

    /**
     * Marks a row as the current choice with the bulebox drawable; only the row's background
     * changes.
     */
    private void setback(customMathView v, RelativeLayout l) {
        l.setBackgroundResource(R.drawable.bulebox);
    }

    /**
     * Marks a row as the chosen answer with redbox; submitdata may then overwrite it with greenbox
     * when that choice is correct.
     */
    private void setred(customMathView v, RelativeLayout l) {
        l.setBackgroundResource(R.drawable.redbox);
    }

    /**
     * Marks the correct row with greenbox.
     */
    private void setgreen(customMathView v, RelativeLayout l) {
        l.setBackgroundResource(R.drawable.greenbox);
    }

    /**
     * Requests the questions for chapterid and level. On a true status with at least one question,
     * it starts the two-second reveal, sets count to 0, fills the views for the first question and
     * starts the stopwatch.
     */
    void getQuestions() {
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();
            requestbody.setChapter_id(chapterid);
            requestbody.setLevel_id(level);
            Api.getClient().create(Authentication.class)
                    .getquesetlevelwise(requestbody)
                    .enqueue(new retrofit2.Callback<questionsetresponse>() {
                        @Override
                        public void onResponse(Call<questionsetresponse> call, Response<questionsetresponse> response) {
                            // The spinner is hidden as soon as any reply arrives; on success,
                            // timer() below hides it again after two seconds.
                            pBar.setVisibility(View.GONE);
                            if (response.body() != null && response.isSuccessful()) {
                                if (response.body().getStatus().equalsIgnoreCase("true")) {
                                    // The response list is cast to ArrayList and replaces the
                                    // empty initial one, so every later read of questiondata sees
                                    // this list.
                                    questiondata = (ArrayList<questionsetresponse.Question>) response.body().getData().getQuestion();
                                    if (questiondata.size() > 0) {
                                        // timer() starts before the views are filled, so the
                                        // two-second delay covers text and image loading.
                                        timer();
                                        // Resets count for the new set, because count is static
                                        // and may still hold an index from an earlier screen.
                                        count = 0;
                                        // The first question relies on the layout's starting
                                        // state. Unlike Next, this path does not reset rows 3 to
                                        // 5, the buttons or touchability.
                                        question.setText(questiondata.get(count).getQuestions());
                                        ob1.setText(questiondata.get(count).getOption1());
                                        ob2.setText(questiondata.get(count).getOption2());
                                        ob3.setText(questiondata.get(count).getOption3());
                                        if (questiondata.get(count).getOption3() == null || questiondata.get(count).getOption3().equals("")) {
                                            // INVISIBLE here keeps the space of rows 3 and 4,
                                            // whereas the Next handler uses GONE and removes it.
                                            // An image for option 3 or 4 shows its row again.
                                            ans_3.setVisibility(View.INVISIBLE);
                                            ans_4.setVisibility(View.INVISIBLE);
                                        }

                                        ob4.setText(questiondata.get(count).getOption4());
                                        sol.setText(questiondata.get(count).getExplanationText());
                                        if (questiondata.get(count).getOption5() != null && !questiondata.get(count).getOption5().equals("")) {
                                            ob5.setText(questiondata.get(count).getOption5());
                                            ans_5.setVisibility(View.VISIBLE);
                                        }
                                        // The stopwatch starts from the fields' default zero
                                        // values, with StartTime taken just before the first post.
                                        StartTime = SystemClock.uptimeMillis();
                                        handler.postDelayed(runnable, 0);
                                        questionnumber.setText(String.valueOf(count + 1));
                                        if (questiondata.get(count).getQuestionsImage() != null) {
                                            queimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            queimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getQuestionsImage()).into(queimage);
                                        } else {
                                            queimage.getLayoutParams().width = 0;
                                            queimage.getLayoutParams().height = 0;
                                            queimage.setBackgroundColor(Color.parseColor("#ffffff"));
                                        }

                                        if (questiondata.get(count).getOptionImage1() != null) {
                                            op1image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            op1image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage1()).into(op1image);
                                        } else {
                                            op1image.getLayoutParams().width = 0;
                                            op1image.getLayoutParams().height = 0;
                                            op1image.setBackgroundColor(Color.parseColor("#ffffff"));
                                        }

                                        if (questiondata.get(count).getOptionImage2() != null) {
                                            op2image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            op2image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage2()).into(op2image);
                                        } else {
                                            op2image.getLayoutParams().width = 0;
                                            op2image.getLayoutParams().height = 0;
                                            op2image.setBackgroundColor(Color.parseColor("#ffffff"));
                                        }

                                        if (questiondata.get(count).getOptionImage3() != null) {
                                            op3image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            op3image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage3()).into(op3image);
                                            ans_3.setVisibility(View.VISIBLE);
                                        } else {
                                            op3image.getLayoutParams().width = 0;
                                            op3image.getLayoutParams().height = 0;
                                            op3image.setBackgroundColor(Color.parseColor("#ffffff"));
                                        }

                                        if (questiondata.get(count).getOptionImage4() != null) {
                                            op4image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            op4image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage4()).into(op4image);
                                            ans_4.setVisibility(View.VISIBLE);
                                        } else {
                                            op4image.getLayoutParams().width = 0;
                                            op4image.getLayoutParams().height = 0;
                                            op4image.setBackgroundColor(Color.parseColor("#ffffff"));
                                        }

                                        if (questiondata.get(count).getExplanationImage() != null) {
                                            solutionimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            solutionimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getExplanationImage()).into(solutionimage);
                                        } else {
                                            solutionimage.getLayoutParams().width = 0;
                                            solutionimage.getLayoutParams().height = 0;
                                            solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));

                                        }

                                        if (questiondata.get(count).getOptionImage5() != null) {
                                            op5image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                            op5image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(count).getOptionImage5()).into(op5image);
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
                                        // An empty set leaves the question area hidden and shows
                                        // only this toast. A status other than true shows nothing
                                        // at all.
                                        Toast.makeText(QuestionSetsActivity.this, "Data not found", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<questionsetresponse> call, Throwable t) {
                            // On failure, only the spinner is hidden and the error logged; the
                            // question area stays hidden.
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
    public void itemClick(View v, Integer pos, Object value) {
    }

    /**
     * Up navigation finishes the screen at once, without the pause dialog that Back opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for the option rows, matched by view id. Its public void (View) signature is
     * the shape an android:onClick attribute requires. Each case repeats the steps of the matching
     * option view's touch listener.
     */
    public void buttonOnClick(View v) {
        switch (v.getId()) {
            // Rows made unclickable by setOptionsTouchable(false) no longer deliver clicks here,
            // which keeps the answer fixed after submit.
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
     * Applies a MathJax configuration that turns on automatic line breaking for the CommonHTML,
     * HTML-CSS and SVG outputs, so long formulas can wrap. It also enables a horizontal scrollbar
     * drawn over the content.
     */
    private void setwebviewseting(customMathView webView) {
        String mathJaxConfig =
                "MathJax.Hub.Config({\n" +
                        "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                        "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                        "         SVG: { linebreaks: { automatic: true } }\n" +
                        "});";
        // Hands the script to the math view; onCreate calls this only after enabling JavaScript on
        // each view.
        webView.config(mathJaxConfig);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    // Shows the question layout after a two-second loading delay
    void timer() {
        // A 2000 ms countdown with 1000 ms ticks whose ticks do nothing; only onFinish matters.
        // Each call starts an independent countdown.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            // Reveals the question and hides the spinner. This runs only after a successful load
            // or a Next tap, because those are the only callers of timer().
            public void onFinish() {
                pBar.setVisibility(View.GONE);
                questionfulllay.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        openpausedailogbox();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running stopwatch would keep re-posting itself after the screen is gone.
        handler.removeCallbacks(runnable);
    }

    // Stopwatch for the current question, shown as m:ss
    public Runnable runnable = new Runnable() {
        public void run() {
            // MillisecondTime is measured from StartTime on the uptime clock, which does not count
            // deep sleep. TimeBuff is added on top; it stays zero during a question, because only
            // Skip or Submit raises it and Next zeroes it again.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;
            UpdateTime = TimeBuff
                    + MillisecondTime;
            // For example, UpdateTime 75300 gives Seconds 75, then Minutes 1 and Seconds 15, shown
            // as 1:15; UpdateTime 9050 shows 0:09.
            Seconds = (int) (UpdateTime / 1000);
            Minutes = Seconds / 60;
            Seconds = Seconds % 60;
            MilliSeconds = (int) (UpdateTime % 1000);
            timer.setText("" + Minutes + ":"
                    + String.format("%02d", Seconds));
            // Reposts with zero delay, so the stopwatch reruns on every pass of the main looper
            // until skip, submit or onDestroy calls removeCallbacks. Each post starts a chain that
            // keeps reposting itself, so posting again without a removal runs two chains at once.
            handler.postDelayed(this, 0);
        }
    };
}
