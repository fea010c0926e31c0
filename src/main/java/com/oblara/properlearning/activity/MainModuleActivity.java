/*
 * Home screen after login. It builds a navigation drawer whose header shows the stored user name,
 * a horizontal row of five fixed content types, and a vertical list of subjects fetched from the
 * server for the stored user id. onCreate binds the views and then calls getSubjectResponse, whose
 * Retrofit callback fills the subject list, puts the class name in the drawer header and may show
 * the expiry dialog. The activity is the click listener for both adapters, so itemClick receives
 * taps from either list and opens ChapterActivity. Drawer items start other screens, and logout
 * clears the stored user id before returning to login.
 */
package com.oblara.properlearning.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.adapter.SubjectAdapter;
import com.oblara.properlearning.adapter.typeAdpter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.SubjectResponsePojo;
import com.oblara.properlearning.responsePojos.Type;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainModuleActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,ItemClickListener {
    RecyclerView recySubject,recytype;
    SubjectAdapter subjectAdapter;
    typeAdpter typeAdapter;
    ProgressBar pBar;
    TextView txtUserName,headertextname;
    Button btTest,btConcept,btPdfNotes,btBookmarks;
    Context mContext;
    /**
     * Holds this activity and is handed to both the type adapter and the subject adapter, so one
     * itemClick handles taps from both lists.
     */
    ItemClickListener clickListener;
    /**
     * Starts empty and is replaced, not appended to, by the list from each successful subject
     * response.
     */
    ArrayList<SubjectResponsePojo.Datum> subjectArrayList = new ArrayList<>();
    /**
     * Built in onCreate; the order of the add calls below is the order in which the types appear
     * in the row.
     */
    List<Type> typeList;
    LinearLayout layoutTest;
    TextView tv_class_name;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_module);
        // These must be set before the adapters are created below, since both are passed into
        // them.
        clickListener = this;
        mContext = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle links the toolbar's home button to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);


        SharedPreferencesUtility preferencesUtility = new SharedPreferencesUtility(this);
        // Falls back to an empty string, so the header is blank when no name has been stored.
        String name= preferencesUtility.getString(AppConstants.USER_NAME, "");


        // The name and class-name views belong to the first header view of the navigation drawer,
        // not to the activity layout, so they are looked up there.
        View hView =  navigationView.getHeaderView(0);
        headertextname = hView.findViewById(R.id.navheader);
        headertextname.setText(name);
        tv_class_name = hView.findViewById(R.id.tv_class_name);

        // Each Type pairs a numeric id with its label, and the ids are not in display order: VIDEO
        // is shown first but carries id 5.
        typeList = new ArrayList<>();

        typeList.add(new Type(5, "VIDEO"));

        typeList.add(new Type(1, "CONCEPT"));

        typeList.add(new Type(2, "PDF NOTES"));

        typeList.add(new Type(3, "BOOKMARKS"));

        typeList.add(new Type(4, "QUESTION SET"));

        recySubject = findViewById(R.id.recySubject);
        recytype = findViewById(R.id.recyclertype);
        pBar = findViewById(R.id.pBar);
        // This bar is hidden again at the start of getSubjectResponse, which blocks the screen
        // with a ProgressDialog instead.
        pBar.setVisibility(View.VISIBLE);

        recySubject.setLayoutManager(new LinearLayoutManager(mContext));
        recySubject.setNestedScrollingEnabled(false);

        recytype.setLayoutManager(new LinearLayoutManager(mContext));
        recytype.setNestedScrollingEnabled(false);
        typeAdapter = new typeAdpter(clickListener,mContext,typeList);
        recytype.setAdapter(typeAdapter);

        // This horizontal manager replaces the vertical one set above, so the type row scrolls
        // sideways.
        recytype.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recytype.setNestedScrollingEnabled(false);

        // Called last so every view the callback touches, such as recySubject and tv_class_name,
        // is already bound.
        getSubjectResponse();

    }

    /**
     * The ProgressDialog cannot be cancelled, so the screen stays blocked until it is dismissed.
     * Each path that ends the work dismisses it: onResponse, onFailure and the catch block.
     */
    private void getSubjectResponse() {
        ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("wait while loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        pBar.setVisibility(View.GONE);

        try {

            SharedPreferencesUtility preferencesUtility = new SharedPreferencesUtility(this);
            // The stored id must be numeric. An empty or missing id makes parseInt throw, and the
            // catch below logs it and dismisses the dialog.
            String strId = preferencesUtility.getString(AppConstants.USER_ID, "");

            Requestbody requestbody=new Requestbody();
            requestbody.setUser_id(Integer.parseInt(strId));

            Call<SubjectResponsePojo> call = Api.getClient().create(Authentication.class)
                    .getSubjectResponse(requestbody);
            call.enqueue(new Callback<SubjectResponsePojo>() {
                @Override
                public void onResponse(Call<SubjectResponsePojo> call, Response<SubjectResponsePojo> response) {
                    // Dismissed before any checks, so the dialog also closes for unsuccessful
                    // responses.
                    progressDialog.dismiss();
                    // Only a 2xx response with a parsed body updates the screen. Any other
                    // response leaves the list as it was and shows no message.
                    if (response.body() != null && response.isSuccessful()) {
                        // The cast requires getData to return an ArrayList instance.
                        subjectArrayList = (ArrayList<SubjectResponsePojo.Datum>) response.body().getData();
                        // A new adapter is built for each response rather than an existing one
                        // being updated.
                        subjectAdapter=new SubjectAdapter(clickListener,MainModuleActivity.this,subjectArrayList);
                        recySubject.setAdapter(subjectAdapter);
                        recySubject.setNestedScrollingEnabled(false);
                        // The class name comes from the nested class object in the same response
                        // and is shown in the drawer header.
                        tv_class_name.setText(response.body().getStudentClassId().getClassName());
                        Log.d("SubjectResponse", "onResponse: " + response.body().getStatus());
                        // The expiry check runs after the list is filled, so the subjects load
                        // behind the dialog. The message must equal "user expired" apart from
                        // case.
                        if (response.body().getMsg().equalsIgnoreCase("user expired")){
                            showExpireDialog();
                        }
                    }
                }
                @Override
                public void onFailure(Call<SubjectResponsePojo> call, Throwable t) {
                    progressDialog.dismiss();
                    // A failure is only logged; the user sees the dialog close and the subject
                    // list stay empty.
                    Log.d("SubjectResponse", "onFailure: " + t.getMessage());
                }
            });
        }catch (Exception e){
            progressDialog.dismiss();
            e.printStackTrace();
            Log.d("SubjectResponse", "Exception: " + e);

        }
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_module, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed without any action, so the framework does not handle it
        // further.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The first five ids each open ConceptActivity with a "type" extra. These strings
        // ("Concept", "BookMarks", "PDF Notes", "Question Set", "Video") differ in case and
        // spacing from the labels in typeList.
        if (id == R.id.nav_concept) {
            Intent intent_concept = new Intent(MainModuleActivity.this,ConceptActivity.class);
            intent_concept.putExtra("type", "Concept");
            startActivity(intent_concept);
        } if (id == R.id.nav_bookmark) {
            Intent intent_concept = new Intent(MainModuleActivity.this,ConceptActivity.class);
            intent_concept.putExtra("type", "BookMarks");
            startActivity(intent_concept);
        } if (id == R.id.nav_pdfnotes) {
            Intent intent_concept = new Intent(MainModuleActivity.this,ConceptActivity.class);
            intent_concept.putExtra("type", "PDF Notes");
            startActivity(intent_concept);
        } if (id == R.id.nav_questionset) {
            Intent intent_concept = new Intent(MainModuleActivity.this,ConceptActivity.class);
            intent_concept.putExtra("type", "Question Set");
            startActivity(intent_concept);
        } if (id == R.id.nav_video) {
            Intent intent_concept = new Intent(MainModuleActivity.this,ConceptActivity.class);
            intent_concept.putExtra("type", "Video");
            startActivity(intent_concept);
        } else if (id == R.id.nav_test) {
            startActivity(new Intent(MainModuleActivity.this, TestSeriesActivity.class));
        } else if (id == R.id.nav_practice) {
            // Starts a new instance of this same activity on top of the current one, which is not
            // finished.
            startActivity(new Intent(MainModuleActivity.this, MainModuleActivity.class));
        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(MainModuleActivity.this, ProfileActivity.class));
        } else if (id == R.id.nav_syllabus) {
            startActivity(new Intent(MainModuleActivity.this, MySyllabusActivity.class));
        } else if (id == R.id.nav_changepass) {
            startActivity(new Intent(MainModuleActivity.this, ChangePassword.class));
        } else if (id == R.id.nav_logout) {
            SharedPreferencesUtility preferencesUtility = new SharedPreferencesUtility(this);
            // Logout writes an empty id, which getSubjectResponse cannot parse. finish removes
            // this screen so Back does not return to it.
            preferencesUtility.setString(AppConstants.USER_ID, "");
            startActivity(new Intent(MainModuleActivity.this, LoginActivity.class));
            finish();

        }

        // Reached for every item, logout included, so the drawer closes and the selection is
        // reported as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void itemClick(View v, Integer position, Object o) {
        int SubjectId=(int)o;
        Intent intent_concept = new Intent(MainModuleActivity.this,ChapterActivity.class);
        intent_concept.putExtra("SubjectId", SubjectId);
        startActivity(intent_concept);
    }

    /**
     * Shown when the subject response reports an expired user; its OK button ends the activity
     * stack.
     */
    private void showExpireDialog() {

        AlertDialog dialog;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating with the content view as parent but attachToRoot false gives the layout its
        // parent's layout params without adding it to the activity's views.
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expire_dialog, viewGroup, false);
        builder1.setView(dialogView);
        dialog = builder1.create();
        // Only touches outside the dialog are blocked. setCancelable is not called, so the Back
        // key can still dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        Button bt_ok= dialogView.findViewById(R.id.bt_ok);

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity, so the user leaves rather than returning to an earlier
                // screen.
                finishAffinity();
            }
        });

        dialog.show();
    }
}
