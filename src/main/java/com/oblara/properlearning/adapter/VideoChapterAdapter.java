/*
 * Shows a list of chapters, one row each, with the chapter's name, its 1-based position and its
 * video count, and passes taps on a row to an ItemClickListener. On a tap the chapter's name and
 * id are first written into static fields of CommonContent, and only then is the listener called,
 * so code reached from the listener can read the chosen chapter from there. The list is held by
 * reference, so changes to it show only after the adapter is notified.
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

public class VideoChapterAdapter extends RecyclerView.Adapter<VideoChapterAdapter.ViewHolder> {


    ItemClickListener listener ;
    ArrayList<VideoPdfChapterResponse.VideoListDetail> chapterList;
    Context mContext;
    /**
     * Binding calls getChapterDetails() on every item without a null check, so each item passed in
     * must carry non-null chapter details.
     */
    public VideoChapterAdapter(ItemClickListener listener, Context mContext,ArrayList<VideoPdfChapterResponse.VideoListDetail> chapterList){
        this.listener =  listener;
        this.mContext = mContext;
        this.chapterList = chapterList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_chapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // All three texts are set only when the chapter name is non-null, and cleared otherwise.
        if (chapterList.get(position).getChapterDetails().getChapterName() != null){
            holder.chapterName.setText(chapterList.get(position).getChapterDetails().getChapterName());
            // The number comes from the row position, not from the data, so it follows list order:
            // the third row shows "3".
            holder.chapternuber.setText(String.valueOf(position+1));
            // Shows the count as text after a fixed label, e.g. a count of 4 shows "Videos : 4".
            holder.txtCount.setText("Videos : "+chapterList.get(position).getVideoCount());


        } else {
            holder.chapterName.setText("");
            holder.chapternuber.setText("");
            holder.txtCount.setText("");
        }

        // A new listener is set on each bind and replaces the one from the row's last bind.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name empties the stored Chapter_Name. The id below is always
                // overwritten.
                if (chapterList.get(position).getChapterDetails().getChapterName() != null){
                    CommonContent.Chapter_Name = chapterList.get(position).getChapterDetails().getChapterName();

                } else {
                    CommonContent.Chapter_Name = "";
                }
                // Both CommonContent fields are written before the listener runs, so the listener
                // already sees this chapter's values.
                CommonContent.ChapterId= chapterList.get(position).getChapterDetails().getChapterId();
                // The listener gets the whole VideoListDetail item, not just its id.
                listener.itemClick(v,position,chapterList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView chapterName,chapternuber,txtCount;
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            // The clickable area is the layout with id cardView.
            linearLayout = itemView.findViewById(R.id.cardView);
            chapterName = itemView.findViewById(R.id.txtChapter);
            chapternuber = itemView.findViewById(R.id.chpternumber);
            txtCount = itemView.findViewById(R.id.txtCount);
        }
    }
}
