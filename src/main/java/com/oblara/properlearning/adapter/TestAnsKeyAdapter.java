/*
 * Shows the answer key for a finished test: each row renders a question, its four options and its
 * explanation in customMathView web views, shows or collapses the matching images, and colours the
 * option boxes. onBindViewHolder sets the text and configures each math view through
 * setwebviewseting, then sizes each image view by whether its path is null. It then marks the
 * correct option green through one of the opXselected helpers and, for a wrongly answered
 * question, marks the user's chosen option red through setred. The red pass must run after the
 * green one, or the green would cover it.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.testReport;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.view.customMathView;
import com.bumptech.glide.Glide;

import java.util.List;

public class TestAnsKeyAdapter extends RecyclerView.Adapter<TestAnsKeyAdapter.ViewHolder> {

    Context mContext;

    ItemClickListener listener;
    /**
     * The constructor keeps this reference rather than a copy. Each item nests the question text,
     * options, answer, images and explanation under getQuestion().getQuestion(), and the user's
     * attempt, which may be null, under getUserAttemptedQuestion().
     */
    List<testReport.UserQuestion> questiondata;

    public TestAnsKeyAdapter(Context context, List<testReport.UserQuestion> questiondata) {
        this.mContext = context;
        this.questiondata = questiondata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testkeyitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The text goes into the math views before setwebviewseting configures them; all six views
        // are set on every bind, so a recycled row never keeps an earlier question's text.
        holder.question.setText(questiondata.get(position).getQuestion().getQuestion().getQuestions());
        holder.ob1.setText(questiondata.get(position).getQuestion().getQuestion().getOption1());
        holder.ob2.setText(questiondata.get(position).getQuestion().getQuestion().getOption2());
        holder.ob3.setText(questiondata.get(position).getQuestion().getQuestion().getOption3());
        holder.ob4.setText(questiondata.get(position).getQuestion().getQuestion().getOption4());
        holder.sol.setText(questiondata.get(position).getQuestion().getQuestion().getExplanationText());
        setwebviewseting(holder.sol);
        setwebviewseting(holder.question);
        setwebviewseting(holder.ob1);
        setwebviewseting(holder.ob2);
        setwebviewseting(holder.ob3);
        setwebviewseting(holder.ob4);

        // Rows are numbered from one, so position 0 shows "1".
        holder.questionnumber.setText(String.valueOf(position + 1));


        // With a path, the view opens to full width and natural height and Glide loads BASE_URL
        // plus the path. Without one, both dimensions drop to 0 and the background turns white, so
        // a recycled row has no visible slot left for an earlier question's picture. The five
        // blocks below repeat this for each option image and for the explanation image.
        if (questiondata.get(position).getQuestion().getQuestion().getQuestionsImage() != null) {
            holder.queimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.queimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestion().getQuestionsImage())
                    .into(holder.queimage);
        } else {
            holder.queimage.getLayoutParams().width = 0;
            holder.queimage.getLayoutParams().height = 0;
            holder.queimage.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (questiondata.get(position).getQuestion().getQuestion().getOptionImage1() != null) {
            holder.op1image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op1image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestion().getOptionImage1())
                    .into(holder.op1image);
        } else {
            holder.op1image.getLayoutParams().width = 0;
            holder.op1image.getLayoutParams().height = 0;
            holder.op1image.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (questiondata.get(position).getQuestion().getQuestion().getOptionImage2() != null) {
            holder.op2image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op2image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestion().getOptionImage2())
                    .into(holder.op2image);
        } else {
            holder.op2image.getLayoutParams().width = 0;
            holder.op2image.getLayoutParams().height = 0;
            holder.op2image.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (questiondata.get(position).getQuestion().getQuestion().getOptionImage3() != null) {
            holder.op3image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op3image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestion().getOptionImage3())
                    .into(holder.op3image);
        } else {
            holder.op3image.getLayoutParams().width = 0;
            holder.op3image.getLayoutParams().height = 0;
            holder.op3image.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (questiondata.get(position).getQuestion().getQuestion().getOptionImage4() != null) {
            holder.op4image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op4image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestion().getOptionImage4())
                    .into(holder.op4image);
        } else {
            holder.op4image.getLayoutParams().width = 0;
            holder.op4image.getLayoutParams().height = 0;
            holder.op4image.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (questiondata.get(position).getQuestion().getQuestion().getExplanationImage() != null) {
            holder.solutionimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.solutionimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            Glide.with(mContext)
                    .load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestion().getExplanationImage())
                    .into(holder.solutionimage);
        } else {
            holder.solutionimage.getLayoutParams().width = 0;
            holder.solutionimage.getLayoutParams().height = 0;
            holder.solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        // The explanation layout is made visible on every bind, so every row of the answer key
        // shows its solution.
        holder.qsolutionlay.setVisibility(View.VISIBLE);

        // The answer must be non-null, or equals throws, and must be exactly "option1" to
        // "option4" (case-sensitive). A value matching none of the four leaves the option boxes
        // with whatever backgrounds the recycled row already had.
        if (questiondata.get(position).getQuestion().getQuestion().getAnswer().equals("option1")) {
            op1selected(holder.ob1, holder.ans_1, holder.ob2, holder.ans_2, holder.ob3, holder.ans_3, holder.ob4, holder.ans_4);
        }
        if (questiondata.get(position).getQuestion().getQuestion().getAnswer().equals("option2")) {
            op2selected(holder.ob1, holder.ans_1, holder.ob2, holder.ans_2, holder.ob3, holder.ans_3, holder.ob4, holder.ans_4);
        }
        if (questiondata.get(position).getQuestion().getQuestion().getAnswer().equals("option3")) {
            op3selected(holder.ob1, holder.ans_1, holder.ob2, holder.ans_2, holder.ob3, holder.ans_3, holder.ob4, holder.ans_4);
        }
        if (questiondata.get(position).getQuestion().getQuestion().getAnswer().equals("option4")) {
            op4selected(holder.ob1, holder.ans_1, holder.ob2, holder.ans_2, holder.ob3, holder.ans_3, holder.ob4, holder.ans_4);
        }
        // The attempt is checked only when present, and getIsCorrect must hold an integer string
        // or parseInt throws. Any value other than 1 counts as wrong, so "0" turns the chosen box
        // red, while a question with a null attempt shows only the green key.
        if (questiondata.get(position).getUserAttemptedQuestion() != null && Integer.parseInt(questiondata.get(position).getUserAttemptedQuestion().getIsCorrect()) != 1) {
            // The selected option is compared ignoring case, unlike the answer above. Red is
            // painted after green, so if a wrong attempt named the keyed option, that box ends up
            // red.
            if (questiondata.get(position).getUserAttemptedQuestion().getOption_selected().equalsIgnoreCase("option1")) {
                setred(holder.ob1, holder.ans_1);
            }
            if (questiondata.get(position).getUserAttemptedQuestion().getOption_selected().equalsIgnoreCase("option2")) {
                setred(holder.ob2, holder.ans_2);
            }
            if (questiondata.get(position).getUserAttemptedQuestion().getOption_selected().equalsIgnoreCase("option3")) {
                setred(holder.ob3, holder.ans_3);
            }
            if (questiondata.get(position).getUserAttemptedQuestion().getOption_selected().equalsIgnoreCase("option4")) {
                setred(holder.ob4, holder.ans_4);
            }
        }
    }

    @Override
    public int getItemCount() {
        return questiondata.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookmark, questionreport, queimage, op1image, op2image, op3image, op4image, solutionimage;
        /**
         * customMathView offers getSettings, config and setInitialScale, so it works here as a web
         * view that renders the formatted question, option and explanation text.
         */
        customMathView question, ob1, ob2, ob3, ob4, sol;
        TextView questionnumber;
        RelativeLayout qsolutionlay, ans_1, ans_2, ans_3, ans_4;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in testkeyitem; a missing one leaves its field null, and the bind
            // fails on first use.
            queimage = itemView.findViewById(R.id.queimage);
            op1image = itemView.findViewById(R.id.op1image);
            op2image = itemView.findViewById(R.id.op2image);
            op3image = itemView.findViewById(R.id.op3image);
            op4image = itemView.findViewById(R.id.op4image);
            solutionimage = itemView.findViewById(R.id.solutionimage);

            questionnumber = itemView.findViewById(R.id.txtQuestion);
            question = itemView.findViewById(R.id.qquestion);
            qsolutionlay = itemView.findViewById(R.id.qsolutionlay);
            ob1 = itemView.findViewById(R.id.qop1);
            ob2 = itemView.findViewById(R.id.qop2);
            ob3 = itemView.findViewById(R.id.qop3);
            ob4 = itemView.findViewById(R.id.qop4);
            sol = itemView.findViewById(R.id.qsolution);
            ans_1 = itemView.findViewById(R.id.qob1lay);
            ans_2 = itemView.findViewById(R.id.qob2lay);
            ans_3 = itemView.findViewById(R.id.qob3lay);
            ans_4 = itemView.findViewById(R.id.qob4lay);

            bookmark = itemView.findViewById(R.id.bookmark);


            // JavaScript is switched on once per holder, when it is created, so the MathJax
            // configuration sent by setwebviewseting can run on every later bind.
            question.getSettings().setJavaScriptEnabled(true);
            ob1.getSettings().setJavaScriptEnabled(true);
            ob2.getSettings().setJavaScriptEnabled(true);
            ob3.getSettings().setJavaScriptEnabled(true);
            ob4.getSettings().setJavaScriptEnabled(true);
            sol.getSettings().setJavaScriptEnabled(true);
        }
    }


    /**
     * Only the layout's background changes to greenbox; the option view passed in is left as it
     * is.
     */
    private void setgreen(customMathView option, RelativeLayout layout) {
        layout.setBackgroundResource(R.drawable.greenbox);
    }

    /**
     * Works like setgreen but uses redbox; it is called only for the user's wrong choice.
     */
    private void setred(customMathView option, RelativeLayout layout) {
        layout.setBackgroundResource(R.drawable.redbox);
    }


    /**
     * Marks option 1 as the key: its box goes green, and the other three boxes go back to the
     * button drawable with white math views, which clears colours a recycled row may carry.
     * op2selected to op4selected below do the same for their own option.
     */
    private void op1selected(customMathView ob1, RelativeLayout ans_1, customMathView ob2, RelativeLayout ans_2, customMathView ob3, RelativeLayout ans_3, customMathView ob4, RelativeLayout ans_4) {
        setgreen(ob1, ans_1);

        ans_4.setBackgroundResource(R.drawable.button); //set default
        ans_2.setBackgroundResource(R.drawable.button); //set default
        ans_3.setBackgroundResource(R.drawable.button); //set default
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));

    }

    private void op2selected(customMathView ob1, RelativeLayout ans_1, customMathView ob2, RelativeLayout ans_2, customMathView ob3, RelativeLayout ans_3, customMathView ob4, RelativeLayout ans_4) {
        setgreen(ob2, ans_2);

        ans_4.setBackgroundResource(R.drawable.button);
        ans_1.setBackgroundResource(R.drawable.button);
        ans_3.setBackgroundResource(R.drawable.button);
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    private void op3selected(customMathView ob1, RelativeLayout ans_1, customMathView ob2, RelativeLayout ans_2, customMathView ob3, RelativeLayout ans_3, customMathView ob4, RelativeLayout ans_4) {
        setgreen(ob3, ans_3);

        ans_4.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_1.setBackgroundResource(R.drawable.button);
        ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    private void op4selected(customMathView ob1, RelativeLayout ans_1, customMathView ob2, RelativeLayout ans_2, customMathView ob3, RelativeLayout ans_3, customMathView ob4, RelativeLayout ans_4) {
        setgreen(ob4, ans_4);

        ans_3.setBackgroundResource(R.drawable.button);
        ans_2.setBackgroundResource(R.drawable.button);
        ans_1.setBackgroundResource(R.drawable.button);
        ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Every math view gets the same MathJax configuration, which turns on automatic line breaks
     * for the CommonHTML, HTML-CSS and SVG outputs so that long formulas wrap instead of running
     * past the row. The initial scale and inside-overlay scrollbars are set alongside it.
     */
    private void setwebviewseting(customMathView mathView) {
        String mathjax = "MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});";


        mathView.config(mathjax);
        mathView.setInitialScale(196);
        mathView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

}
