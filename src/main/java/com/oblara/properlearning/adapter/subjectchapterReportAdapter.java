/*
 * Binds one testReport.Subject to each row of the subjectreportitem layout. The adapter holds the
 * caller's list by reference and reads its size for the count. Each holder finds the row's five
 * TextViews once, in its constructor, and each bind fills them with labelled values.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.responsePojos.testReport;

import java.util.List;

/**
 * Per-subject rows of the test report: subject name, correct, wrong, score and accuracy.
 */
public class subjectchapterReportAdapter extends RecyclerView.Adapter<subjectchapterReportAdapter.ViewHolder> {

    Context mContext;
    List<testReport.Subject> subjectList;

    public subjectchapterReportAdapter(Context mContext, List<testReport.Subject> subjectList) {
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.subjectreportitem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final testReport.Subject subject = subjectList.get(position);
        // The counts are Integers, so they go through String.valueOf before setText.
        holder.tv_subject.setText(subject.getSubjectName());
        holder.tv_correct.setText("Correct : " + String.valueOf(subject.getCorrect()));
        holder.tv_wrong.setText("Wrong : " + String.valueOf(subject.getWrong()));
        // Score and accuracy are concatenated directly. With accuracy 75 the text is "Accuracy :
        // 75%", and a null value prints as "null".
        holder.tv_score.setText("Score : " + subject.getScore());
        holder.tv_accuracy.setText("Accuracy : " + subject.getAccuracy() + "%");
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    /**
     * An inner class, not a static one, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These ids must exist in subjectreportitem; findViewById returns null for a missing id,
         * and the bind then throws.
         */
        TextView tv_subject, tv_correct, tv_wrong, tv_score, tv_accuracy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_correct = itemView.findViewById(R.id.tv_correct);
            tv_wrong = itemView.findViewById(R.id.tv_wrong);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_accuracy = itemView.findViewById(R.id.tv_accuracy);
        }
    }
}
