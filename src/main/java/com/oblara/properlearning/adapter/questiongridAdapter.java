/*
 * Draws a grid of question numbers from questiondetails items and styles each cell by its status.
 * Status 1 gets the attempted background with white text, and status 2 gets the unattempted
 * background with black text. A tap reports the position and the status to a questionitemclick
 * listener and passes the answer only when the status is 1.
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
import com.oblara.properlearning.interfaces.questionitemclick;
import com.oblara.properlearning.responsePojos.questiondetails;

import java.util.List;

public class questiongridAdapter extends RecyclerView.Adapter<questiongridAdapter.MyViewHolder> {
    questionitemclick listener ;

    private Context mContext;
    private List<questiondetails> data;

    public questiongridAdapter(questionitemclick listener,Context context, List<questiondetails> data)
    {
        this.mContext = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public questiongridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.question_circle_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(questiongridAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The label is the 1-based position, not a value from the data: index 0 shows "1".
        holder.number.setText(String.valueOf(position+1));
        // The status is read once at bind time and captured by the click listener below. The
        // listener chooses its branch from this value, but the status it reports is read again
        // from the list at the moment of the click.
        final int status = data.get(position).getStatus();
        if (status == 1) {
            holder.layout.setBackgroundResource(R.drawable.attempted);
            holder.number.setTextColor(Color.parseColor("#ffffff"));
        }else if (status == 2) {
            holder.layout.setBackgroundResource(R.drawable.unattempted);
            holder.number.setTextColor(Color.parseColor("#000000"));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 passes getAns(). Every other status passes null, so the listener
                // must accept a null answer.
                if (status == 1){
                    listener.questionitemClick(v,position,data.get(position).getAns(),data.get(position).getStatus());
                }else {
                    listener.questionitemClick(v,position,null,data.get(position).getStatus());
                }


            }
        });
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
