/*
 * Lets the signed-in user view and rename their profile. onCreate binds the views and calls
 * getdetails, which posts the user id stored in shared preferences to the profile endpoint and
 * fills the name, email and mobile fields from the reply. Pressing update runs postdata, which
 * sends the same user id with the trimmed name. On a "true" status it toasts the server's message
 * and replaces this screen with MainModuleActivity. Both calls show the progress bar while waiting
 * and hide it on a reply, a failure or an exception.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.profileresponse;
import com.oblara.properlearning.responsePojos.response;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Only the name is sent back to the server; email and mobile are shown but never posted.
     */
    EditText name;
    TextView email,mobile;
    Button submit;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        name = findViewById(R.id.name);
        email = findViewById(R.id.edtEmail);
        mobile = findViewById(R.id.edtmobile);
        submit=findViewById(R.id.update);
        progressBar=findViewById(R.id.pBar);

        getdetails();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postdata();

            }
        });
    }

    private void postdata() {

        // Shown before the try, so the catch can hide it again if building the request fails.
        progressBar.setVisibility(View.VISIBLE);
        try {

            // When no id is stored, the empty default makes Integer.parseInt throw
            // NumberFormatException. The catch below then hides the progress bar, and no request
            // is sent.
            String userId = new SharedPreferencesUtility(ProfileActivity.this).getString(AppConstants.USER_ID,"");
            Requestbody requestbody=new Requestbody();
            requestbody.setUser_id(Integer.parseInt(userId));
            // The name is trimmed before sending, so "  abc " is posted as "abc".
            requestbody.setUser_name(name.getText().toString().trim());
            Api.getClient().create(Authentication.class).postprofile(requestbody).enqueue(new Callback<response>() {
                @Override
                public void onResponse(Call<response> call, Response<response> response) {


                    progressBar.setVisibility(View.INVISIBLE);
                    // Only the body is checked, not isSuccessful; a status other than "true" does
                    // nothing beyond hiding the progress bar.
                    if (response.body() != null){



                       if (response.body().getStatus().equalsIgnoreCase("true")){


                           Toast.makeText(ProfileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                           // On success the user is sent to MainModuleActivity, and finish removes
                           // this screen from the back stack.
                           Intent intent=new Intent(ProfileActivity.this,MainModuleActivity.class);
                           startActivity(intent);
                           finish();

                       }

                    }



                }

                @Override
                public void onFailure(Call<response> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Log.d("response", "onFailure: "+t.getMessage());
                }
            });


        }


        catch (Exception e){

            // Reached when preparing the request fails, for example when the stored user id cannot
            // be parsed.
            progressBar.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current profile and, when the status equals "true", copies the user's name,
     * email and contact number into the three fields.
     */
    private void getdetails() {
        try {


            String userId = new SharedPreferencesUtility(ProfileActivity.this).getString(AppConstants.USER_ID,"");
            Requestbody requestbody=new Requestbody();
            requestbody.setUser_id(Integer.parseInt(userId));
            // Shown only after the id parses; if parsing throws, the catch hides the bar anyway,
            // so it never stays visible through that path.
            progressBar.setVisibility(View.VISIBLE);

            Api.getClient().create(Authentication.class).getprofile(requestbody).enqueue(new Callback<profileresponse>() {
                @Override
                public void onResponse(Call<profileresponse> call, Response<profileresponse> response) {


                    progressBar.setVisibility(View.INVISIBLE);
                    if (response.body() != null) {

                        // The getData().getUser() chain relies on both objects being present
                        // whenever the status is "true".
                        if (response.body().getStatus().equalsIgnoreCase("true")) {

                            name.setText(response.body().getData().getUser().getName());
                            email.setText(response.body().getData().getUser().getEmail());
                            mobile.setText(response.body().getData().getUser().getContactNumber());

                        }
                    }


                }

                @Override
                public void onFailure(Call<profileresponse> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Log.d("profileresponse", "onFailure: "+t.getMessage());

                }
            });



        }
        catch (Exception e)

        { progressBar.setVisibility(View.INVISIBLE);
            e.printStackTrace();


        }
    }
}
