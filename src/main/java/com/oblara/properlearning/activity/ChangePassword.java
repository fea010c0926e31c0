/*
 * Lets the user change their password. The update button calls postdata, which sends the stored
 * user id together with the trimmed old and new passwords to the server asynchronously. A reply
 * with status "true" shows the server's message, opens the main module screen and closes this one.
 * Any other status or a failed call only hides the progress bar.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.response;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {
    EditText oldpass, newpass;
    Button update;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldpass = findViewById(R.id.oldpass);
        newpass = findViewById(R.id.newPass);
        update = findViewById(R.id.update);
        progressBar = findViewById(R.id.pBar);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No local check happens before sending, so blank fields go to the server as empty
                // strings.
                postdata();
            }
        });
    }

    private void postdata() {
        try {

            progressBar.setVisibility(View.VISIBLE);
            // A missing id gives "", and parseInt then throws. The exception is caught below, so
            // no request is sent.
            String userId = new SharedPreferencesUtility(this).getString(AppConstants.USER_ID, "");

            Requestbody requestbody = new Requestbody();
            requestbody.setUser_id(Integer.parseInt(userId));
            // trim removes surrounding whitespace, so "  abc1 " is sent as "abc1".
            requestbody.setOld_password(oldpass.getText().toString().trim());
            requestbody.setNew_password(newpass.getText().toString().trim());
            Authentication apiInterface = Api.getClient().create(Authentication.class);
            Call<response> call = apiInterface.chagnepass(requestbody);
            call.enqueue(new Callback<response>() {
                @Override
                public void onResponse(Call<response> call, Response<response> response) {
                    // A response with a null body leaves the form as it is.
                    progressBar.setVisibility(View.INVISIBLE);
                    if (response.body() != null) {
                        // equalsIgnoreCase lets "TRUE" or "True" pass as well. The message is
                        // shown only on success.
                        if (response.body().getStatus().equalsIgnoreCase("true")) {
                            Toast.makeText(ChangePassword.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChangePassword.this, MainModuleActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so pressing back from the main module
                            // does not return to the password form.
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<response> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // On failure only a log line is written, and the typed passwords stay in the
                    // fields.
                    Log.d("response", "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
