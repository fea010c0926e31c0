/*
 * Pre-test instruction screen. It shows a test's name, duration, question count, marks, day and
 * month taken from the launching intent's extras, together with three fixed rules. Its start
 * button opens TestActivity for the same test id.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;

public class PointActivity extends AppCompatActivity  {

    TextView point,question,duration,testname,mark,textday,textmonth;
    String smark;
    String squestion;
    String sday;
    String smonth;
    String stestname;
    String sduration;
    int testid;
    Button start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_point);

        start=findViewById(R.id.btn_start);
        point=findViewById(R.id.point);
        // Without extras, every string field stays null and testid stays 0, so 0 is the id
        // TestActivity then receives.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {


            testid = extras.getInt("Testid");
            sday = extras.getString("day");
            smonth = extras.getString("month");
            stestname = extras.getString("testname");
            // The key is spelled "duaration", so a caller must put the duration under that exact
            // spelling.
            sduration = extras.getString("duaration");
            squestion = extras.getString("question");
            smark = extras.getString("mark");
        }



        textmonth=findViewById(R.id.month);
        textday=findViewById(R.id.day);
        duration=findViewById(R.id.duration);
        question=findViewById(R.id.question);
        mark=findViewById(R.id.mark);
        testname=findViewById(R.id.testname);



        // The three rules are joined with newlines so each shows on its own line.
        point.setText("1. You will get only one chance to attempt this test"+"\n"+"2. Make sure you have good internet connection"+"\n"+"3. Maximize your browser window before start the test"+"\n");
      start.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent intent=new Intent(PointActivity.this,TestActivity.class);
              // TestActivity receives the id under the same "Testid" key that was read here.
              intent.putExtra("Testid",testid);
              startActivity(intent);

          }
      });

        testname.setText(stestname);
        // " hr" is appended to the duration text, so a passed value of "2" displays as "2 hr".
        duration.setText(sduration+" hr");
        mark.setText(smark);
        question.setText(squestion);
        textday.setText(sday);
        textmonth.setText(smonth);
    }
}
