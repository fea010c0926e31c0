/*
 * Shows bookmarked questions as review cards, one per BookMarkQuestionResponse.Datum. Each card
 * renders the question, up to five options and the explanation in customMathView views set up for
 * MathJax. The explanation is always shown, and the correct option's row is painted green based on
 * the answer string. Option rows and images are shown or collapsed per question, and images load
 * through Glide from AppConstants.BASE_URL plus the stored path. Because rows are recycled, every
 * bind resets backgrounds, visibility and image sizes before applying the current question.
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
import com.oblara.properlearning.responsePojos.BookMarkQuestionResponse;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.view.customMathView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BookmarkQuestionAdapter extends RecyclerView.Adapter<BookmarkQuestionAdapter.ViewHolder> {

    ItemClickListener listener;
    Context mContext;

    /**
     * Held by reference, not copied; it must be non-null. Each entry needs a non-null
     * getQuestion() with a non-null answer, because binding dereferences both without checking.
     */
    ArrayList<BookMarkQuestionResponse.Datum> questiondata;

    public BookmarkQuestionAdapter(ItemClickListener listener, Context mContext, ArrayList<BookMarkQuestionResponse.Datum> questiondata) {
        this.listener = listener;
        this.mContext = mContext;
        this.questiondata = questiondata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarkquestioniteam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Option 5's text is set further down because that option may be absent. Options 3 and 4
        // get their text here even when their rows end up hidden.
        holder.question.setText((questiondata.get(position).getQuestion().getQuestions()));
        holder.ob1.setText((questiondata.get(position).getQuestion().getOption1()));
        holder.ob2.setText((questiondata.get(position).getQuestion().getOption2()));
        holder.ob3.setText((questiondata.get(position).getQuestion().getOption3()));
        holder.ob4.setText((questiondata.get(position).getQuestion().getOption4()));
        holder.sol.setText((questiondata.get(position).getQuestion().getExplanationText()));

        // Every math view gets the same MathJax line-breaking setup and zoom on each bind,
        // including the option 5 view whose text is set later.
        setwebviewseting(holder.sol);
        setwebviewseting(holder.question);
        setwebviewseting(holder.ob1);
        setwebviewseting(holder.ob2);
        setwebviewseting(holder.ob3);
        setwebviewseting(holder.ob4);
        setwebviewseting(holder.ob5);

        // Two-option questions hide the third and fourth answer rows; others show them again, as a
        // reused row may have hidden them.
        if (questiondata.get(position).getQuestion().getOption3() == null || questiondata.get(position).getQuestion().getOption3().equals("")) {
            // INVISIBLE keeps these two rows' space in the card, unlike the GONE used for an empty
            // fifth option. The image checks below can make them visible again.
            holder.ans_3.setVisibility(View.INVISIBLE);
            holder.ans_4.setVisibility(View.INVISIBLE);
        } else {
            holder.ans_3.setVisibility(View.VISIBLE);
            holder.ans_4.setVisibility(View.VISIBLE);
        }

        // The fifth row becomes visible only here, when option 5 has non-empty text, or further
        // down when option 5 has an image. Otherwise it is emptied and hidden here.
        if (questiondata.get(position).getQuestion().getOption5() != null && !questiondata.get(position).getQuestion().getOption5().equals("")) {
            holder.ob5.setText((questiondata.get(position).getQuestion().getOption5()));
            holder.ans_5.setVisibility(View.VISIBLE);
        } else {
            holder.ob5.setText("");
            holder.ans_5.setVisibility(View.GONE);
        }


        // Numbers follow list order, not any question id: position 0 shows "1" and position 4
        // shows "5".
        holder.questionnumber.setText(String.valueOf(position + 1));

        // The explanation panel is shown on every card.
        holder.qsolutionlay.setVisibility(View.VISIBLE);



        // A reused row may still be green from its last question, so every row starts plain.
        holder.ans_1.setBackgroundResource(R.drawable.button);
        holder.ans_2.setBackgroundResource(R.drawable.button);
        holder.ans_3.setBackgroundResource(R.drawable.button);
        holder.ans_4.setBackgroundResource(R.drawable.button);
        holder.ans_5.setBackgroundResource(R.drawable.button);
        // The answer must be one of the literals "option1" to "option5". At most one matches, and
        // any other value leaves all five rows plain.
        if (questiondata.get(position).getQuestion().getAnswer().equals("option1")) {
                setgreen(holder.ob1, holder.ans_1);
        }
        if (questiondata.get(position).getQuestion().getAnswer().equals("option2")) {
                setgreen(holder.ob2, holder.ans_2);
        }
        if (questiondata.get(position).getQuestion().getAnswer().equals("option3")) {

                setgreen(holder.ob3, holder.ans_3);

        }
        if (questiondata.get(position).getQuestion().getAnswer().equals("option4")) {

                setgreen(holder.ob4, holder.ans_4);
        }
        if (questiondata.get(position).getQuestion().getAnswer().equals("option5")) {
                setgreen(holder.ob5, holder.ans_5);

        }






        // A present image is stretched to full width with wrapped height and loaded by Glide. An
        // absent one is shrunk to 0 by 0 and given a white background, so it takes no space. Every
        // image below follows the same pattern. The size is set on both paths because a recycled
        // row keeps the previous question's layout params.
        if (questiondata.get(position).getQuestion().getQuestionsImage() != null) {
            holder.queimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.queimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getQuestionsImage()).into(holder.queimage);
        } else {
            holder.queimage.getLayoutParams().width = 0;
            holder.queimage.getLayoutParams().height = 0;
            holder.queimage.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        if (questiondata.get(position).getQuestion().getOptionImage1() != null) {
            holder.op1image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op1image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getOptionImage1()).into(holder.op1image);
        } else {
            holder.op1image.getLayoutParams().width = 0;
            holder.op1image.getLayoutParams().height = 0;
            holder.op1image.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        if (questiondata.get(position).getQuestion().getOptionImage2() != null) {
            holder.op2image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op2image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getOptionImage2()).into(holder.op2image);
        } else {
            holder.op2image.getLayoutParams().width = 0;
            holder.op2image.getLayoutParams().height = 0;
            holder.op2image.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        // An image for option 3 forces its row visible, overriding the INVISIBLE set above when
        // the option has no text, so an option given only as a picture still shows. This check
        // must run after the text check for the image to take precedence.
        if (questiondata.get(position).getQuestion().getOptionImage3() != null) {
            holder.op3image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op3image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getOptionImage3()).into(holder.op3image);
            holder.ans_3.setVisibility(View.VISIBLE);
        } else {
            holder.op3image.getLayoutParams().width = 0;
            holder.op3image.getLayoutParams().height = 0;
            holder.op3image.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        if (questiondata.get(position).getQuestion().getOptionImage4() != null) {
            holder.op4image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op4image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getOptionImage4()).into(holder.op4image);
            holder.ans_4.setVisibility(View.VISIBLE);
        } else {
            holder.op4image.getLayoutParams().width = 0;
            holder.op4image.getLayoutParams().height = 0;
            holder.op4image.setBackgroundColor(Color.parseColor("#ffffff"));
        }





        // The explanation image is loaded or collapsed in the same way, inside the always-visible
        // solution panel.
        if (questiondata.get(position).getQuestion().getExplanationImage() != null) {
            holder.solutionimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.solutionimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getExplanationImage()).into(holder.solutionimage);
        } else {
            holder.solutionimage.getLayoutParams().width = 0;
            holder.solutionimage.getLayoutParams().height = 0;
            holder.solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // This overrides the GONE set above for an empty option 5 text. It runs after that check,
        // so the image decides the row's visibility.
        if (questiondata.get(position).getQuestion().getOptionImage5()!= null) {
            holder.op5image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.op5image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Glide.with(mContext).load(AppConstants.BASE_URL + questiondata.get(position).getQuestion().getOptionImage5()).into(holder.op5image);
            holder.ans_5.setVisibility(View.VISIBLE);
        } else {
            holder.op5image.getLayoutParams().width = 0;
            holder.op5image.getLayoutParams().height = 0;
            holder.op5image.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * Marks the correct answer by swapping the row container's background to greenbox.
     * onBindViewHolder restores every row to the plain button drawable before calling this.
     */
    private void setgreen(customMathView op, RelativeLayout layout) {

        layout.setBackgroundResource(R.drawable.greenbox);
    }

    private void setwebviewseting(customMathView question) {
        // Passes a MathJax configuration script that turns on automatic line breaking for the
        // CommonHTML, HTML-CSS and SVG outputs, so long formulas wrap within the view's width.
        question.config("MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});");
        // WebView's initial scale is a percentage, so 196 opens the content at 196 percent zoom.
        question.setInitialScale(196);
    }

    @Override
    public int getItemCount() {
        return questiondata.size();
    }

    /**
     * Looks up the card's views once per inflated row and enables JavaScript on each math view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView questionreport,queimage,op1image,op2image,op3image,op4image,op5image,solutionimage;

        TextView questionnumber;

        customMathView question;
        RelativeLayout qsolutionlay;
        ImageView bookmark;
        customMathView ob1, ob2, ob3, ob4, ob5, sol;
        /**
         * ans_1 to ans_5 are the option row containers whose background and visibility binding
         * changes; ob1 to ob5 are the math views inside them.
         */
        RelativeLayout ans_1,ans_2,ans_3,ans_4,ans_5;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            queimage = itemView.findViewById(R.id.queimage);
            op1image = itemView.findViewById(R.id.op1image);
            op2image = itemView.findViewById(R.id.op2image);
            op3image = itemView.findViewById(R.id.op3image);
            op4image = itemView.findViewById(R.id.op4image);
            op5image = itemView.findViewById(R.id.op5image);
            solutionimage = itemView.findViewById(R.id.solutionimage);

            questionnumber = itemView.findViewById(R.id.txtQuestion);

            question= itemView.findViewById(R.id.qquestion);
            qsolutionlay = itemView.findViewById(R.id.qsolutionlay);

            bookmark = itemView.findViewById(R.id.bookmark);

            ob1 = itemView.findViewById(R.id.qop1);
            ob2 =  itemView.findViewById(R.id.qop2);
            ob3 =  itemView.findViewById(R.id.qop3);
            ob4 =  itemView.findViewById(R.id.qop4);
            ob5 =  itemView.findViewById(R.id.qop5);
            sol =  itemView.findViewById(R.id.qsolution);

            ans_1 = itemView.findViewById(R.id.qob1lay);
            ans_2 = itemView.findViewById(R.id.qob2lay);
            ans_3 = itemView.findViewById(R.id.qob3lay);
            ans_4 = itemView.findViewById(R.id.qob4lay);
            ans_5 = itemView.findViewById(R.id.qob5lay);

            // JavaScript is enabled on all seven math views here, once per holder, because MathJax
            // renders formulas with script. Binding relies on this setting and does not set it
            // again.
            question.getSettings().setJavaScriptEnabled(true);
            ob1.getSettings().setJavaScriptEnabled(true);
            ob2.getSettings().setJavaScriptEnabled(true);
            ob3.getSettings().setJavaScriptEnabled(true);
            ob4.getSettings().setJavaScriptEnabled(true);
            ob5.getSettings().setJavaScriptEnabled(true);
            sol.getSettings().setJavaScriptEnabled(true);

        }
    }
}
