/*
 * Binds a list of practice questions into question_ans_row rows for a RecyclerView, one row per
 * list entry. Each row shows a 1-based number, the question text and up to four option texts.
 * onBindViewHolder reads the list by position, and ViewHolder finds the six TextViews once, when
 * the row view is inflated.
 */
package com.oblara.properlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.PractiseListResponse;

import java.util.ArrayList;

public class QuestionAnsAdapter extends RecyclerView.Adapter<QuestionAnsAdapter.ViewHolder> {

    ItemClickListener clickListener;
    Context mContext;
   ArrayList<PractiseListResponse.Question>questionArrayList;


    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in getItemCount and binding once the adapter is notified.
     */
    public QuestionAnsAdapter(ItemClickListener clickListener, Context context, ArrayList<PractiseListResponse.Question> questionData) {
        this.clickListener = clickListener;
        this.mContext = context;
        this.questionArrayList = questionData;
    }

    @NonNull
    @Override
    public QuestionAnsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view1 = inflater.inflate(R.layout.question_ans_row, parent,
                false);
        return new ViewHolder(view1);
    }


    @Override
    public void onBindViewHolder(@NonNull QuestionAnsAdapter.ViewHolder holder, int position) {

        // The row number is written only when the question text is present; position 0 shows "1"
        // and position 4 shows "5".
        if(questionArrayList.get(position).getQuestions()!=null) {
            holder.question.setText(String.valueOf(position + 1));
        }
        // Each option is set only when it is non-null, so a null option leaves whatever text the
        // reused TextView already held.
        if (questionArrayList.get(position).getOption1()!=null) {
            holder.ans1.setText(questionArrayList.get(position).getOption1());
        }
        if (questionArrayList.get(position).getOption2()!=null) {
            holder.ans2.setText(questionArrayList.get(position).getOption2());
        }
        if (questionArrayList.get(position).getOption3()!=null) {
            holder.ans3.setText(questionArrayList.get(position).getOption3());
        }

        if (questionArrayList.get(position).getOption4()!=null) {
            holder.ans4.setText(questionArrayList.get(position).getOption4());
        }


        // The full question text goes to txtTopic, while txtQuestion holds only the number set
        // above.
        if (questionArrayList.get(position).getQuestions()!=null) {
            holder.txtTopic.setText(questionArrayList.get(position).getQuestions());
        }


    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return questionArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView ans1, ans2, ans3, ans4, question,txtTopic;

        /**
         * Views are looked up once per inflated row, so each bind only sets text and does no
         * lookups.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTopic=itemView.findViewById(R.id.txtTopic);
            question=itemView.findViewById(R.id.txtQuestion);
            ans1 = itemView.findViewById(R.id.txtAns1);
            ans2 = itemView.findViewById(R.id.txtAns2);
            ans3 = itemView.findViewById(R.id.txtAns3);
            ans4 = itemView.findViewById(R.id.txtAns4);



        }
    }
}
