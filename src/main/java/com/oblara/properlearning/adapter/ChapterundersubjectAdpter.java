/*
 * Shows a plain list of chapter names given as strings, each row numbered by its place in the
 * list, with no click handling; rows come from the chapteritem layout.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;

import java.util.List;

public class ChapterundersubjectAdpter extends RecyclerView.Adapter<ChapterundersubjectAdpter.ViewHolder> {

    private List<String> stringArrayList;

    private Context mContext;

    public ChapterundersubjectAdpter(Context mContext,String subject, List<String> stringArrayList) {
        this.mContext = mContext;
        this.stringArrayList = stringArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapteritem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Numbers count from 1, so position 0 shows "1" and the fifth name shows "5"; the row text
        // is the string itself.
        holder.chapterno.setText(String.valueOf(position+1));
        holder.chapter.setText(stringArrayList.get(position));

    }

    @Override
    public int getItemCount() {
        // Size of the given list, so an empty list shows no rows.
        return stringArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapter,chapterno;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // chpternumber and txtChapter are ids in the chapteritem layout and are found once per
            // holder.
            chapterno = itemView.findViewById(R.id.chpternumber);
            chapter = itemView.findViewById(R.id.txtChapter);

        }
    }
}
