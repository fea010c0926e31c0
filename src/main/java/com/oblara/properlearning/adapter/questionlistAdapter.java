/*
 * Lists test questions, each row showing its 1-based number, the question text in a MathView and
 * an optional image. A row's number is highlighted when its question id equals any id in
 * attemptedquestions. Every tap calls the questionitemclick listener with a null answer and status
 * 3. Both lists are held by reference, so after either changes, the affected rows must be rebound
 * to show it.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.questionitemclick;
import com.oblara.properlearning.responsePojos.TestQuestion;
import com.oblara.properlearning.responsePojos.attemptedquestion;
import com.oblara.properlearning.utility.AppConstants;
import com.bumptech.glide.Glide;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

public class questionlistAdapter extends RecyclerView.Adapter<questionlistAdapter.MyViewHolder> {
    questionitemclick listener ;

    private Context mContext;
    ArrayList<TestQuestion.Question> data ;
    List<attemptedquestion> attemptedquestions;

    public questionlistAdapter(questionitemclick listener, Context context, ArrayList<TestQuestion.Question> data, List<attemptedquestion> attemptedquestions)
    {
        this.mContext = context;
        this.data = data;
        this.listener = listener;
        this.attemptedquestions = attemptedquestions;
    }

    @Override
    public questionlistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.questionlistitem,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(questionlistAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The shown number is position+1 and does not come from the question data.
        holder.questionnumber.setText(String.valueOf(position+1));
        // The question text is passed to the MathView.
        holder.question.setText(data.get(position).getQuestion().getQuestions());

        // A reused row may still be green from an attempted question, so it starts unattempted.
        holder.questionnumber.setBackgroundTintList(null);
        holder.questionnumber.setTextColor(Color.BLACK);
        // A linear scan over attemptedquestions that stops at the first match, so each bind costs
        // up to one comparison per attempted question. The ids are compared with intValue(), so
        // equal values match even when the Integer objects differ, and every id in both lists must
        // be non-null. For example, question id 42 with attempted ids [17, 42] matches at i = 1
        // and is highlighted.
        for (int i=0; i<attemptedquestions.size();i++){
            if (data.get(position).getQuestion().getQuestionId().intValue() == attemptedquestions.get(i).getQuestionId().intValue()){
                holder.questionnumber.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#68C721")));
                holder.questionnumber.setTextColor(Color.WHITE);

                break;
            }
        }

        // The image is only loaded when a path exists. It is appended to BASE_URL, so it must be
        // relative to it. Without one, any image a reused row still shows or loads is cleared.
        if (data.get(position).getQuestion().getQuestionsImage() !=null){
            // Each bind starts a new Glide request for the row's ImageView, which takes the place
            // of any earlier one.
            Glide.with(mContext).load(AppConstants.BASE_URL+data.get(position).getQuestion().getQuestionsImage()).into(holder.questionimage);
        } else {
            Glide.with(mContext).clear(holder.questionimage);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap always reports status 3 with no answer, whether or not the question was
                // attempted.
                listener.questionitemClick(v,position,null,3);
            }
        });

    }




    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The question text is shown in a MathView from the io.github.kexanie library.
         */
        MathView question;
        ImageView questionimage;
        TextView questionnumber;
        LinearLayout layout ;
        public MyViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.qquestion);
            questionnumber = view.findViewById(R.id.txtQuestion);
            // The optional question image is looked up by id queimage.
            questionimage = view.findViewById(R.id.queimage);
            layout = view.findViewById(R.id.layoutid);
        }
    }
}
