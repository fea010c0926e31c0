/*
 * Shows the concepts of one chapter, filtered by a concept type picked from a spinner. onCreate
 * reads the "chapterid" extra, shows the progress bar and calls getConcept. getConcept fetches the
 * concept types, keeps them in types, and fills the spinner with "All" followed by their names.
 * Each spinner selection stores its position and label and calls getdata, which posts the chapter
 * id plus the chosen type id and shows the returned concepts through a new ConceptdataAdapter.
 * getConcept must therefore have filled types before a non-zero position is handled.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.ConceptdataAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.ConceptDescResponse;
import com.oblara.properlearning.responsePojos.ConceptResponse;
import com.oblara.properlearning.restApis.Api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ConceptdataActivity extends AppCompatActivity implements ItemClickListener{
    RecyclerView recyChapter;
    Context mContext;
    ProgressBar pBar;
    ConceptdataAdapter adapter;
    ItemClickListener clickListener;
    Spinner filterSpinner;
    /**
     * Last selected spinner position; getdata reads it to decide whether to send a concept type
     * id.
     */
    Integer pos;
    String type;
    /**
     * Label of the selected spinner entry, passed unchanged to each new ConceptdataAdapter.
     */
    String selecteddata;

    int chapterid;
    ArrayList<ConceptDescResponse.Concept> conceptData = new ArrayList<>();
    /**
     * Concept types from getConcept, in the same order as the spinner labels that follow the
     * leading "All".
     */
    List<ConceptResponse.Datum> types = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conceptdata);
        mContext=this;
        clickListener=this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Concept");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chapterid=extras.getInt("chapterid");
            type=extras.getString("type");
        }

        recyChapter=findViewById(R.id.recyChapter);
        filterSpinner=findViewById(R.id.spinerorder);

        pBar=findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        recyChapter.setNestedScrollingEnabled(false);
        // getConcept only fills the spinner; the concept list itself is first loaded by the
        // selection listener below.
        getConcept();
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the spinner adapter in getConcept selects position 0, which fires this
                // listener, so the first list load is unfiltered; later picks reload the list with
                // the chosen type.
                pos = filterSpinner.getSelectedItemPosition();
                selecteddata   = String.valueOf(filterSpinner.getSelectedItem());
                if(pos != null){
                    getdata();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private void getdata() {
        // Shown again here because the getConcept callback has already hidden it.
        pBar.setVisibility(View.VISIBLE);
        // The catch only covers building and enqueuing the call; the callbacks run later and their
        // exceptions are not caught here.
        try{
            Requestbody requestbody=new Requestbody();
            // Every request carries the chapter id. For example, with types [A, B] the spinner
            // shows [All, A, B], so position 2 also sends the id of types.get(1), B, and position
            // 0 sends the chapter id alone.
            requestbody.setChapter_id(chapterid);
            // position 0 is "All", so no concept type filter is sent
            if(pos!=0) {
                // Entry pos shows types[pos - 1], whose id is sent.
                requestbody.setConceptTypeId(types.get(pos - 1).getConceptTypeId());
            }
            Authentication apiService = Api.getClient().create(Authentication.class);
            Call<ConceptDescResponse> call = apiService.getConceptdatawithfilter(requestbody);

            call.enqueue(new retrofit2.Callback<ConceptDescResponse>() {
                @Override
                public void onResponse(@NonNull Call<ConceptDescResponse> call, @NonNull Response<ConceptDescResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        // Only a "true" status, in any letter case, changes the list; other
                        // statuses and failures leave the previous adapter in place.
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            conceptData = (ArrayList<ConceptDescResponse.Concept>) response.body().getData().getConcepts();
                            // Both branches install a new adapter, so an empty result also clears
                            // the rows of the previous filter; the empty branch adds a "No Data
                            // Found" toast.
                            if(conceptData.size()>0){
                                adapter = new ConceptdataAdapter(clickListener, mContext, conceptData,selecteddata);
                                recyChapter.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }else{
                                Toast.makeText(ConceptdataActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                                adapter = new ConceptdataAdapter(clickListener, mContext, conceptData,selecteddata);
                                recyChapter.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ConceptDescResponse> call, @NonNull Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void getConcept() {
        try {


            Authentication apiService = Api.getClient().create(Authentication.class);
            Call<ConceptResponse> call = apiService.getConceptdata();

            call.enqueue(new retrofit2.Callback<ConceptResponse>() {
                @Override
                public void onResponse(@NonNull Call<ConceptResponse> call, @NonNull Response<ConceptResponse> response) {
                    pBar.setVisibility(View.GONE);
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        // If the status is not "true", the spinner gets no adapter and getdata
                        // never runs, so the list stays empty.
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            List<String> labels = new ArrayList<String>();
                            // The fixed "All" label at position 0 shifts every type label up by
                            // one.
                            labels.add("All");
                            // types is replaced by the server list, which getdata indexes with pos
                            // - 1, so the labels built here must keep the same order.
                            types = response.body().getData();
                            for (int i=0 ; i< response.body().getData().size() ; i++) {
                                labels.add(response.body().getData().get(i).getConceptTypeName());
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ConceptdataActivity.this,
                                    android.R.layout.simple_spinner_item, labels);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            filterSpinner.setAdapter(dataAdapter);
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ConceptResponse> call, @NonNull Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up finishes the activity and then falls through to the super call.
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View view, Integer Position, Object extraData) {

    }
}
