/*
 * Lets the user view and change their syllabus: board, class and competitive exams. onCreate binds
 * the views, then getMySyllabusAPI fetches the syllabus data for the stored user id, fills three
 * lists and prepares the adapters that the change dialog reuses later. The dialog offers board and
 * class spinners and an exam checkbox list. The ChoiceInterface callbacks onItemCheck and
 * onItemUncheck maintain selectedExams. The update button checks all three choices, maps spinner
 * positions back to ids through boardList and classList, and posts them. On success the screen
 * returns to MainModuleActivity.
 */
package com.oblara.properlearning.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.UpdateSyllabusRequestBody;
import com.oblara.properlearning.adapter.BoardAdapter;
import com.oblara.properlearning.adapter.ClassAdapter;
import com.oblara.properlearning.adapter.ExamAdapter;
import com.oblara.properlearning.adapter.ExamCheckBoxAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ChoiceInterface;
import com.oblara.properlearning.responsePojos.MySyllabusResponse;
import com.oblara.properlearning.responsePojos.UpdateSyllabusResponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySyllabusActivity extends AppCompatActivity implements View.OnClickListener,ChoiceInterface {

    ProgressBar pBar;
    RecyclerView rv_board,rv_class,rv_exam,rv_exam_checkbox;
    Button bt_change_syllabus,bt_cancel,bt_update;


    BoardAdapter boardAdapter;
    ClassAdapter classAdapter;
    ExamAdapter examAdapter;

    Spinner spn_board,spn_class;

    /**
     * Kept in the same order as the spinner entries after the placeholder, so spinner position p
     * maps to index p - 1.
     */
    List<MySyllabusResponse.Class> classList;
    List<MySyllabusResponse.Board> boardList;

    /**
     * Spinner labels; index 0 holds the "Class" or "Board" placeholder.
     */
    ArrayList<String> classArray,boardArray;

    ArrayAdapter arrayClassAdapter,arrayBoardAdapter;

    /**
     * Exam ids collected from the checkbox callbacks. It is a list rather than a set, so an id is
     * stored again if it is checked twice without an uncheck. It is not cleared when the dialog
     * closes.
     */
    List<Integer> selectedExams = new ArrayList<>();
    ExamCheckBoxAdapter examCheckBoxAdapter;

    /**
     * Filled only in the update button handler, just before updateSyllabusAPI reads them.
     */
    int selectedClass,selectedBoard;
    /**
     * Kept as a field so the cancel listener can dismiss the dialog from inside its handler.
     */
    AlertDialog syllabusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_syllabus);
        // initView must run first, because the response callback uses pBar and the RecyclerViews
        // it binds.
        initView();
        getMySyllabusAPI();
    }


    /**
     * There is no try block here, so USER_ID must hold an integer string when the screen opens. An
     * empty or non-numeric value makes parseInt throw out of onCreate.
     */
    private void getMySyllabusAPI() {

        Requestbody requestbody=new Requestbody();
        SharedPreferencesUtility preferencesUtility = new SharedPreferencesUtility(this);
        String strId= preferencesUtility.getString(AppConstants.USER_ID, "");
        requestbody.setUser_id(Integer.parseInt(strId));

        Call<MySyllabusResponse> call = Api.getClient().create(Authentication.class)
                .getMySyllabus(requestbody);
        call.enqueue(new Callback<MySyllabusResponse>() {
            @Override
            public void onResponse(Call<MySyllabusResponse> call, Response<MySyllabusResponse> response) {
                // The progress bar is hidden on every response, including unsuccessful ones and
                // ones whose status is not "true".
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()) {
                    // The status is a string compared with "true" ignoring case. Otherwise nothing
                    // is filled, and the dialog's spinners and checkbox list later get no
                    // adapters.
                    if (response.body().getStatus().equalsIgnoreCase("true")){
                        // These copies serve only to map spinner positions to ids; the adapters
                        // receive the response lists directly.
                        boardList = new ArrayList<>();
                        boardList.addAll(response.body().getUsersBookMarkDetails().getBoard());
                        classList = new ArrayList<>();
                        classList.addAll(response.body().getUsersBookMarkDetails().getClasses());

                        boardAdapter = new BoardAdapter(MySyllabusActivity.this, response.body().
                                getUsersBookMarkDetails().getBoard());
                        rv_board.setAdapter(boardAdapter);


                        classAdapter = new ClassAdapter(MySyllabusActivity.this, response.body().
                                getUsersBookMarkDetails().getClasses());
                        rv_class.setAdapter(classAdapter);


                        examAdapter = new ExamAdapter(MySyllabusActivity.this, response.body().
                                getUsersBookMarkDetails().getCompetitiveExam());
                        rv_exam.setAdapter(examAdapter);

                        // first spinner entry is a placeholder, real items follow it
                        classArray = new ArrayList<>();
                        boardArray = new ArrayList<>();
                        classArray.add("Class");
                        boardArray.add("Board");

                        // Names are appended in response order. For example, classes [A, B] give
                        // ["Class", "A", "B"], so picking "B" at position 2 maps to classList
                        // index 1.
                        for (int i = 0; i < response.body().getUsersBookMarkDetails().getClasses().size(); i++) {
                            classArray.add(response.body().getUsersBookMarkDetails().getClasses().get(i).getClassName());
                        }
                        for (int i = 0; i < response.body().getUsersBookMarkDetails().getBoard().size(); i++) {
                            boardArray.add(response.body().getUsersBookMarkDetails().getBoard().get(i).getBoardName());
                            Log.d("TAG", "added: "+response.body().getUsersBookMarkDetails().getBoard().get(i).getBoardName());
                        }
                        // Only the class adapter sets a separate drop-down layout; the board
                        // spinner uses spinner_item for both its closed and open views.
                        arrayClassAdapter = new ArrayAdapter(MySyllabusActivity.this, R.layout.spinner_item, classArray);
                        arrayClassAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                        arrayBoardAdapter = new ArrayAdapter(MySyllabusActivity.this, R.layout.spinner_item, boardArray);

                        // Built here but attached only when the change dialog opens.
                        examCheckBoxAdapter = new ExamCheckBoxAdapter(MySyllabusActivity.this,
                                response.body().getUsersBookMarkDetails().getCompetitiveExam());

                    }
                    Log.d("SyllabusResponse", "onResponse: " + response.body().getStatus());
                }
            }
            @Override
            public void onFailure(Call<MySyllabusResponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d("SyllabusResponse", "onFailure: " + t.getMessage());
            }
        });

    }


    /**
     * Binds the screen views and shows the progress bar until the syllabus call returns.
     * rv_exam_checkbox is not bound here because it lives in the dialog layout.
     */
    private void initView() {
        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
        rv_board = findViewById(R.id.rv_board);
        rv_class = findViewById(R.id.rv_class);
        rv_exam = findViewById(R.id.rv_exam);
        bt_change_syllabus= findViewById(R.id.bt_change_syllabus);

        rv_board.setLayoutManager(new LinearLayoutManager(this));
        rv_class.setLayoutManager(new LinearLayoutManager(this));
        rv_exam.setLayoutManager(new LinearLayoutManager(this));

        bt_change_syllabus.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.bt_change_syllabus){
            showChangeSyllabusDialog();
        }

    }

    /**
     * Each call inflates a new dialog and rebinds the dialog fields, reusing the spinner and
     * checkbox adapters built from the syllabus response.
     */
    private void showChangeSyllabusDialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.change_syllabus_dialog, viewGroup, false);
        builder1.setView(dialogView);
        syllabusDialog = builder1.create();
        syllabusDialog.setCanceledOnTouchOutside(false);

        bt_cancel=dialogView.findViewById(R.id.bt_cancel);
        bt_update=dialogView.findViewById(R.id.bt_update);
        spn_board=dialogView.findViewById(R.id.spn_board);
        spn_class=dialogView.findViewById(R.id.spn_class);
        rv_exam_checkbox=dialogView.findViewById(R.id.rv_exam_checkbox);

        spn_class.setAdapter(arrayClassAdapter);
        spn_board.setAdapter(arrayBoardAdapter);


        rv_exam_checkbox.setLayoutManager(new LinearLayoutManager(this));
        rv_exam_checkbox.setAdapter(examCheckBoxAdapter);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syllabusDialog.dismiss();
            }
        });

        bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in the order class, board, exams and stop at the first one missing.
                // Position 0 is the placeholder, so it counts as no choice.
                if (spn_class.getSelectedItemPosition()==0){
                    Toast.makeText(MySyllabusActivity.this, "Please select Class", Toast.LENGTH_SHORT).show();
                }else if (spn_board.getSelectedItemPosition()==0){
                    Toast.makeText(MySyllabusActivity.this, "Please select Board", Toast.LENGTH_SHORT).show();
                }else if (selectedExams.isEmpty()){
                    Toast.makeText(MySyllabusActivity.this, "Please select Exam", Toast.LENGTH_SHORT).show();
                }else {
                    // Subtracting 1 skips the placeholder: board spinner position 3 gives
                    // boardList index 2 and that board's id.
                    int boardPos= spn_board.getSelectedItemPosition()-1;
                    selectedBoard = boardList.get(boardPos).getBoardId();

                    int classPos= spn_class.getSelectedItemPosition()-1;
                    selectedClass = classList.get(classPos).getStudentClassId();

                    // The ids are stored in fields first because updateSyllabusAPI reads them
                    // rather than taking parameters.
                    updateSyllabusAPI();
                }



            }
        });

        syllabusDialog.show();
    }



    /**
     * Sends the stored user id, the selected board and class, and the exam id list in one request
     * body. USER_ID must parse as an integer here too.
     */
    private void updateSyllabusAPI() {
        pBar.setVisibility(View.VISIBLE);
        UpdateSyllabusRequestBody body = new UpdateSyllabusRequestBody();

        SharedPreferencesUtility preferencesUtility = new SharedPreferencesUtility(this);
        String strId= preferencesUtility.getString(AppConstants.USER_ID, "");
        body.setUser_id(Integer.parseInt(strId));
        body.setBoard_id(selectedBoard);
        body.setStudent_class_id(selectedClass);
        body.setCompetitive_exam_id(selectedExams);

        Call<UpdateSyllabusResponse> call = Api.getClient().create(Authentication.class)
                .updateSyllabus(body);
        call.enqueue(new Callback<UpdateSyllabusResponse>() {
            @Override
            public void onResponse(Call<UpdateSyllabusResponse> call, Response<UpdateSyllabusResponse> response) {
                pBar.setVisibility(View.GONE);
                if (response.body() != null && response.isSuccessful()) {
                    // Success requires a 2xx body whose status is "true". Any other answer only
                    // hides the progress bar and leaves the dialog and screen as they are.
                    if (response.body().getStatus().equalsIgnoreCase("true")){
                        Toast.makeText(MySyllabusActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Opening MainModuleActivity anew makes it fetch subjects again in its
                        // onCreate. finish removes this screen from the back stack.
                        startActivity(new Intent(MySyllabusActivity.this, MainModuleActivity.class));
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<UpdateSyllabusResponse> call, Throwable t) {
                pBar.setVisibility(View.GONE);
                Log.d("SyllabusResponse", "onFailure: " + t.getMessage());
            }
        });

    }

    @Override
    public void onItemCheck(Object o) {
        MySyllabusResponse.CompetitiveExam exam = (MySyllabusResponse.CompetitiveExam)o;
        selectedExams.add(exam.getCompetitiveExamId());
    }

    @Override
    public void onItemUncheck(Object o) {
        MySyllabusResponse.CompetitiveExam exam = (MySyllabusResponse.CompetitiveExam)o;
        selectedExams.remove(exam.getCompetitiveExamId());
    }
}
