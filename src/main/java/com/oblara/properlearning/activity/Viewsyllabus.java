/*
 * Shows a test's syllabus and summary before the test starts. onCreate reads the test id and type
 * from the intent, hides the start button for type 2, and getsyllabus fetches the test details
 * once. The response fills the date, duration, question and mark views and the s-prefixed string
 * fields. It also builds a distinct subject list plus one subject-chapter pair per topic for
 * subjectchapterAdapter. The start button forwards those string fields to PointActivity, so they
 * carry values only after the response has arrived.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.subjectchapterAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.TestSyllabus;
import com.oblara.properlearning.responsePojos.subjectandchapter;
import com.oblara.properlearning.restApis.Api;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Month;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Viewsyllabus extends AppCompatActivity implements ItemClickListener {
    RecyclerView recyclerView;
    Button btn_start;
    ItemClickListener clickListener;
    /**
     * Distinct subject names in first-seen order; the list is appended to and never cleared.
     */
    List<String> subject = new ArrayList<>();
    /**
     * One subject-chapter pair per topic, duplicates included.
     */
    List<subjectandchapter> chapter = new ArrayList<>();
    TextView duration,question,mark;
    ProgressBar pBar;
    TextView textday,textmonth,testname;
    /**
     * Both default to 0 when the intent lacks them.
     */
    int  testid,type ;
    LinearLayout layout;
    /**
     * Set only by a syllabus response with status "true"; until then they are null.
     */
    String smonth,sday,sduration,stestname,squestion,smark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewsyllabus);

        recyclerView = findViewById(R.id.recysubject);
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        btn_start = findViewById(R.id.btn_start);
        textmonth = findViewById(R.id.month);
        textday = findViewById(R.id.day);
        duration = findViewById(R.id.duration);
        question = findViewById(R.id.question);
        mark = findViewById(R.id.mark);
        testname = findViewById(R.id.testname);
        layout = findViewById(R.id.layout);
        // Stays hidden until a response with status "true" fills it, and a failure leaves it
        // hidden.
        layout.setVisibility(View.INVISIBLE);
        clickListener = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            testid = extras.getInt("Testid");
            type = extras.getInt("type");
        }
        // For type 2 the syllabus is read-only: the start button is invisible but still takes its
        // space in the layout.
        if (type==2)
        {
            btn_start.setVisibility(View.INVISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Runs after testid is read from the extras, because the request sends it.
        getsyllabus();

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the syllabus response arrives passes null for every string extra.
                Intent intent = new Intent(Viewsyllabus.this, PointActivity.class);
                intent.putExtra("Testid",testid);
                intent.putExtra("day",sday);
                intent.putExtra("month",smonth);
                intent.putExtra("testname",stestname);
                intent.putExtra("duaration",sduration);
                intent.putExtra("question",squestion);
                intent.putExtra("mark",smark);
                startActivity(intent);

            }
        });

    }

    void getsyllabus(){
        pBar.setVisibility(View.VISIBLE);
        Requestbody requestbody = new Requestbody();
        requestbody.setTest_id(testid);

        Authentication api = Api.getClient().create(Authentication.class);
        Call<TestSyllabus> testSyllabusCall = api.getsyllabus(requestbody);
        testSyllabusCall.enqueue(new Callback<TestSyllabus>() {
            @Override
            public void onResponse(Call<TestSyllabus> call, Response<TestSyllabus> response)
            {
                // Hidden for any response; the layout is revealed only inside the status check
                // below.
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful())
                {
                    if (response.body().getStatus().equalsIgnoreCase("true")){

                        String dateString = response.body().getData().getData().getTest().getExamStartDate();
                        int month = 0;
                        String monthname = "";
                        String dayname = "";
                        int day = 0;
                        try {
                            // Only the leading year-month-day part is parsed. If parsing fails,
                            // monthname stays "" and the month is shown empty.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                            Date date = formatter.parse(dateString);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);

                            month = calendar.get(Calendar.MONTH);

                            day = calendar.get(Calendar.DAY_OF_MONTH);

                            month = month + 1; // Because January has value zero.
                            monthname = String.valueOf(month);
                            dayname = String.valueOf(day);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // java.time.Month needs API 26 (O). There the month number becomes a
                        // three-letter name, so month 3 gives "MARCH" and then "MAR". Older
                        // devices keep the numeric string, and a failed parse keeps "" as is.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !monthname.isEmpty()) {
                            smonth = Month.of(Integer.parseInt(monthname)).name().substring(0,3);
                        }else {
                            smonth = monthname;
                        }
                        sday = dayname;

                        // Minutes in hours, shown with " hr": "90" gives "1.5" and "60" gives "1".
                        // A non-numeric duration throws NumberFormatException.
                        sduration = new DecimalFormat("0.##").format(Integer.parseInt(response.body().getData().getData().getTest().getDuration())/60.0);
                        stestname = response.body().getData().getData().getTest().getTestName();
                        squestion = response.body().getData().getData().getTest().getTotalQuestion();
                        smark = response.body().getData().getData().getTest().getTotalMark();

                        testname.setText(response.body().getData().getData().getTest().getTestName());
                        duration.setText(sduration+" hr");
                        mark.setText(response.body().getData().getData().getTest().getTotalMark());
                        question.setText(response.body().getData().getData().getTest().getTotalQuestion());

                        textday.setText(sday);
                        textmonth.setText(smonth);

                        layout.setVisibility(View.VISIBLE);

                        // Collects each subject once, so topics in Physics, Chemistry and Physics
                        // give [Physics, Chemistry].
                        for (int h = 0; h < response.body().getData().getData().getTopics().size(); h++){

                            String subject_name = response.body().getData().getData().getTopics().get(h).getChapter().getSubject().getSubjectName();
                            if (!subject.contains(subject_name)) {
                                subject.add(subject_name);
                            }

                        }

                        // Unlike the loop above, every topic adds a pair, so two topics in one
                        // chapter add that chapter twice.
                        for (int m = 0; m < response.body().getData().getData().getTopics().size(); m++){

                            String Chapter_Subjectname = response.body().getData().getData().getTopics().get(m).getChapter().getSubject().getSubjectName();
                            String Chaptername = response.body().getData().getData().getTopics().get(m).getChapter().getChapterName();
                            subjectandchapter subjectandchapter = new subjectandchapter(Chapter_Subjectname,Chaptername);
                            chapter.add(subjectandchapter);

                        }

                        subjectchapterAdapter subjectchapterAdapter = new subjectchapterAdapter(clickListener,Viewsyllabus.this,subject,chapter);
                        recyclerView.setAdapter(subjectchapterAdapter);


                    }
                    // Logged for any body, even when the status is not "true".
                    Log.d("syllabus", "onResponse: "+response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<TestSyllabus> call, Throwable t) {
                // Only the spinner is hidden, so the layout stays invisible and the start button
                // would pass null extras.
                pBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void itemClick(View v, Integer position, Object object) {

    }
}
