/*
 * Lists PDF chapters as numbered name rows in simple_chapter_row. A tap writes the chapter name
 * and id into CommonContent's static fields, then passes the view, position and chapter id to
 * ItemClickListener. This is the same flow as ConceptChapterAdapter, but PDFListDetail items carry
 * the name and id directly rather than inside a nested chapter object.
 */
package com.oblara.properlearning.adapter;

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
import com.oblara.properlearning.responsePojos.VideoPdfChapterResponse;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

public class PdfChapterAdapter extends RecyclerView.Adapter<PdfChapterAdapter.ViewHolder> {

    /**
     * Kept by reference and indexed by position at bind and at tap.
     */
    ArrayList<VideoPdfChapterResponse.PDFListDetail> chapterList;

    ItemClickListener listener;

    Context mContext;

    public PdfChapterAdapter(ItemClickListener listener, Context mContext, ArrayList<VideoPdfChapterResponse.PDFListDetail> chapterList) {
        this.listener = listener;
        this.mContext = mContext;
        this.chapterList = chapterList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares simple_chapter_row with ConceptChapterAdapter.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_chapter_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int position) {

        // Name and number are filled only when the name is non-null, and cleared otherwise. The
        // number is position + 1.
        if (chapterList.get(position).getChapterName() != null) {
            holder.chapterName.setText(chapterList.get(position).getChapterName());
            holder.chapternuber.setText(String.valueOf(position + 1));
        } else {
            holder.chapterName.setText("");
            holder.chapternuber.setText("");
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chapter_Name is emptied for a null name, while ChapterId is replaced on every
                // tap. Both are set before itemClick so the listener can read them.
                if (chapterList.get(position).getChapterName() != null) {
                    CommonContent.Chapter_Name = chapterList.get(position).getChapterName();
                } else {
                    CommonContent.Chapter_Name = "";
                }
                CommonContent.ChapterId = chapterList.get(position).getChapterId();
                // The same chapter id goes out as the third argument, so the listener need not
                // read it back from CommonContent.
                listener.itemClick(view, position,chapterList.get(position).getChapterId());
            }

        });

    }


    @Override
    public int getItemCount() {
        // Rows equal the list size; an empty list shows no rows.
        return chapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterName,chapternuber;
        LinearLayout linearLayout;

        /**
         * Views are found once per inflated row, so binding only sets text and the click handler.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.cardView);
            chapterName = itemView.findViewById(R.id.txtChapter);
            chapternuber = itemView.findViewById(R.id.chpternumber);

        }


    }
}
