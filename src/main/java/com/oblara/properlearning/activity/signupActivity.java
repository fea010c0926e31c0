/*
 * Three network calls go through the same Retrofit interface, and each shows the one progress bar
 * before its request and hides it in both callbacks. State shared between them lives in fields.
 * getClassBoard fills classList and boardList in the same order as the spinner labels, which lets
 * register map a spinner position straight back to an id. sendOtp's reply sets otp, which the
 * Register click compares with the typed code before register may run. validate gates both
 * buttons, so neither call is sent while a text field is blank or the lists have not loaded.
 */
package com.oblara.properlearning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.OtpResponse;
import com.oblara.properlearning.responsePojos.classboradresponse;
import com.oblara.properlearning.responsePojos.registerResponse;
import com.oblara.properlearning.restApis.Api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up enquiry: loads classes and boards, sends an OTP, checks the typed OTP against the one
 * in the reply, then registers the enquiry and returns to LoginActivity.
 */
public class signupActivity extends AppCompatActivity {
    private static final String TAG = "signupActivity";

    EditText edtName, edtEmail, edtMobile, edtOtp;
    Spinner spn_class, spn_board;
    Button btnSendOtp, btnRegister;
    ProgressBar pBar;

    /**
     * Both lists run parallel to their spinner's labels: index i here is label i in the spinner,
     * so reordering one side without the other would send the wrong id.
     */
    List<classboradresponse.Class> classList = new ArrayList<>();
    List<classboradresponse.Board> boardList = new ArrayList<>();

    /**
     * The OTP carried by the last sendotp reply; null until one arrives.
     */
    Integer otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtMobile = findViewById(R.id.edtMobile);
        edtOtp = findViewById(R.id.edtOtp);
        spn_class = findViewById(R.id.spn_class);
        spn_board = findViewById(R.id.spn_board);
        btnSendOtp = findViewById(R.id.btnSendOtp);
        btnRegister = findViewById(R.id.btnRegister);
        pBar = findViewById(R.id.pBar);

        btnSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate runs before the OTP request too, so no OTP is asked for until all three
                // fields are filled and the lists have loaded.
                if (validate()) {
                    sendOtp();
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    // The typed text is trimmed and compared as a string with the stored number.
                    // With otp 4821, " 4821 " passes and "04821" fails; a null otp means no
                    // successful reply has come yet.
                    if (otp != null && edtOtp.getText().toString().trim().equals(String.valueOf(otp))) {
                        register();
                    } else {
                        Toast.makeText(signupActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        getClassBoard();
    }

    /**
     * Name, email and mobile must be filled and a class and board loaded.
     */
    private boolean validate() {
        boolean valid = true;
        // Every field is checked, not just the fields up to the first blank one. Each blank field
        // shows its own error, and a filled field clears an old one.
        EditText[] fields = {edtName, edtEmail, edtMobile};
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("enter a valid data");
                valid = false;
            } else {
                field.setError(null);
            }
        }
        // The list check runs only when all fields are filled, so one click shows at most one kind
        // of message. getClassBoard runs only from onCreate, so after a failed load this check
        // fails on every click until the screen is recreated.
        if (valid && (classList.isEmpty() || boardList.isEmpty())) {
            Toast.makeText(this, "Please select Class and Board", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    private void getClassBoard() {
        pBar.setVisibility(View.VISIBLE);
        Call<classboradresponse> call = Api.getClient().create(Authentication.class).getclassborad();
        call.enqueue(new Callback<classboradresponse>() {
            @Override
            public void onResponse(Call<classboradresponse> call, Response<classboradresponse> response) {
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()) {
                    // Status is compared ignoring case, so "True" also counts. A status other than
                    // "true" leaves the lists empty and the spinners without adapters.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // The labels below are built from these same lists after the append, so
                        // label positions match list indices.
                        classList.addAll(response.body().getData().getClasses());
                        boardList.addAll(response.body().getData().getBoard());

                        ArrayList<String> classArray = new ArrayList<>();
                        ArrayList<String> boardArray = new ArrayList<>();
                        for (int i = 0; i < classList.size(); i++) {
                            classArray.add(classList.get(i).getClassName());
                        }
                        for (int i = 0; i < boardList.size(); i++) {
                            boardArray.add(boardList.get(i).getBoardName());
                        }
                        ArrayAdapter classAdapter = new ArrayAdapter(signupActivity.this, R.layout.spinner_item, classArray);
                        classAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        spn_class.setAdapter(classAdapter);
                        ArrayAdapter boardAdapter = new ArrayAdapter(signupActivity.this, R.layout.spinner_item, boardArray);
                        boardAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        spn_board.setAdapter(boardAdapter);
                    }
                    // Logged for any successful reply with a body, whatever status it carries.
                    Log.d(TAG, "classboard: " + response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<classboradresponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void sendOtp() {
        pBar.setVisibility(View.VISIBLE);
        // A fresh body per request holds only email and contact_number, so no key from another
        // call gets into it.
        Requestbody requestbody = new Requestbody();
        requestbody.setEmail(edtEmail.getText().toString().trim());
        requestbody.setContact_number(edtMobile.getText().toString().trim());

        Call<OtpResponse> call = Api.getClient().create(Authentication.class).sendotp(requestbody);
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()
                        && response.body().getStatus().equalsIgnoreCase("true")) {
                    // Each successful reply replaces the stored code, so only the newest OTP is
                    // accepted.
                    otp = response.body().getYourOtpIs();
                    Toast.makeText(signupActivity.this, "OTP sent", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(signupActivity.this, "OTP not sent", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // A transport failure only hides the progress bar and logs; otp keeps its earlier
                // value and no toast appears.
                pBar.setVisibility(View.GONE);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void register() {
        pBar.setVisibility(View.VISIBLE);
        Requestbody requestbody = new Requestbody();
        requestbody.setName(edtName.getText().toString().trim());
        requestbody.setEmail(edtEmail.getText().toString().trim());
        requestbody.setContact_number(edtMobile.getText().toString().trim());
        // Spinner positions index the lists that getClassBoard filled. validate has already
        // checked that both lists are non-empty, and their adapters are set in the same branch
        // that fills them.
        requestbody.setStudent_class_id(classList.get(spn_class.getSelectedItemPosition()).getStudentClassId());
        requestbody.setBoard_id(boardList.get(spn_board.getSelectedItemPosition()).getBoardId());

        Call<registerResponse> call = Api.getClient().create(Authentication.class).register(requestbody);
        call.enqueue(new Callback<registerResponse>() {
            @Override
            public void onResponse(Call<registerResponse> call, Response<registerResponse> response) {
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()
                        && response.body().getStatus().equalsIgnoreCase("true")) {
                    // The "" prefix makes the server's message a String, so a null message shows
                    // as "null".
                    Toast.makeText(signupActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // LoginActivity finished itself when it opened this screen.
                    startActivity(new Intent(signupActivity.this, LoginActivity.class));
                    // finish removes this screen from the back stack, so Back from LoginActivity
                    // does not return to the filled-in form.
                    finish();
                } else {
                    // Covers HTTP errors, a null body and a status other than "true" alike.
                    Toast.makeText(signupActivity.this, "Registration failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<registerResponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
