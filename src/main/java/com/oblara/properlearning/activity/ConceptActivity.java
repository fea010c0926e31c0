/*
 * Lists the user's subjects and sends a tapped subject to a screen chosen by the "type" extra,
 * which also serves as the toolbar title. onCreate reads the type, then initView shows the
 * progress bar, and getSubjectResponse posts the stored user id through Retrofit. Any successful
 * reply with a body replaces the subject list and attaches a ConceptSubjectAdapter, and its status
 * field is not checked. itemClick routes by type: "Video" opens video chapters with the subject
 * name, "PDF Notes" opens PDF chapters, and any other type opens concept chapters with the subject
 * id and type.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.ConceptSubjectAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.SubjectResponsePojo;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConceptActivity extends AppCompatActivity implements ItemClickListener {
    RecyclerView recySubject;
    String type;
    ProgressBar pBar;
    ArrayList<SubjectResponsePojo.Datum> subjectArrayList = new ArrayList<>();
    ConceptSubjectAdapter conceptSubjectAdapter;
    ItemClickListener clickListener;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concept);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null when the key is missing. itemClick calls type.equals, so this
            // extra has to be present before a subject is tapped.
            type = extras.getString("type");
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(type);
        clickListener = this;
        mContext = this;
        initView();
    }

    private void initView() {
        recySubject = findViewById(R.id.recySubject);

        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        // The request starts only after pBar is found, because both callbacks hide it.
        getSubjectResponse();
    }

    private void getSubjectResponse() {
        try {
            String userId = new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "");
            Requestbody requestbody = new Requestbody();
            requestbody.setUser_id(Integer.parseInt(userId));
            Authentication apiInterface = Api.getClient().create(Authentication.class);
            Call<SubjectResponsePojo> call = apiInterface.getSubjectResponse(requestbody);
            call.enqueue(new Callback<SubjectResponsePojo>() {
                @Override
                public void onResponse(Call<SubjectResponsePojo> call, Response<SubjectResponsePojo> response) {
                    pBar.setVisibility(View.GONE);
                    if (response.body() != null && response.isSuccessful()) {
                        // Unlike the chapter and bookmark screens, this branch does not test
                        // getStatus, so the data is shown whatever status the reply carries.
                        subjectArrayList = (ArrayList<SubjectResponsePojo.Datum>) response.body().getData();
                        conceptSubjectAdapter = new ConceptSubjectAdapter(clickListener, mContext, subjectArrayList);
                        // The layout manager is set here in the callback, not during view setup,
                        // so it is installed again on every reply.
                        recySubject.setLayoutManager(new LinearLayoutManager(ConceptActivity.this));
                        recySubject.setAdapter(conceptSubjectAdapter);
                        Log.d("SubjectResponse", "onResponse: " + response.body().getStatus());
                    }
                }

                @Override
                public void onFailure(Call<SubjectResponsePojo> call, Throwable t) {
                    pBar.setVisibility(View.GONE);
                    Log.d("SubjectResponse", "onFailure: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // This catches the parseInt failure from a missing user id. No request goes out in
            // that case.
            e.printStackTrace();
            Log.d("SubjectResponse", "Exception: " + e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClick(View v, Integer position, Object data) {
        // The adapter must pass a SubjectResponsePojo.Subject as data, because any other object
        // makes this cast throw ClassCastException.
        SubjectResponsePojo.Subject subject = (SubjectResponsePojo.Subject) data;
        int id = subject.getSubjectId();
        String subjectname = subject.getSubjectName();
        // Matching is exact and case-sensitive, so a type of "video" falls through to the concept
        // chapter branch.
        if (type.equals("Video")) {
            Intent vidio = new Intent(ConceptActivity.this, VideoChaptersActivity.class);
            vidio.putExtra("subjectname", subjectname);
            startActivity(vidio);
        } else if (type.equals("PDF Notes")) {
            // Neither the subject id nor the subject name is passed on this branch.
            startActivity(new Intent(ConceptActivity.this, PdfChaptersActivity.class));
        } else {
            Intent conceptchapter = new Intent(ConceptActivity.this, ConceptChapterActivity.class);
            // The id is sent under the key "SubjectId", with a capital S and I.
            conceptchapter.putExtra("SubjectId", id);
            conceptchapter.putExtra("type", type);
            startActivity(conceptchapter);
        }

    }
}
