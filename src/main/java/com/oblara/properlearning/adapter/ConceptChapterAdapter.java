/*
 * Shows chapters as numbered name rows. On a tap it records the chapter's name and id in the
 * static CommonContent fields, then hands the view, position and chapter id to ItemClickListener.
 * It reads the same chapter response type as ChapterAdapter but uses the simpler
 * simple_chapter_row layout, with no progress shown.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.ChapertwiseResponse;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

public class ConceptChapterAdapter extends RecyclerView.Adapter<ConceptChapterAdapter.ViewHolder> {

    /**
     * Kept by reference; position indexes into it at bind and again when a row is tapped.
     */
    ArrayList<ChapertwiseResponse.Datum> chapterList;

    ItemClickListener listener;

    Context mContext;

    public ConceptChapterAdapter(ItemClickListener listener, Context mContext, ArrayList<ChapertwiseResponse.Datum> chapterList) {
        this.listener = listener;
        this.mContext = mContext;
        this.chapterList = chapterList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_chapter_row is also inflated by PdfChapterAdapter, so its view ids cardView,
        // txtChapter and chpternumber must stay the same for both.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_chapter_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Name and number are filled only for rows whose chapter name is non-null, and cleared
        // otherwise.
        if (chapterList.get(position).getChapter().getChapterName() != null){
            holder.chapterName.setText(chapterList.get(position).getChapter().getChapterName());
            // The number is position + 1, so the first row shows "1".
            holder.chapternuber.setText(String.valueOf(position + 1));
        } else {
            holder.chapterName.setText("");
            holder.chapternuber.setText("");
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chapter_Name is emptied for a null name. ChapterId is replaced on every tap.
                if (chapterList.get(position).getChapter().getChapterName() != null) {
                    CommonContent.Chapter_Name = chapterList.get(position).getChapter().getChapterName();
                } else {
                    CommonContent.Chapter_Name = "";
                }
                CommonContent.ChapterId= chapterList.get(position).getChapter().getChapterId();
                // Unlike ChapterAdapter, this passes the chapter id directly as the third
                // argument, so the listener has it whether or not it reads CommonContent.
                listener.itemClick(view, position,chapterList.get(position).getChapter().getChapterId());
            }

        });
    }


    @Override
    public int getItemCount() {
        // Rows equal the list size; an empty list shows nothing.
        return chapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterName,chapternuber;
        LinearLayout linearLayout;
        /**
         * The tap target is the cardView container, not the text views.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.cardView);
            chapterName = itemView.findViewById(R.id.txtChapter);
            chapternuber = itemView.findViewById(R.id.chpternumber);

        }


    }
}
