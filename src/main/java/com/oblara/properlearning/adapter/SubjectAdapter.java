/*
 * Feeds a RecyclerView from a list of subject records, inflating one subject_row per item and
 * filling it in onBindViewHolder. Each bind sets the text and the progress bar, starts a Glide
 * image load from AppConstants.BASE_URL plus the subject's image path, and attaches a click
 * handler. The handler writes the subject's details into static fields of CommonContent before it
 * calls the ItemClickListener, so whatever the listener opens can read the chosen subject from
 * there.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.SubjectResponsePojo;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.CommonContent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds each subject to a subject_row. Tapping a row stores that subject's id, name and image path in
 * CommonContent, then reports the id to the listener.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    private Context mContext;

    private ItemClickListener listener;
    /**
     * The constructor keeps this reference rather than a copy, and getItemCount reads its size on
     * each call, so the caller must notify the adapter after changing the list.
     */
    private ArrayList<SubjectResponsePojo.Datum> subjectList;

    public SubjectAdapter(ItemClickListener listener, Context context, ArrayList<SubjectResponsePojo.Datum> subjectList) {
        this.listener = listener;
        this.mContext = context;
        this.subjectList = subjectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Name, progress, attempted-question count and time are set only when the subject name is
     * non-null, and cleared otherwise. The image loads either way.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (subjectList.get(position).getSubject().getSubjectName() != null) {
            holder.subject.setText(subjectList.get(position).getSubject().getSubjectName());
            // intValue drops any fractional part, so a percentage of 72.9 fills the bar only to
            // 72.
            holder.percent.setProgress(subjectList.get(position).getPercentage().intValue());

            holder.practiceques.setText(String.valueOf(subjectList.get(position).getTotalUserAttemptQuestions()));
            holder.totaltime.setText(subjectList.get(position).getTimeTaken());

        } else {
            holder.subject.setText("");
            holder.percent.setProgress(0);
            holder.practiceques.setText("");
            holder.totaltime.setText("");
        }
        // The image path is joined to AppConstants.BASE_URL by plain concatenation, so it must be
        // relative to that base.
        Glide.with(mContext)
                .load(AppConstants.BASE_URL + subjectList.get(position).getSubject().getSubjectImage())
                .into(holder.subjectimage);


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three static fields are written before itemClick runs, so the listener and
                // the screens it opens see this subject's id, image and name.
                CommonContent.SubjectId = subjectList.get(position).getSubject().getSubjectId();
                CommonContent.SubjectImage = subjectList.get(position).getSubject().getSubjectImage();
                CommonContent.Subject_Name = subjectList.get(position).getSubject().getSubjectName();

                Log.d("setOnClickListener", "getSubjectId: " + subjectList.get(position).getSubject().getSubjectId());
                listener.itemClick(v, position, subjectList.get(position).getSubject().getSubjectId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subject, topic, percentage, practiceques, totaltime;
        ProgressBar percent;
        ImageView subjectimage;
        LinearLayout cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in subject_row; findViewById returns null for a missing one, and
            // the bind would then fail on first use.
            subject = itemView.findViewById(R.id.txtSubject);
            topic = itemView.findViewById(R.id.txtTopic);
            percent = itemView.findViewById(R.id.pBar);
            subjectimage = itemView.findViewById(R.id.subject);
            cardView = itemView.findViewById(R.id.cardView);

            practiceques = itemView.findViewById(R.id.practicedques);
            totaltime = itemView.findViewById(R.id.totaltime);


        }
    }
}
