/*
 * A RecyclerView adapter over a list it keeps by reference. onCreateViewHolder inflates
 * syllabus_item, onBindViewHolder writes name(item) into tv_name, and getItemCount reads the
 * list's size each time it is called.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import java.util.List;

/**
 * Lists the items of one MySyllabusResponse list, one name per syllabus_item row. Subclasses say
 * which name an item shows.
 */
public abstract class SyllabusItemAdapter<T> extends RecyclerView.Adapter<SyllabusItemAdapter.ViewHolder> {

    Context mContext;
    /**
     * Not copied, so changes the caller makes show only after the adapter is notified of them.
     */
    List<T> itemList;

    public SyllabusItemAdapter(Context mContext, List<T> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    /**
     * Package-private and abstract, so only subclasses in this package can supply it; it is called
     * once per bind.
     */
    abstract String name(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.syllabus_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(name(itemList.get(position)));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Static, so a holder keeps no reference to an adapter and serves every subclass alike.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
