/*
 * Shows a list of integers as numbered cells and colours each cell by its position, not by its
 * value. There is no click handling, and the list is held by reference.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;

import java.util.List;

public class questioncircleAdapter extends RecyclerView.Adapter<questioncircleAdapter.MyViewHolder> {

    private Context mContext;
    private List<Integer> data;
    public questioncircleAdapter(Context context,List<Integer> data)
    {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public questioncircleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through mContext rather than the parent's context, using the same cell layout
        // as questiongridAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.question_circle_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(questioncircleAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cell shows the list value itself: a value of 7 shows "7", whatever its position.
        holder.number.setText(String.valueOf(data.get(position)));
        // Positions 1 and 2 share one colour, 3 has its own, and every other position, including
        // 0, gets a third. In a five-item list, 1 and 2 match, 3 differs, and 0 and 4 share the
        // last colour. Every branch sets a colour, so a reused cell never keeps an old one.
        if (position == 1 || position == 2) {
            holder.layout.setBackgroundColor(Color.parseColor("#68C721"));
        } else if (position == 3) {
            holder.layout.setBackgroundColor(Color.parseColor("#6CC4ED"));
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#EFF9E8"));
        }
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView number;
        LinearLayout layout ;
        public MyViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.rs);
            layout = view.findViewById(R.id.layoutid);
        }
    }
}
