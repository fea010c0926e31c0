/*
 * Shows a user's bookmarked concepts for one chapter, with a spinner that filters by concept type.
 * onCreate reads chapterid and calls getConcept, which loads the concept types into the field
 * types. getConcept fills the spinner with "All" followed by their names. Selecting a spinner item
 * calls getdata, which sends the user id, the chapter id and, unless "All" is chosen, the id of
 * types[pos - 1]. It then replaces the list adapter with the returned bookmarks. types and pos tie
 * the two requests together, so the spinner entries must stay in the same order as types, offset
 * by one.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.BookmarkConceptAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.BookmarkConcept;
import com.oblara.properlearning.responsePojos.ConceptResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkConceptActivity extends AppCompatActivity {


    RecyclerView recyChapter;
    Spinner filterSpinner;
    BookmarkConceptAdapter adapter;
    ArrayList<BookmarkConcept.Datum> conceptData = new ArrayList<>();
    /**
     * Concept types in spinner order, without the leading "All". It is empty until getConcept
     * succeeds, and getdata indexes it with pos - 1.
     */
    List<ConceptResponse.Datum> types = new ArrayList<>();
    ProgressBar pBar;
    Context mContext;
    ItemClickListener clickListener;
    /**
     * Index of the selected spinner item, where 0 means "All".
     */
    Integer pos;
    String type;
    /**
     * Stays 0 when the intent has no extras, because getInt returns 0 for a missing key.
     */
    int chapterid;
    String selecteddata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_concept);

        mContext = BookmarkConceptActivity.this;


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("BookMark Concept");


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            chapterid = bundle.getInt("chapterid");

        }
        recyChapter = findViewById(R.id.recyChapter);


        filterSpinner = findViewById(R.id.spinerorder);

        pBar = findViewById(R.id.pBar);
        // The bar stays visible until getConcept's reply or failure hides it.
        pBar.setVisibility(View.VISIBLE);

        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        recyChapter.setNestedScrollingEnabled(false);


        // Retrofit on Android delivers the callback on the main thread after onCreate returns, so
        // the spinner listener registered below is already in place when the spinner gets its
        // items.
        getConcept();
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Read from the spinner itself, which matches the position argument. The chosen
                // label is kept in selecteddata, but only pos affects the request.
                pos = filterSpinner.getSelectedItemPosition();
                selecteddata = String.valueOf(filterSpinner.getSelectedItem());

                if (pos != null)
                    getdata();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


    }

    /**
     * Fetches bookmarks for the stored user and chapterid. The id of the type picked in the
     * spinner is sent as the concept type id.
     */
    private void getdata() {
        pBar.setVisibility(View.VISIBLE);
        try {
            Requestbody requestbody = new Requestbody();

            SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(mContext);

            String loggedInUserId = sharedPreferencesUtility.getString(AppConstants.USER_ID, "");

            // With no stored user id, parseInt("") throws. The catch below logs it and no
            // bookmarks are fetched.
            requestbody.setUser_id(Integer.parseInt(loggedInUserId));
            // Position 0 is "All", so no concept type filter is sent
            if (pos != 0)
                requestbody.setConceptTypeId(types.get(pos - 1).getConceptTypeId());
            // Sent on every request, including "All", so results are always limited to this
            // chapter.
            requestbody.setChapter_id(chapterid);

            Authentication interfaceAuthentication = Api.getClient().create(Authentication.class);
            interfaceAuthentication.getBookmarkConcept(requestbody).enqueue(new Callback<BookmarkConcept>() {
                @Override
                public void onResponse(Call<BookmarkConcept> call, Response<BookmarkConcept> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        // Only a status of "true", in any letter case, updates the list. Any other
                        // status leaves the current bookmarks on screen.
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            conceptData = (ArrayList<BookmarkConcept.Datum>) response.body().getData();
                            // Both branches install a new adapter. An empty result therefore
                            // clears the bookmarks of the previous filter as well as showing the
                            // toast.
                            if (response.body().getData().size() == 0) {
                                Toast.makeText(BookmarkConceptActivity.this, "No BookMark Added", Toast.LENGTH_SHORT).show();
                                adapter = new BookmarkConceptAdapter(clickListener, mContext, conceptData);
                                recyChapter.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            } else {
                                conceptData = (ArrayList<BookmarkConcept.Datum>) response.body().getData();
                                adapter = new BookmarkConceptAdapter(clickListener, mContext, conceptData);
                                recyChapter.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookmarkConcept> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every concept type with no request body and turns them into the spinner's entries.
     * The request uses neither the user nor the chapter.
     */
    private void getConcept() {
        try {

            Authentication interfaceAuthentication = Api.getClient().create(Authentication.class);
            interfaceAuthentication.getConceptdata().enqueue(new Callback<ConceptResponse>() {
                @Override
                public void onResponse(Call<ConceptResponse> call, Response<ConceptResponse> response) {
                    // This hides the bar that onCreate made visible, whatever the outcome of the
                    // reply.
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            List<String> list = new ArrayList<String>();
                            // "All" takes index 0, shifting every concept name up by one. That
                            // shift is what lets getdata treat position 0 as no filter and send
                            // the id of types[pos - 1] for the others.
                            list.add("All");
                            // types and the spinner labels come from the same response list. Types
                            // [A, B] therefore give spinner entries [All, A, B], and picking B
                            // (pos 2) sends the id of types.get(1).
                            types = response.body().getData();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                list.add(response.body().getData().get(i).getConceptTypeName());
                            }

                            // The spinner shows plain text items from list and uses the platform's
                            // dropdown row layout when opened.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, list);
                            dataAdapter.setDropDownViewResource
                                    (android.R.layout.simple_spinner_dropdown_item);
                            filterSpinner.setAdapter(dataAdapter);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ConceptResponse> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
