package com.oblara.properlearning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ChoiceInterface;
import com.oblara.properlearning.responsePojos.MySyllabusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Exams, each with a checkbox. Every check and uncheck is reported to ChoiceInterface, and the
 * adapter keeps the checked exams only so that a reused row shows its own exam's box.
 */
public class ExamCheckBoxAdapter extends RecyclerView.Adapter<ExamCheckBoxAdapter.ViewHolder> {

    ChoiceInterface choiceInterface;
    List<MySyllabusResponse.CompetitiveExam> examList;
    List<MySyllabusResponse.CompetitiveExam> checkedExams = new ArrayList<>();

    public ExamCheckBoxAdapter(ChoiceInterface choiceInterface,List<MySyllabusResponse.CompetitiveExam> examList) {
        this.choiceInterface = choiceInterface;
        this.examList = examList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.exam_checkbox_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MySyllabusResponse.CompetitiveExam exam =
                examList.get(position);
        // Appending "" turns a null exam name into the text "null" instead of failing.
        holder.tv_exam.setText(exam.getCompetitiveExamName()+"");

        // The last bind's listener is dropped first, so showing this exam's state reports nothing.
        holder.cb_choice.setOnCheckedChangeListener(null);
        holder.cb_choice.setChecked(checkedExams.contains(exam));
        // Any later change of checked state, including one made in code through setChecked,
        // reaches the interface with the exam captured at this bind.
        holder.cb_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedExams.add(exam);
                    choiceInterface.onItemCheck(exam);
                } else {
                    checkedExams.remove(exam);
                    choiceInterface.onItemUncheck(exam);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox cb_choice;
        TextView tv_exam;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cb_choice = itemView.findViewById(R.id.cb_choice);
            tv_exam = itemView.findViewById(R.id.tv_exam);
        }
    }
}
