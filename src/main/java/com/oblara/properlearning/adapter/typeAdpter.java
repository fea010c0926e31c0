/*
 * Shows a card for each Type, choosing its background drawable by id and, on a tap, starting
 * ConceptActivity with a "type" extra that names the section. The ids map as follows: 1 is
 * Concept, 2 is PDF Notes, 3 is BookMarks, 4 is Question Set and 5 is Video. For an id outside
 * 1–5, no background is set here and a tap starts nothing. The same id checks are made twice, once
 * for the look and once for the tap, so adding a section means changing both.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.activity.ConceptActivity;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.Type;

import java.util.List;

public class typeAdpter extends RecyclerView.Adapter<typeAdpter.ViewHolder> {

    ItemClickListener clickListener;
    Context mContext;
    List<Type> typeList;

    public typeAdpter(ItemClickListener clickListener, Context mContext,List<Type> typeList){
        this.clickListener = clickListener;
        this.mContext = mContext;
        this.typeList = typeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlistitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,@SuppressLint("RecyclerView") int position) {


        // These are separate ifs, not else-ifs, but each tests a different value, so at most one
        // branch runs for an item.
        if (typeList.get(position).getId()==1){
            holder.card_view.setBackgroundResource(R.drawable.concept1);
        }
        if (typeList.get(position).getId()==2){
            holder.card_view.setBackgroundResource(R.drawable.pdf);
        }
        if (typeList.get(position).getId()==3){
            holder.card_view.setBackgroundResource(R.drawable.boomark);

        }
        if (typeList.get(position).getId()==4){
            holder.card_view.setBackgroundResource(R.drawable.questionset);
        }
        if (typeList.get(position).getId()==5){
            holder.card_view.setBackgroundResource(R.drawable.video);

        }

        // Activities are started from mContext, so it must be a context able to start them.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read again at click time from the list position captured when the row
                // was bound.
                if (typeList.get(position).getId()==1){
                    Intent intent = new Intent(mContext, ConceptActivity.class);
                    // ConceptActivity receives exactly these strings under the "type" key, so
                    // their spelling and case must stay as they are.
                    intent.putExtra("type","Concept");
                    mContext.startActivity(intent);

                }
                if (typeList.get(position).getId()==2){
                    Intent intent = new Intent(mContext, ConceptActivity.class);
                    // Id 2 opens the same activity as the other ids and differs only in the "PDF
                    // Notes" value.
                    intent.putExtra("type","PDF Notes");
                    mContext.startActivity(intent);

                }
                if (typeList.get(position).getId()==3){
                    Intent intent = new Intent(mContext, ConceptActivity.class);
                    // Id 3 passes "BookMarks", with a capital M.
                    intent.putExtra("type","BookMarks");
                    mContext.startActivity(intent);

                }
                if (typeList.get(position).getId()==4){
                    Intent intent = new Intent(mContext, ConceptActivity.class);
                    // Id 4 passes "Question Set", with a space.
                    intent.putExtra("type","Question Set");
                    mContext.startActivity(intent);

                }
                if (typeList.get(position).getId()==5){
                    Intent intent = new Intent(mContext, ConceptActivity.class);
                    // Id 5 passes "Video".
                    intent.putExtra("type","Video");
                    mContext.startActivity(intent);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        LinearLayout card_view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only card_view is looked up, and it serves both as the background holder and as the
            // tap target.
            card_view = itemView.findViewById(R.id.card_view);

        }
    }
}
