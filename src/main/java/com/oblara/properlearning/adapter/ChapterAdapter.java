/*
 * Binds a list of chapter results into rows that show a running number, the chapter name and a
 * completion bar with a percent label. On a tap it writes the chapter name and id into the static
 * fields of CommonContent and then calls ItemClickListener. Any code that reacts to the click can
 * then read which chapter was chosen from those shared fields. The list is kept by reference and
 * read at each bind and count.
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
import com.oblara.properlearning.responsePojos.ChapertwiseResponse;
import com.oblara.properlearning.utility.CommonContent;

import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    /**
     * Held by reference, so the row count and content follow whatever the owner puts in this list
     * once it notifies the adapter.
     */
    ArrayList<ChapertwiseResponse.Datum> chapterList;

    ItemClickListener listener;

    Context mContext;

    public ChapterAdapter(ItemClickListener listener, Context mContext, ArrayList<ChapertwiseResponse.Datum> chapterList) {
        this.listener = listener;
        this.mContext = mContext;
        this.chapterList = chapterList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates chapter_row without attaching it, since RecyclerView adds the row itself;
        // passing the parent still lets the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_row, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Name, number and progress are set only when the chapter name is non-null, and cleared
     * otherwise. The number is position + 1, so position 0 shows "1".
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (chapterList.get(position).getChapter().getChapterName() != null){
            holder.chapterName.setText(chapterList.get(position).getChapter().getChapterName());
            holder.number.setText(String.valueOf(position + 1));
            // intValue drops any fraction for the bar. A percentage of 66.7 draws 66, while the
            // label below reads "Completed 66.7 %".
            holder.percent.setProgress(chapterList.get(position).getPercentage().intValue());
            holder.percentage.setText("Completed "+chapterList.get(position).getPercentage()+" %");
        } else {
            holder.chapterName.setText("");
            holder.number.setText("");
            holder.percent.setProgress(0);
            holder.percentage.setText("");
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chapter_Name is emptied when this name is null, so it never pairs an earlier
                // chapter's name with this ChapterId.
                if (chapterList.get(position).getChapter().getChapterName() != null) {
                    CommonContent.Chapter_Name = chapterList.get(position).getChapter().getChapterName();
                } else {
                    CommonContent.Chapter_Name = "";
                }
                CommonContent.ChapterId= chapterList.get(position).getChapter().getChapterId();
                // The third argument is null here, so the chosen chapter reaches the listener only
                // through CommonContent.ChapterId and Chapter_Name, written just above.
                listener.itemClick(view, position,null);
            }

        });
    }


    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row in the constructor, so binding only sets text and
         * progress on these references.
         */
        TextView chapterName, percentage, number;
        LinearLayout linearLayout;
        ProgressBar percent;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.cardView);
            chapterName = itemView.findViewById(R.id.txtChapter);
            percentage = itemView.findViewById(R.id.txtPercent);
            percent = itemView.findViewById(R.id.pBar);
            number = itemView.findViewById(R.id.number);

        }


    }
}
