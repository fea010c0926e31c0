/*
 * Shows bookmarked concepts in a RecyclerView, one row per BookmarkConcept.Datum. Each row renders
 * the concept's HTML description in a WebView and tags it with a label and colour chosen by the
 * concept type id, from 1 to 6. A tap anywhere on the row's layout goes to the ItemClickListener
 * with the row position.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.BookmarkConcept;

import java.util.ArrayList;

public class BookmarkConceptAdapter extends RecyclerView.Adapter<BookmarkConceptAdapter.ViewHolder> {

    ItemClickListener listener;
    Context mContext;
    /**
     * Held by reference, not copied; binding and getItemCount read it directly. It must be
     * non-null, and every entry's getConcept() must be non-null.
     */
    ArrayList<BookmarkConcept.Datum> conceptList;

    public BookmarkConceptAdapter(ItemClickListener listener, Context mContext, ArrayList<BookmarkConcept.Datum> conceptList) {
        this.listener = listener;
        this.mContext = mContext;
        this.conceptList = conceptList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarkconceptitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (conceptList.get(position).getConcept().getDescription()!=null){
            // The description is loaded as HTML text with a null base URL, so the WebView renders
            // it from the string rather than fetching a page.
            holder.coneptdetails.loadDataWithBaseURL(null, conceptList.get(position).getConcept().getDescription(), "text/html", "utf-8", null);
        } else {
            // A reused row must not keep its last concept's description.
            holder.coneptdetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured at bind time and a null third argument.
                listener.itemClick(v, position, null);
            }
        });

        // Each id from 1 to 6 sets a label and a fixed text colour; for example, id 3 shows
        // "Formula" in #16dcff. The checks are independent ifs. An id outside that range sets
        // neither, so the label keeps what the layout or the row's previous binding set.
        if(conceptList.get(position).getConcept().getConceptTypeId()==1)
        {
            holder.type.setText("Definition");
            holder.type.setTextColor(Color.parseColor("#ff630f"));
        }

        if(conceptList.get(position).getConcept().getConceptTypeId()==2)
        {
           holder.type.setText("Shortcut");
           holder.type.setTextColor(Color.parseColor("#baff0d"));
        }

        if(conceptList.get(position).getConcept().getConceptTypeId()==3)
        {
            holder.type.setText("Formula");
            holder.type.setTextColor(Color.parseColor("#16dcff"));
        }

        if(conceptList.get(position).getConcept().getConceptTypeId()==4)
        {
            holder.type.setText("Example");
            holder.type.setTextColor(Color.parseColor("#7f0fff"));
        }

        if(conceptList.get(position).getConcept().getConceptTypeId()==5)
        {
            holder.type.setText("Diagram");
            holder.type.setTextColor(Color.parseColor("#ff0bae"));
        }

        if(conceptList.get(position).getConcept().getConceptTypeId()==6)
        {
            holder.type.setText("Law");
            holder.type.setTextColor(Color.parseColor("#ff0d00"));
        }

    }

    @Override
    public int getItemCount() {
        return conceptList.size();
    }

    /**
     * Caches the type label, the clickable row container (id cardView) and the WebView that shows
     * the description.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView type;
        LinearLayout linearLayout;
        WebView coneptdetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            type = itemView.findViewById(R.id.type);
            linearLayout = itemView.findViewById(R.id.cardView);
            coneptdetails = itemView.findViewById(R.id.conceptdetails);
        }
    }
}
