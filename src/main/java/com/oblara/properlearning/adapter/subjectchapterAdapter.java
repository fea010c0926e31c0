/*
 * Shows one row per subject name, each with a nested vertical list of that subject's chapters. On
 * each bind the full chapter list is filtered to the entries whose subject matches the row's
 * subject, ignoring case. Duplicate chapter names are dropped and the rest keep the order first
 * seen, then go to a new ChapterundersubjectAdpter. The subject list sets the row count, and the
 * chapter list is scanned in full for every row.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.subjectandchapter;

import java.util.ArrayList;
import java.util.List;

public class subjectchapterAdapter extends RecyclerView.Adapter<subjectchapterAdapter.ViewHolder> {

    private ItemClickListener listener ;
    private Context mContext;
    List<String> subject;
    List<String> chapterNames;
    List<subjectandchapter> chapter;
    public subjectchapterAdapter(ItemClickListener listener,Context mContext,List<String> subject,List<subjectandchapter> chapter){
        this.listener = listener;
        this.mContext = mContext;
        this.subject = subject;
        this.chapter = chapter;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjectchapteriten, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull subjectchapterAdapter.ViewHolder holder,@SuppressLint("RecyclerView") int position) {
        holder.subject.setText(subject.get(position));
        // A fresh list is made on each bind, so the field only ever holds the last bound row's
        // names, while each nested adapter keeps its own list.
        chapterNames = new ArrayList<>();
        for (int i=0;i<chapter.size();i++){
            // The match ignores case, so "Physics" matches "PHYSICS". The method is called on the
            // row's subject, so that must be non-null, while a null chapter subject simply doesn't
            // match.
            if (subject.get(position).equalsIgnoreCase(chapter.get(i).getSubject())){
                String str = chapter.get(i).getChapter();
                // Entries (Physics, Optics), (physics, Optics) and (Physics, Waves) give [Optics,
                // Waves]. contains() is a linear scan, so this step grows with the square of the
                // matching entries.
                if(!chapterNames.contains(str)){
                    chapterNames.add(str);
                }
            }
        }
        // A new nested adapter and layout manager are made on every bind, replacing those from the
        // row's earlier bind.
        ChapterundersubjectAdpter adpter = new ChapterundersubjectAdpter(mContext,subject.get(position),chapterNames);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turning off nested scrolling lets the outer list handle scroll gestures.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(adpter);
    }

    @Override
    public int getItemCount() {
        return subject.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView subject;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.subject);
            recyclerView = itemView.findViewById(R.id.recyChapter);
        }
    }
}
