/*
 * Shows a multiple-choice quiz list in which each row renders a question, four options and an
 * explanation in math views, with optional images loaded by Glide. Tapping an option box or its
 * math view calls one of op1selected to op4selected, which highlight it and record the pick in
 * adapter-wide fields. Submit then reads those fields, locks the row, reveals the explanation and
 * colors the boxes through setred and setgreen. onBindViewHolder resets each reused holder to the
 * unanswered state before filling it, and the bookmark icon sends the question to the server
 * through Retrofit in addbookmark.
 */
package com.oblara.properlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.R;
import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.interfaces.ItemClickListener;
import com.oblara.properlearning.responsePojos.QuestionBookmarkResponse;
import com.oblara.properlearning.responsePojos.questionsetresponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;
import com.oblara.properlearning.view.customMathView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsetAdapter extends RecyclerView.Adapter<QuestionsetAdapter.ViewHolder> {

	ItemClickListener listener;
	Context mContext;
	ArrayList<questionsetresponse.Question>questiondata;
	/**
	 * Static, so every instance of this adapter shares it; bind sets it to the position being
	 * filled and then reads that row's data through it.
	 */
	static int count;
	/**
	 * 1 to 4 is the option last tapped, and 0 means nothing has been tapped yet. obsleectedrow is
	 * the first option box of the row it was tapped in; submit in a row reads the option only when
	 * it was tapped in that row.
	 */
	int obsleected;
	RelativeLayout obsleectedrow;
	int level,chapterid;


	/**
	 * The question list is held by reference; getItemCount and every bind read it as it is at that
	 * moment.
	 */
	public QuestionsetAdapter(ItemClickListener listener, Context mContext, ArrayList<questionsetresponse.Question> questiondata, int level, int chapterid) {
		this.listener = listener;
		this.mContext = mContext;
		this.questiondata = questiondata;
		this.level = level;
		this.chapterid = chapterid;

	}

	@NonNull
	@Override
	public QuestionsetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view1 = inflater.inflate(R.layout.questionsetitem, parent,
				false);
		return new QuestionsetAdapter.ViewHolder(view1);
	}


	@Override
	public void onBindViewHolder(@NonNull ViewHolder vh, @SuppressLint("RecyclerView") int position) {

		// Listeners are set again on every bind and replace the holder's earlier ones, so each
		// closure uses the current position and holder, not the row the holder showed before.
		vh.bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addbookmark(vh.bookmark, position);
			}
		});


		// An option can be chosen by clicking its box or by lifting a finger on its math view;
		// both routes call the same selection method.
		vh.ans_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				op1selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);
			}
		});
		vh.ob1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only ACTION_UP selects, so one tap selects once; returning false leaves the
				// event unconsumed, and the math view still handles it normally.
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					op1selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);

				}

				return false;
			}
		});


		vh.ans_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				op2selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);
			}
		});

		vh.ob2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					op2selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);

				}
				return false;
			}
		});


		vh.ans_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				op3selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);
			}
		});
		vh.ob3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					op3selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);

				}
				return false;
			}
		});
		vh.ans_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				op4selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);
			}
		});
		vh.ob4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					op4selected(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4);

				}
				return false;
			}
		});



		// Submit reveals the solution, hides itself, locks the options, marks the option chosen in
		// this row, then marks the correct option. The correct mark is applied last, so a right
		// pick shows green.
		vh.submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vh.qsolutionlay.setVisibility(View.VISIBLE);
				vh.submit.setVisibility(View.INVISIBLE);
				// Zero width and height free the button's space as well as hiding it; bind
				// restores WRAP_CONTENT for the next row shown in this holder.
				vh.submit.getLayoutParams().width = 0;
				vh.submit.getLayoutParams().height = 0;
				setOptionsTouchable(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4,false);

				// A pick counts for this row only when obsleectedrow is this holder's first box.
				// One pick is held for the whole list, so after tapping in row A and then in row
				// B, submitting row A shows no red box, only the green one.
				if(obsleectedrow==vh.ans_1 && obsleected==1)
				{

					setred(vh.ob1,vh.ans_1);
				}

				if(obsleectedrow==vh.ans_1 && obsleected==2)
				{
					setred(vh.ob2,vh.ans_2);

				}

				if(obsleectedrow==vh.ans_1 && obsleected==3)
				{
					setred(vh.ob3,vh.ans_3);

				}

				if(obsleectedrow==vh.ans_1 && obsleected==4)
				{
					setred(vh.ob4,vh.ans_4);

				}
				// The answer is compared with the literal strings option1 to option4; any other
				// value leaves every box without green.
				if(questiondata.get(position).getAnswer().equals("option1")) {
					setgreen(vh.ob1, vh.ans_1);
				}
				if(questiondata.get(position).getAnswer().equals("option2")) {
					setgreen(vh.ob2, vh.ans_2);
				}
				if(questiondata.get(position).getAnswer().equals("option3")) {
					setgreen(vh.ob3, vh.ans_3);
				}
				if(questiondata.get(position).getAnswer().equals("option4")) {
					setgreen(vh.ob4, vh.ans_4);
				}


			}
		});
		// A reused holder may show its last row's pick or submit, so the row starts unanswered.
		vh.qsolutionlay.setVisibility(View.GONE);
		vh.submit.setVisibility(View.VISIBLE);
		vh.submit.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		vh.submit.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		setOptionsTouchable(vh.ob1,vh.ans_1,vh.ob2,vh.ans_2,vh.ob3,vh.ans_3,vh.ob4,vh.ans_4,true);
		vh.ans_1.setBackgroundResource(R.drawable.button);
		vh.ans_2.setBackgroundResource(R.drawable.button);
		vh.ans_3.setBackgroundResource(R.drawable.button);
		vh.ans_4.setBackgroundResource(R.drawable.button);
		// The pick is cleared only when it belongs to the row this holder showed before; a pick
		// made in a different holder survives this bind.
		if (obsleectedrow == vh.ans_1) {
			obsleectedrow = null;
		}
		// Position 0 becomes question number 1 in the label below.
		count = position;
		vh.question.setText(questiondata.get(count).getQuestions());
		vh.ob1.setText(questiondata.get(count).getOption1());
		vh.ob2.setText(questiondata.get(count).getOption2());
		vh.ob3.setText(questiondata.get(count).getOption3());
		vh.ob4.setText(questiondata.get(count).getOption4());
		vh.sol.setText(questiondata.get(count).getExplanationText());
		// All six math views get the same line-break configuration and initial scale before they
		// render.
		setwebviewseting(vh.sol);
		setwebviewseting(vh.question);
		setwebviewseting(vh.ob1);
		setwebviewseting(vh.ob2);
		setwebviewseting(vh.ob3);
		setwebviewseting(vh.ob4);
		vh.questionnumber.setText(String.valueOf(count+1));


		// A present image path is loaded from AppConstants.BASE_URL followed by that path and
		// sized to full width; a null path shrinks the view to zero with a white background. Both
		// branches set the size because the holder may come from a row that took the other branch.
		// The four option images and the explanation image below follow the same rule.
		if (questiondata.get(count).getQuestionsImage() != null) {

			vh.queimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

			vh.queimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			Glide.with(mContext).load(AppConstants.BASE_URL+questiondata.get(count).getQuestionsImage()).into(vh.queimage);
		} else {
			vh.queimage.getLayoutParams().width = 0;
			vh.queimage.getLayoutParams().height = 0;
			vh.queimage.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (questiondata.get(count).getOptionImage1() != null) {

			vh.op1image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

			vh.op1image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			Glide.with(mContext).load(AppConstants.BASE_URL+questiondata.get(count).getOptionImage1()).into(vh.op1image);
		} else {
			vh.op1image.getLayoutParams().width = 0;
			vh.op1image.getLayoutParams().height = 0;
			vh.op1image.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (questiondata.get(count).getOptionImage2() != null) {

			vh.op2image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

			vh.op2image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			Glide.with(mContext).load(AppConstants.BASE_URL+questiondata.get(count).getOptionImage2()).into(vh.op2image);
		} else {
			vh.op2image.getLayoutParams().width = 0;
			vh.op2image.getLayoutParams().height = 0;
			vh.op2image.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (questiondata.get(count).getOptionImage3() != null) {

			vh.op3image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

			vh.op3image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			Glide.with(mContext).load(AppConstants.BASE_URL+questiondata.get(count).getOptionImage3()).into(vh.op3image);
		} else {
			vh.op3image.getLayoutParams().width = 0;
			vh.op3image.getLayoutParams().height = 0;
			vh.op3image.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (questiondata.get(count).getOptionImage4() != null) {

			vh.op4image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

			vh.op4image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			Glide.with(mContext).load(AppConstants.BASE_URL+questiondata.get(count).getOptionImage4()).into(vh.op4image);
		} else {
			vh.op4image.getLayoutParams().width = 0;
			vh.op4image.getLayoutParams().height = 0;
			vh.op4image.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (questiondata.get(count).getExplanationImage() != null) {

			vh.solutionimage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

			vh.solutionimage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			Glide.with(mContext).load(AppConstants.BASE_URL+questiondata.get(count).getExplanationImage()).into(vh.solutionimage);
		} else {
			vh.solutionimage.getLayoutParams().width = 0;
			vh.solutionimage.getLayoutParams().height = 0;
			vh.solutionimage.setBackgroundColor(Color.parseColor("#ffffff"));
		}

	}

	/**
	 * `touchable` is applied to all four option boxes and math views at once. Submit passes false, which
	 * blocks further taps and touches on the options; bind passes true to unblock them.
	 */
	private void setOptionsTouchable(customMathView ob1, RelativeLayout ans1, customMathView ob2, RelativeLayout ans2, customMathView ob3, RelativeLayout ans3, customMathView ob4, RelativeLayout ans4,boolean touchable) {

		ans1.setClickable(touchable);
		ans2.setClickable(touchable);
		ans3.setClickable(touchable);
		ans4.setClickable(touchable);
		ob1.setEnabled(touchable);
		ob2.setEnabled(touchable);
		ob3.setEnabled(touchable);
		ob4.setEnabled(touchable);
	}

	@Override
	public int getItemCount() {
		// Row count equals the list size, so an empty list shows no rows.
		return questiondata.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		/**
		 * These views are passed to setback, which takes a WebView, so they are WebViews and
		 * support getSettings, config and setInitialScale.
		 */
		customMathView
				question,
				ob1,
				ob2,
				ob3,
				ob4,
				sol;
		Button submit;
		RelativeLayout
				qsolutionlay,
				ans_1,
				ans_2,
				ans_3,
				ans_4;
		ImageView queimage,
				op1image,
				op2image,
				op3image,
				op4image,
				solutionimage,
				bookmark,
				questionreport
				;
		TextView questionnumber;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			queimage=itemView.findViewById(R.id.queimage);
			op1image=itemView.findViewById(R.id.op1image);
			op2image=itemView.findViewById(R.id.op2image);
			op3image=itemView.findViewById(R.id.op3image);
			op4image=itemView.findViewById(R.id.op4image);
			solutionimage=itemView.findViewById(R.id.solutionimage);
			questionnumber=itemView.findViewById(R.id.txtQuestion);
			question=itemView.findViewById(R.id.qquestion);
			qsolutionlay=itemView.findViewById(R.id.qsolutionlay);
			bookmark=itemView.findViewById(R.id.bookmark);
			ob1=itemView.findViewById(R.id.qop1);
			ob2=itemView.findViewById(R.id.qop2);
			ob3=itemView.findViewById(R.id.qop3);
			ob4=itemView.findViewById(R.id.qop4);
			sol=itemView.findViewById(R.id.qsolution);
			ans_1=itemView.findViewById(R.id.qob1lay);
			ans_2=itemView.findViewById(R.id.qob2lay);
			ans_3=itemView.findViewById(R.id.qob3lay);
			ans_4=itemView.findViewById(R.id.qob4lay);
			submit=itemView.findViewById(R.id.btn_submit);

			// JavaScript is enabled once, when the holder is created, because the same math views
			// are reused on every later bind.
			question.getSettings().setJavaScriptEnabled(true);
			ob1.getSettings().setJavaScriptEnabled(true);
			ob2.getSettings().setJavaScriptEnabled(true);
			ob3.getSettings().setJavaScriptEnabled(true);
			ob4.getSettings().setJavaScriptEnabled(true);
			sol.getSettings().setJavaScriptEnabled(true);

		}


	}



	/**
	 * Sends the stored user id and this row's question id to the bookmark endpoint asynchronously;
	 * the icon changes only after the server replies.
	 */
	private void addbookmark(ImageView bookmark, int position) {

		try {
			Requestbody requestbody = new Requestbody();
			// A stored user id that is not a whole number throws here, and the catch below stops
			// the bookmark before any request is made.
			requestbody.setUser_id(Integer.parseInt(new SharedPreferencesUtility(mContext).
					getString(AppConstants.USER_ID, "")));
			requestbody.setQuestion_id(questiondata.get(position).getQuestionId());
			Authentication authentication = Api.getClient().create(Authentication.class);
			Call<QuestionBookmarkResponse> questionBookmakResponseCall = authentication.addquestionbookmark(requestbody);
			questionBookmakResponseCall.enqueue(new Callback<QuestionBookmarkResponse>() {
				@Override
				public void onResponse(Call<QuestionBookmarkResponse> call, Response<QuestionBookmarkResponse> response) {
					// The reply is used only when it succeeded and has a body. The status is
					// compared with "true" ignoring case, the server message is toasted in both
					// cases, and only a true status turns the icon red.
					if (response.body() != null && response.isSuccessful()) {
						if (response.body().getStatus().equalsIgnoreCase("true")) {
							bookmark.setBackgroundResource(R.drawable.bookmarkred);
							Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
						}
					}

				}

				@Override
				public void onFailure(Call<QuestionBookmarkResponse> call, Throwable t) {
					// A network failure is only logged; the icon stays as it was and the user gets
					// no message.
					Log.d("ConceptResponse", "onFailure: " + t.getMessage());
				}
			});
		} catch (Exception e) {
			// Any exception while building or sending the request is printed, and the tap has no
			// other effect.
			e.printStackTrace();
		}

	}

	private void setwebviewseting(customMathView web1) {

		// MathJax is set to wrap long lines automatically for its CommonHTML, HTML-CSS and SVG
		// outputs, so a wide formula breaks across lines to fit the row.
		web1.config("MathJax.Hub.Config({\n" +
				"  CommonHTML: { linebreaks: { automatic: true } },\n" +
				"  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
				"         SVG: { linebreaks: { automatic: true } }\n" +
				"});");
		// Every math view gets this same initial zoom, so all rows render at one scale.
		web1.setInitialScale(196);
	}

	private void setgreen(customMathView web, RelativeLayout layout) {
		// Only the box is recolored; the math view background set by the selection methods stays
		// as it was.
		layout.setBackgroundResource(R.drawable.greenbox);
	}
	/**
	 * The tapped option gets the blue box, and the other three are reset to the plain button look
	 * with white math backgrounds. obsleected and obsleectedrow record the choice and its row for
	 * submit. op2selected to op4selected follow the same pattern.
	 */
	private void op1selected(customMathView ob1, RelativeLayout ans1, customMathView ob2, RelativeLayout ans2, customMathView ob3, RelativeLayout ans3, customMathView ob4, RelativeLayout ans4) {

		setback(ob1,ans1);
		obsleected=1;
		obsleectedrow=ans1;
		ans3.setBackgroundResource(R.drawable.button);
		ans2.setBackgroundResource(R.drawable.button);
		ans4.setBackgroundResource(R.drawable.button);
		ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));

	}
	private void op2selected(customMathView ob1, RelativeLayout ans1, customMathView ob2, RelativeLayout ans2, customMathView ob3, RelativeLayout ans3, customMathView ob4, RelativeLayout ans4) {
		setback(ob2,ans2);
		obsleected=2;
		// The first box is recorded even though option 2 was picked, because submit finds the row
		// by comparing with its holder's ans_1.
		obsleectedrow=ans1;
		ans3.setBackgroundResource(R.drawable.button);
		ans1.setBackgroundResource(R.drawable.button);
		ans4.setBackgroundResource(R.drawable.button);
		ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));

	}

	private void op3selected(customMathView ob1, RelativeLayout ans1, customMathView ob2, RelativeLayout ans2, customMathView ob3, RelativeLayout ans3, customMathView ob4, RelativeLayout ans4) {

		setback(ob3,ans3);
		obsleected=3;
		// As in op2selected, the first box marks the row, and obsleected alone says which option
		// was picked.
		obsleectedrow=ans1;
		ans1.setBackgroundResource(R.drawable.button);
		ans2.setBackgroundResource(R.drawable.button);
		ans4.setBackgroundResource(R.drawable.button);
		ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob4.setBackgroundColor(mContext.getResources().getColor(R.color.white));

	}

	private void op4selected(customMathView ob1, RelativeLayout ans1, customMathView ob2, RelativeLayout ans2, customMathView ob3, RelativeLayout ans3, customMathView ob4, RelativeLayout ans4) {
		setback(ob4,ans4);
		obsleected=4;
		// Here too ans1 marks the row; obsleected = 4 tells submit to paint the fourth box red.
		obsleectedrow=ans1;
		ans3.setBackgroundResource(R.drawable.button);
		ans2.setBackgroundResource(R.drawable.button);
		ans1.setBackgroundResource(R.drawable.button);
		ob3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		ob1.setBackgroundColor(mContext.getResources().getColor(R.color.white));

	}

	private void setback(WebView web, RelativeLayout layout) {

		// Marks the current pick in blue; submit later recolors it red, and green if it is the
		// answer.
		layout.setBackgroundResource(R.drawable.bulebox);
	}

	private void setred(customMathView web, RelativeLayout layout) {
		// Called only from submit, for the option picked in the submitted row.
		layout.setBackgroundResource(R.drawable.redbox);
	}


}
