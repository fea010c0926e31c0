/*
 * Lists one kind of test in a RecyclerView, chosen by the type string given at construction:
 * "new", "upcoming", "miss" or "attepmt". The adapter holds all four lists, but onBindViewHolder
 * and getItemCount read only the one matching type. Each row shows the test's name, start date,
 * question count, duration and marks. For new, upcoming and missed tests the row button passes the
 * test id to the ViewSyllabusListener, with code 1 for new and missed tests and 2 for upcoming
 * ones. For attempted tests the button is relabelled and opens TestReportActivity instead.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.activity.TestReportActivity;
import com.oblara.properlearning.interfaces.ViewSyllabusListener;
import com.oblara.properlearning.responsePojos.TestExamResponse;

import java.util.ArrayList;

public class AllExamAdapter extends RecyclerView.Adapter<AllExamAdapter.ViewHolder> {

    /**
     * Receives syllabus-button taps for new, upcoming and missed rows; attempted rows do not go
     * through it.
     */
    ViewSyllabusListener clickListener;
    /**
     * Used for the no-data toast and to start the report screen.
     */
    Context mContext;

    ArrayList<TestExamResponse.MissedTest>missedTestslist;
    ArrayList<TestExamResponse.UpcomingTest> upcomingTests;
    ArrayList<TestExamResponse.NewTest> newTestList;
    ArrayList<TestExamResponse.live_attempt_tests> attemptedTestList;

    /**
     * Chooses which list is shown. It is set only in the constructor, so every row of one adapter
     * takes the same branch. Matching is exact and case-sensitive: any value other than the four
     * literals binds nothing, and getItemCount falls back to the new-test list.
     */
    String type;

    public AllExamAdapter(ViewSyllabusListener clickListener, Context mContext,
                          ArrayList<TestExamResponse.MissedTest> missedTestslist,
                          ArrayList<TestExamResponse.UpcomingTest> upcomingTests,
                          ArrayList<TestExamResponse.NewTest> newTestList,
                          ArrayList<TestExamResponse.live_attempt_tests> attemptedTestList,
                          String type) {

        this.clickListener = clickListener;
        this.mContext = mContext;
        this.missedTestslist = missedTestslist;
        this.upcomingTests = upcomingTests;
        this.newTestList = newTestList;
        this.attemptedTestList = attemptedTestList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_exam_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The four checks are separate ifs rather than else-ifs, but type can equal only one
        // literal, so at most one branch runs. A null list shows a toast instead of binding, and
        // the row's views keep whatever the layout or an earlier binding left in them.
        if (type.equals("new")){

            if (newTestList == null){

                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();

            }else {
                holder.testname.setText(newTestList.get(position).getTestName());
                holder.testdate.setText(newTestList.get(position).getExamStartDate());
                holder.question.setText(newTestList.get(position).getTotalQuestion());
                holder.time.setText(newTestList.get(position).getDuration());
                holder.mark.setText(newTestList.get(position).getTotalMark());

                // The position is captured at bind time, hence the lint suppression. A tap
                // therefore reads the list entry at that position as the list stands at the moment
                // of the tap. New tests send code 1.
                holder.viewsylabus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int testid = newTestList.get(position).getTestId();
                        clickListener.viewSyllabusClick(v, position,testid,1);
                    }
                });
            }

        }if (type.equals("upcoming")){



            if (upcomingTests == null){

                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();

            }else {

                holder.testname.setText(upcomingTests.get(position).getTestName());
                holder.testdate.setText(upcomingTests.get(position).getExamStartDate());
                holder.question.setText(upcomingTests.get(position).getTotalQuestion());
                holder.time.setText(upcomingTests.get(position).getDuration());
                holder.mark.setText(upcomingTests.get(position).getTotalMark());

                holder.viewsylabus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int testid = upcomingTests.get(position).getTestId();
                        // Upcoming tests are the only kind sent with code 2; missed tests below
                        // reuse code 1, like new ones.
                        clickListener.viewSyllabusClick(v, position,testid,2);
                    }
                });
            }
        }if (type.equals("miss")){

            if (missedTestslist == null){

                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();

            }else {

                holder.testname.setText(missedTestslist.get(position).getTestName());
                holder.testdate.setText(missedTestslist.get(position).getExamStartDate());
                holder.question.setText(missedTestslist.get(position).getTotalQuestion());
                holder.time.setText(missedTestslist.get(position).getDuration());
                holder.mark.setText(missedTestslist.get(position).getTotalMark());

                holder.viewsylabus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int testid = missedTestslist.get(position).getTestId();
                        clickListener.viewSyllabusClick(v, position,testid,1);
                    }
                });
            }

        }if (type.equals("attepmt")){


            if (attemptedTestList == null){

                Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();

            }else {

                holder.testname.setText(attemptedTestList.get(position).getTestName());
                holder.testdate.setText(attemptedTestList.get(position).getExamStartDate());
                holder.question.setText(attemptedTestList.get(position).getTotalQuestion());
                holder.time.setText(attemptedTestList.get(position).getDuration());
                holder.mark.setText(attemptedTestList.get(position).getTotalMark());

                // Visibility and label are set only in this branch. Since one adapter shows only
                // one type, rows of other types never receive this relabelled button.
                holder.viewsylabus.setVisibility(View.VISIBLE);
                holder.viewsylabus.setText("View Report");
                holder.viewsylabus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent report = new Intent(mContext, TestReportActivity.class);
                        // The report screen gets the test id under the key "Testid", so the key
                        // must match the one TestReportActivity reads.
                        report.putExtra("Testid",attemptedTestList.get(position).getTestId());
                        mContext.startActivity(report);

                    }
                });
            }

        }

    }

    /**
     * Returns the size of the list named by type, using the same literals as onBindViewHolder; any
     * other type counts the new-test list. The chosen list must be non-null here, because size()
     * is called on it directly.
     */
    @Override
    public int getItemCount() {

        if (type.equals("new")){

            return newTestList.size();

        }if (type.equals("miss")) {
            return missedTestslist.size();
        }if (type.equals("upcoming")){
            return upcomingTests.size();
        }if (type.equals("attepmt")){
            return attemptedTestList.size();
        }
        return newTestList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that rebinding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        Button viewsylabus;
        TextView testname, testdate, question, time, mark;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            viewsylabus = itemView.findViewById(R.id.btnExam);
            testname = itemView.findViewById(R.id.testName);
            testdate = itemView.findViewById(R.id.testdate);
            question = itemView.findViewById(R.id.question);
            time = itemView.findViewById(R.id.time);
            mark = itemView.findViewById(R.id.mark);

        }
    }
}
