/*
 * Shows concepts as rows of HTML text in a WebView, each with a colored type label and a bookmark
 * icon. Tapping the icon sends the stored user id and the concept id to the bookmark endpoint
 * through Retrofit. On a true status the row's icon turns red and the server's message appears as
 * a toast.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.ConceptDescResponse;
import com.oblara.properlearning.responsePojos.QuestionBookmarkResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConceptdataAdapter extends RecyclerView.Adapter<ConceptdataAdapter.ViewHolder> {


    /**
     * Kept by reference; bind and the bookmark tap both index it by position.
     */
    ArrayList<ConceptDescResponse.Concept> conceptList;

    ItemClickListener listener;

    Context mContext;
    String type;

    public ConceptdataAdapter(ItemClickListener listener, Context mContext, ArrayList<ConceptDescResponse.Concept> conceptList, String type) {
        this.listener = listener;
        this.mContext = mContext;
        this.conceptList = conceptList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conceptitem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A reused row may still show the red icon of its last concept.
        holder.bookmark.setBackgroundResource(R.drawable.bookmarkicon);
        // The description, the type label and the bookmark handler are all bound only when the
        // description is non-null, and cleared otherwise.
        if (conceptList.get(position).getDescription() != null){
            // The description is loaded as HTML with a null base URL and read as utf-8.
            holder.coneptdetails.loadDataWithBaseURL(null,conceptList.get(position).getDescription(),"text/html", "utf-8", null);

            // The id is boxed, hence the null check before each comparison unboxes it. Each of 1
            // to 6 picks one label and color; for example, 3 gives "Formula" with #16dcff.
            if (conceptList.get(position).getConceptTypeId() != null){
                if (conceptList.get(position).getConceptTypeId() == 1){
                        holder.type.setText("Definition");
                        holder.type.setTextColor(Color.parseColor("#ff630f"));
                }
                if (conceptList.get(position).getConceptTypeId() == 2){
                    holder.type.setText("Shortcut");
                    holder.type.setTextColor(Color.parseColor("#baff0d"));
                }
                if (conceptList.get(position).getConceptTypeId() == 3){
                    holder.type.setText("Formula");
                    holder.type.setTextColor(Color.parseColor("#16dcff"));
                }
                if (conceptList.get(position).getConceptTypeId() == 4){
                    holder.type.setText("Example");
                    holder.type.setTextColor(Color.parseColor("#7f0fff"));
                }
                if (conceptList.get(position).getConceptTypeId() == 5){
                    holder.type.setText("Diagram");
                    holder.type.setTextColor(Color.parseColor("#ff0bae"));
                }
                if (conceptList.get(position).getConceptTypeId() == 6){
                    holder.type.setText("Law");
                    holder.type.setTextColor(Color.parseColor("#ff0d00"));
                }
            }

            holder.bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The concept id and this row's icon are handed to addbookmark, which changes
                    // the icon only after the server replies.
                    addbookmark(conceptList.get(position).getConceptId(),holder.bookmark);
                }
            });
        } else {
            holder.coneptdetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            holder.type.setText("");
            // Removing the listener keeps a tap on an emptied row from bookmarking the concept
            // this row showed before.
            holder.bookmark.setOnClickListener(null);
        }



    }


    @Override
    public int getItemCount() {
        // One row per concept in the list.
        return conceptList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView type;
        /**
         * A WebView renders the description as HTML rather than as plain text.
         */
        WebView coneptdetails;
        LinearLayout linearLayout;
        ImageView bookmark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            linearLayout = itemView.findViewById(R.id.cardView);
            type = itemView.findViewById(R.id.type);
            coneptdetails = itemView.findViewById(R.id.conceptdetails);
            bookmark = itemView.findViewById(R.id.bookmark);

        }

    }

    /**
     * Builds a request from the stored user id and the concept id, sends it asynchronously, and
     * returns before any reply. The user id is stored as a string and parsed, so an empty or
     * non-numeric value throws NumberFormatException; the catch below swallows it and no request
     * is sent.
     */
    private void addbookmark(Integer concept_id, ImageView bookmark) {
        try {

            Requestbody requestbody = new Requestbody();
            SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(mContext);
            requestbody.setUser_id(Integer.parseInt(sharedPreferencesUtility.getString(AppConstants.USER_ID, "")));
            requestbody.setConcept_id(concept_id);

            // A fresh call is created for each tap from the client that Api.getClient returns.
            Call<QuestionBookmarkResponse> bookmarkCall = Api.getClient().create(Authentication.class).addconceptbookmark(requestbody);

            bookmarkCall.enqueue(new Callback<QuestionBookmarkResponse>() {
                @Override
                public void onResponse(Call<QuestionBookmarkResponse> call, Response<QuestionBookmarkResponse> response) {
                    // A reply with no body, or one that is not successful, changes nothing and
                    // shows nothing. The status is compared ignoring case, so "True" also counts.
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equalsIgnoreCase("true")) {
                                bookmark.setBackgroundResource(R.drawable.bookmarkred);
                                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<QuestionBookmarkResponse> call, Throwable t) {
                    // A network failure is only logged, so the icon stays as it was and the user
                    // sees no message.
                    Log.d("ConceptResponse", "onFailure: "+t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
