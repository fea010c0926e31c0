/*
 * Loads the signed-in user's bookmarked questions for one chapter from the server and lists them.
 * onCreate reads the chapter id, sets up the list and then calls getdata. getdata builds a request
 * from the chapter id and the stored user id and sends it asynchronously through Retrofit. The
 * callback hides the progress bar and, when a successful reply has status "true", replaces the
 * list field and installs a new adapter over it.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.BookmarkQuestionAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.BookMarkQuestionResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkQuestionActivity extends AppCompatActivity {
    RecyclerView recyChapter;
    String type;
    ProgressBar pBar;
    Context mContext;
    BookmarkQuestionAdapter adapter;
    ArrayList<BookMarkQuestionResponse.Datum> questionData = new ArrayList<>();
    ItemClickListener clickListener;
    Spinner filterSpinner;
    String selecteddata;
    Integer pos;
    int chapterid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_question);
        ActionBar actionBar = getSupportActionBar();
        mContext = this;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("BookMark Question");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt gives 0 if the key is missing, so the request would then ask for chapter 0.
            chapterid = extras.getInt("chapterid");
        }
        recyChapter = findViewById(R.id.recyChapter);
        pBar = findViewById(R.id.pBar);
        recyChapter.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list does not pass its scroll events up to a scrolling
        // parent.
        recyChapter.setNestedScrollingEnabled(false);
        // getdata runs only after the views are found, because it uses pBar and recyChapter.
        getdata();
    }

    private void getdata() {
        try {
            pBar.setVisibility(View.VISIBLE);
            Requestbody requestbody = new Requestbody();
            // The user id is stored as a string. With the "" default, a missing id makes parseInt
            // below throw, and the catch block hides the progress bar without sending any request.
            String userId = new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "");
            requestbody.setChapter_id(chapterid);
            requestbody.setUser_id(Integer.parseInt(userId));
            Authentication apiInterface = Api.getClient().create(Authentication.class);
            Call<BookMarkQuestionResponse> call = apiInterface.getBookmarkQuestion(requestbody);

            // enqueue returns at once, and Retrofit on Android delivers both callbacks on the main
            // thread, so they can touch the views directly.
            call.enqueue(new Callback<BookMarkQuestionResponse>() {
                @Override
                public void onResponse(Call<BookMarkQuestionResponse> call, Response<BookMarkQuestionResponse> response) {
                    pBar.setVisibility(View.INVISIBLE);
                    if (response.body() != null && response.isSuccessful()) {
                        // The status is compared as text, ignoring case. For any other status the
                        // list is left as it is.
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            // The cast requires getData to return an ArrayList. The field is
                            // replaced outright rather than filled.
                            questionData = (ArrayList<BookMarkQuestionResponse.Datum>) response.body().getData();
                            // Each successful reply creates a fresh adapter instead of updating
                            // the old one.
                            adapter = new BookmarkQuestionAdapter(clickListener, mContext, questionData);
                            recyChapter.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookMarkQuestionResponse> call, Throwable t) {
                    pBar.setVisibility(View.INVISIBLE);
                    // A failed call only logs the message, so any list shown earlier stays on
                    // screen.
                    Log.d("ConceptResponse", "onFailure: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            pBar.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of LoginFragment");
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
