/*
 * Signs a user in with email and password and opens the main module screen on success. A login
 * button tap runs validate, which copies both fields; if it passes, the tap shows the progress bar
 * and calls getLoginResponse. That method checks connectivity and posts the credentials. On a
 * "true" status it stores the user's id and name in the static CommonContent fields and in shared
 * preferences, then starts MainModuleActivity. The sign-up text instead opens signupActivity and
 * finishes this screen.
 */
package com.oblara.properlearning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.LoginResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.CommonContent;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.oblara.properlearning.utility.Utility;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity{
    private static final String TAG = "LoginActivity";
    Button btnLogin;
    EditText edtEmail, edtPass;
    String email, password;
    Context mContext;
    ProgressBar pBar;

    TextView signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext=this;
        btnLogin=findViewById(R.id.btnLogin);
        edtEmail=findViewById(R.id.edtEmail);
        edtPass=findViewById(R.id.edtPass);
        signup=findViewById(R.id.txtSignIn);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up replaces this screen: finish removes it, so going back from sign-up does
                // not return here.
                Intent intent = new Intent(LoginActivity.this, signupActivity.class);
                startActivity(intent);
                finish();
            }
        });

        pBar=findViewById(R.id.pBar);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown only when validate passes; getLoginResponse hides it
                // in either Retrofit callback.
                if(validate()) {
                    pBar.setVisibility(View.VISIBLE);
                    getLoginResponse();

                }
            }
        });

    }


    String  emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    public boolean validate() {
        boolean valid = true;

        // Both inputs are copied into the email and password fields here, and getLoginResponse
        // sends those fields, so validate must run first.
        email = edtEmail.getText().toString();
        password = edtPass.getText().toString();
        // Only an empty email makes validation fail; any other email text, and any password, lets
        // the request go out.
        if (email.isEmpty()) {
            edtEmail.setError("enter a valid data");
            valid = false;
        } else {
            // Clearing the error removes a message left by an earlier failed attempt.
            edtEmail.setError(null);
        }

        return valid;
    }




    private void getLoginResponse() {
        // The request is sent only when Utility.isNetworkAvailable returns true; otherwise an
        // alert is shown and nothing is posted.
        if(Utility.isNetworkAvailable(mContext)) {
            try {
                Requestbody requestbody = new Requestbody();
                requestbody.setEmail(email);
                requestbody.setPassword(password);

                Log.d(TAG, "LoginResponse: " +email);

                Authentication apiService = Api.getClient().create(Authentication.class);
                Call<LoginResponse> call = apiService.getLoginResponse(requestbody);

                call.enqueue(new retrofit2.Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        pBar.setVisibility(View.INVISIBLE);
                        // Retrofit leaves body() null for a non-2xx reply, and that case is
                        // reported as an invalid user, the same as a non-"true" status.
                        if (response.body() != null) {
                            {
                                if (response.body().getStatus().equalsIgnoreCase("true")) {
                                    // The user's id is stored either way; a missing name is
                                    // stored as none.
                                    if(response.body().getData().getUser().getName()!=null){
                                        CommonContent.USER_NAME=response.body().getData().getUser().getName();
                                    }
                                    // The id goes both to the static CommonContent.USER_ID for
                                    // this run and, as a string, to shared preferences under
                                    // AppConstants.USER_ID.
                                    CommonContent.USER_ID= response.body().getData().getUser().getId();
                                    String loginid = String.valueOf(response.body().getData().getUser().getId());
                                    SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(LoginActivity.this);
                                    sharedPreferencesUtility.setString(AppConstants.USER_ID, loginid);
                                    sharedPreferencesUtility.setString(AppConstants.USER_NAME, response.body().getData().getUser().getName());


                                    // This screen is not finished, so it stays below
                                    // MainModuleActivity on the back stack.
                                    Intent intent = new Intent(LoginActivity.this, MainModuleActivity.class);
                                    startActivity(intent);
                                } else {

                                    Toast.makeText(LoginActivity.this, "Invalid user", Toast.LENGTH_SHORT).show();

                                }
                                Log.d(TAG, "onResponse: " + response.body().getStatus());
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "Invalid user", Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                        // A transport failure only hides the progress bar and logs the message;
                        // the user sees no toast.
                        pBar.setVisibility(View.INVISIBLE);
                        Log.d(TAG, "onFailure: " + t.getMessage());

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Utility.showAlert(mContext,"No internet");
        }


    }
}
