/*
 * Lists subjects as rows with a name and an image fetched by Glide from the server. A tap stores
 * the subject id in the static CommonContent.SubjectId and logs it. It then passes the whole
 * subject object to ItemClickListener as the third argument.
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

public class ConceptSubjectAdapter extends RecyclerView.Adapter<ConceptSubjectAdapter.ViewHolder> {
    /**
     * Read at bind and again at tap time through position, so the list must still hold the same
     * items when a row is tapped.
     */
    private ArrayList<SubjectResponsePojo.Datum> subjectList;

    private ItemClickListener listener;

    private Context mContext;

    public ConceptSubjectAdapter(ItemClickListener listener, Context mContext, ArrayList<SubjectResponsePojo.Datum> subjectList) {
        this.listener = listener;
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conceptsubjectitem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The name is set only when non-null, and cleared otherwise. The image below is loaded
        // for every row regardless.
        if (subjectList.get(position).getSubject().getSubjectName() != null){
            holder.subject.setText(subjectList.get(position).getSubject().getSubjectName());
        } else {
            holder.subject.setText("");
        }

        // The image address is BASE_URL followed by the subject's image path, so the path is
        // expected to be relative to that base. Loading into the same ImageView replaces any
        // earlier request for a reused row.
        Glide.with(mContext).load(AppConstants.BASE_URL+subjectList.get(position).getSubject().getSubjectImage()).into(holder.subjectimage);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SubjectId is written before itemClick so the listener can read it from
                // CommonContent.
                CommonContent.SubjectId = subjectList.get(position).getSubject().getSubjectId();
                Log.d("setOnClickListener", "getSubjectId: "+subjectList.get(position).getSubject().getSubjectId());
                listener.itemClick(view, position,subjectList.get(position).getSubject());
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per subject in the list.
        return subjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject;
        LinearLayout cardView;
        ImageView subjectimage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // In conceptsubjectitem the name sits in txtChapter and the image in the ImageView
            // with id subject.
            subject = itemView.findViewById(R.id.txtChapter);

            cardView = itemView.findViewById(R.id.cardView);
            subjectimage = itemView.findViewById(R.id.subject);

        }
    }
}
