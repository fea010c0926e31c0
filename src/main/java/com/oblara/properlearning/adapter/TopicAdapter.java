/*
 * Shows per-topic results in a RecyclerView, one topic_row per topic, with a running number, name,
 * accuracy and percentage. Tapping a row writes the topic's name, percentage and id into static
 * fields of CommonContent and then passes that id to the ItemClickListener. The screen the
 * listener opens can therefore read the chosen topic from CommonContent.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.TopicWiseResponse;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    Context mContext;

    ItemClickListener clickListener;
    /**
     * The constructor keeps this reference rather than a copy, so the caller must notify the
     * adapter after changing the list.
     */
    ArrayList<TopicWiseResponse.Datum> topicList;

    public TopicAdapter(ItemClickListener clickListener, Context mContext, ArrayList<TopicWiseResponse.Datum> topicList) {

        this.clickListener = clickListener;
        this.mContext = mContext;
        this.topicList = topicList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The text fields are set only for topics with a non-null name, and cleared otherwise. Accuracy
     * and percentage get " %" appended, so 85 shows as "85 %".
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (topicList.get(position).getTopic().getTopicName() != null) {
            holder.topicName.setText(topicList.get(position).getTopic().getTopicName());
            // The running number is position plus one, so the first row shows "1"; nameless topics
            // get no number.
            holder.number.setText(String.valueOf(position + 1));
            holder.acuracy.setText(topicList.get(position).getAccuracy() + " %");
            holder.percentage.setText(topicList.get(position).getPercentage() + " %");
        } else {
            holder.topicName.setText("");
            holder.number.setText("");
            holder.acuracy.setText("");
            holder.percentage.setText("");
        }


        // The tap is taken by the whole row container, found under R.id.cardView.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A nameless topic empties the stored name, so CommonContent never pairs an
                // earlier topic's name or percentage with this TopicId.
                if (topicList.get(position).getTopic().getTopicName() != null) {
                    CommonContent.Topic_Name = topicList.get(position).getTopic().getTopicName();
                } else {
                    CommonContent.Topic_Name = "";
                }
                // The percentage is stored whether or not a name was, so it always belongs to the
                // topic tapped.
                CommonContent.Topiccompletepercentage = topicList.get(position).getPercentage();

                // TopicId is written first and then read back as the id to pass, so the listener's
                // argument and CommonContent agree.
                CommonContent.TopicId = topicList.get(position).getTopic().getTopicId();
                clickListener.itemClick(v, position, CommonContent.TopicId);
            }
        });

    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView topicName, percentage, acuracy, number;
        ProgressBar percent;
        LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in topic_row; a missing one leaves its field null, and the bind
            // fails on first use.
            linearLayout = itemView.findViewById(R.id.cardView);
            topicName = itemView.findViewById(R.id.txtChapter);
            percentage = itemView.findViewById(R.id.txtPercent);
            acuracy = itemView.findViewById(R.id.accurancy);
            number = itemView.findViewById(R.id.number);
        }
    }
}
