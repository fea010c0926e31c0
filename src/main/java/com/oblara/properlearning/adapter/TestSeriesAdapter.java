/*
 * Lists competitive exams in a RecyclerView, one testseries_row per entry, showing the short and
 * full exam names. Only the row's button takes taps; tapping it hands the row position and the
 * exam id to the ItemClickListener, which decides what opens next. Unlike the subject and topic
 * adapters, this adapter writes nothing to shared state.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.examResponse;

import java.util.ArrayList;

public class TestSeriesAdapter extends RecyclerView.Adapter<TestSeriesAdapter.ViewHolder> {
    private Context mContext;

    private ItemClickListener listener;
    /**
     * The constructor keeps this reference, and getItemCount reads its size on each call.
     */
    private ArrayList<examResponse.CompetitiveExam> examList;

    public TestSeriesAdapter(ItemClickListener listener, Context context, ArrayList<examResponse.CompetitiveExam> examList) {
        this.listener = listener;
        this.mContext = context;
        this.examList = examList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseries_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.course.setText(examList.get(position).getCompetitiveExamName());
        holder.courseTest.setText(examList.get(position).getCompetitiveExamFullName());

        // The listener goes on the button, not the whole row, so taps elsewhere in the row do
        // nothing. Each bind of a recycled holder replaces the earlier listener, so the button
        // always reports the exam of its current position.
        holder.btnExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.itemClick(v, position, examList.get(position).getCompetitiveExamId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView course;
        TextView courseTest;
        Button btnExam;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            course = itemView.findViewById(R.id.courseName);
            courseTest = itemView.findViewById(R.id.courseTest);
            btnExam = itemView.findViewById(R.id.btnExam);
        }
    }
}
