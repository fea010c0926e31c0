/*
 * Maps the text and image of a question and of options one to four from their JSON keys, as a base
 * for reply classes to extend. Each pair of getters reads one option's text and its image. Gson
 * fills inherited fields too, so a subclass that adds a fifth option or ids is filled from one
 * JSON object together with these fields.
 */
package com.oblara.properlearning.responsePojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The question text and its first four options, with their images, as every question reply gives them.
 */
public class QuestionContent {

    @SerializedName("questions")
    @Expose
    private String questions;
    /**
     * Text and image are separate keys, and each is null when absent from the JSON, so a reader
     * has to check both before showing either.
     */
    @SerializedName("questions_image")
    @Expose
    private String questionsImage;
    @SerializedName("option1")
    @Expose
    private String option1;
    @SerializedName("option_image1")
    @Expose
    private String optionImage1;
    @SerializedName("option2")
    @Expose
    private String option2;
    @SerializedName("option_image2")
    @Expose
    private String optionImage2;
    @SerializedName("option3")
    @Expose
    private String option3;
    @SerializedName("option_image3")
    @Expose
    private String optionImage3;
    @SerializedName("option4")
    @Expose
    private String option4;
    @SerializedName("option_image4")
    @Expose
    private String optionImage4;

    public String getQuestions() {
        return questions;
    }

    public String getQuestionsImage() {
        return questionsImage;
    }

    public String getOption1() {
        return option1;
    }

    public String getOptionImage1() {
        return optionImage1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOptionImage2() {
        return optionImage2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOptionImage3() {
        return optionImage3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOptionImage4() {
        return optionImage4;
    }
}
