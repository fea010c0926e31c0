/*
 * Lists videos, each row showing a description and a thumbnail that Glide loads from BASE_URL
 * joined with the item's thumbnail path. A tap on a row passes the view, the position and the
 * item's getChapterVideo() value, not the item itself, to the ItemClickListener. The list is held
 * by reference, not copied.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.VideoListResponse;
import com.oblara.properlearning.utility.AppConstants;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoDataAdapter extends RecyclerView.Adapter<VideoDataAdapter.ViewHolder> {

    ItemClickListener clickListener;
    Context mContext;
    List<VideoListResponse.Datum> datumList;

    public VideoDataAdapter(ItemClickListener clickListener, Context mContext, List<VideoListResponse.Datum> datumList){
        this.clickListener= clickListener;
        this.mContext = mContext;
        this.datumList = datumList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_data_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row text comes from getDiscription().
        holder.tv_name.setText(datumList.get(position).getDiscription());
        // The thumbnail path is appended to BASE_URL, so it must be relative to it. A new load
        // into a reused ImageView takes the place of the request it had before.
        Glide.with(mContext).load(AppConstants.BASE_URL+datumList.get(position).getVideoThumbnail()).into(holder.iv_video);
        // The listener covers the whole item view and is replaced on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the chapter video value is handed on, so the receiver cannot get the
                // description or thumbnail from this call.
                clickListener.itemClick(v,position,datumList.get(position).getChapterVideo());
            }
        });

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_video;
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_video = itemView.findViewById(R.id.iv_video);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
