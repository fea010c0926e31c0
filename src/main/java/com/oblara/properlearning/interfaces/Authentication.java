/*
 * Declares the Retrofit endpoint set for the app's backend. Each method maps to one relative POST
 * path, resolved against the base URL of whichever Retrofit instance builds it. Each returns an
 * unexecuted Call whose JSON reply that instance's converter turns into the named response class.
 * Most methods send the shared Requestbody, so one request class carries the fields for every call
 * except the syllabus update. A caller must run each Call with execute() or enqueue(); a Call runs
 * only once, so a retry needs clone().
 */
package com.oblara.properlearning.interfaces;

import com.oblara.properlearning.Requestbody;
import com.oblara.properlearning.UpdateSyllabusRequestBody;
import com.oblara.properlearning.responsePojos.BookMarkQuestionResponse;
import com.oblara.properlearning.responsePojos.BookmarkConcept;
import com.oblara.properlearning.responsePojos.ChapertwiseResponse;
import com.oblara.properlearning.responsePojos.ChapterreportResponse;
import com.oblara.properlearning.responsePojos.ConceptDescResponse;
import com.oblara.properlearning.responsePojos.ConceptResponse;
import com.oblara.properlearning.responsePojos.LoginResponse;
import com.oblara.properlearning.responsePojos.MySyllabusResponse;
import com.oblara.properlearning.responsePojos.OtpResponse;
import com.oblara.properlearning.responsePojos.PdfResponse;
import com.oblara.properlearning.responsePojos.QuestionBookmarkResponse;
import com.oblara.properlearning.responsePojos.QuestionResponse;
import com.oblara.properlearning.responsePojos.Questionissue;
import com.oblara.properlearning.responsePojos.SubjectResponsePojo;
import com.oblara.properlearning.responsePojos.SubmitQuestionResponse;
import com.oblara.properlearning.responsePojos.TestExamResponse;
import com.oblara.properlearning.responsePojos.TestQuestion;
import com.oblara.properlearning.responsePojos.TestSyllabus;
import com.oblara.properlearning.responsePojos.TopicWiseResponse;
import com.oblara.properlearning.responsePojos.UpdateSyllabusResponse;
import com.oblara.properlearning.responsePojos.VideoListResponse;
import com.oblara.properlearning.responsePojos.VideoPdfChapterResponse;
import com.oblara.properlearning.responsePojos.classboradresponse;
import com.oblara.properlearning.responsePojos.examResponse;
import com.oblara.properlearning.responsePojos.profileresponse;
import com.oblara.properlearning.responsePojos.questionsetresponse;
import com.oblara.properlearning.responsePojos.registerResponse;
import com.oblara.properlearning.responsePojos.reportResponse;
import com.oblara.properlearning.responsePojos.response;
import com.oblara.properlearning.responsePojos.testReport;
import com.oblara.properlearning.responsePojos.textexamdetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Authentication {

    /**
     * Only this method sets an explicit JSON Content-Type; the others rely on the content type the
     * converter attaches to the serialized body.
     */
    @Headers("Content-Type: application/json")
    @POST("postLogin")
    Call<LoginResponse> getLoginResponse(@Body Requestbody request);

    @POST("postConcept")
    Call<ConceptDescResponse> getConceptdatawithfilter(@Body Requestbody request);

    @POST("postConceptType")
    Call<ConceptResponse> getConceptdata();


    /**
     * Shares SubmitQuestionResponse with submitQuestionTestdata, so a change to that class alters
     * how both the postUserAttempt and postUserTestAttempt replies are read.
     */
    @POST("postUserAttempt")
    Call<SubmitQuestionResponse> submitdata(@Body Requestbody request);

    @POST("getUserProfile")
    Call<profileresponse> getprofile(@Body Requestbody request);

    /**
     * The generic response class is shared by this call, chagnepass and restart; editing its
     * fields changes how all three replies are read.
     */
    @POST("postUpdateUserProfile")
    Call<response> postprofile(@Body Requestbody request);

    @POST("postUserPracticeSummery")
    Call<reportResponse> getsummry(@Body Requestbody request);

    @POST("postBookMarkConcept")
    Call<BookmarkConcept> getBookmarkConcept(@Body Requestbody request);

    @POST("postBookMarkQuestions")
    Call<BookMarkQuestionResponse> getBookmarkQuestion(@Body Requestbody request);

    @POST("postCompetitiveExams")
    Call<examResponse> getEaxm(@Body Requestbody request);

    @POST("postTestSyllabus")
    Call<TestSyllabus> getsyllabus(@Body Requestbody request);

    /**
     * Reads the reply into TestQuestion; the matching submission goes through
     * submitQuestionTestdata.
     */
    @POST("postTestQuestions")
    Call<TestQuestion> getQuestionTestResponse(@Body Requestbody request);


    @POST("postUserExamSummery")
    Call<testReport> gettestexamReport(@Body Requestbody request);

    @POST("getUserClasssBoard")
    Call<classboradresponse> getclassborad();

    @POST("postUserTestAttempt")
    Call<SubmitQuestionResponse> submitQuestionTestdata(@Body Requestbody request);

    @POST("postTestQuestionsAttemtedUnattemptedSummery")
    Call<textexamdetails> getcurrenttestdetils(@Body Requestbody request);

    /**
     * Reuses ChapterreportResponse, the same reply class as getchapterreport, whose
     * speed_per_hours is a String, unlike the Integer in the reportResponse returned by getsummry.
     */
    @POST("postUserPracticeSummeryOnPause")
    Call<ChapterreportResponse> getpausereport(@Body Requestbody request);

    /**
     * Returns QuestionBookmarkResponse, which addconceptbookmark also returns for its own path.
     */
    @POST("postAddQuestionBookMark")
    Call<QuestionBookmarkResponse> addquestionbookmark(@Body Requestbody request);

    @POST("postUpdateUserPassword")
    Call<response> chagnepass(@Body Requestbody request);

    /**
     * OtpResponse reads the code from the key "Your otp is" as an Integer.
     */
    @POST("getSignUpOTPSend")
    Call<OtpResponse> sendotp(@Body Requestbody request);

    @POST("postAddUserToEnquiry")
    Call<registerResponse> register(@Body Requestbody request);

    @POST("postRestartTopicQuestions")
    Call<response> restart(@Body Requestbody request);

    @POST("postQuestionReported")
    Call<Questionissue> addquetionissue(@Body Requestbody request);

    @POST("postSubjects")
    Call<SubjectResponsePojo> getSubjectResponse(@Body Requestbody request);

    @POST("postChaptersTopics")
    Call<TopicWiseResponse> getTopicResponse(@Body Requestbody request);

    @POST("postTopicsQuestions")
    Call<QuestionResponse> getQuestionSetsResponse(@Body Requestbody request);

    @POST("postAddConceptBookmark")
    Call<QuestionBookmarkResponse> addconceptbookmark(@Body Requestbody request);

    @POST("getSubjectChaptersVideo")
    Call<VideoListResponse> getVideoList(@Body Requestbody request);

    @POST("postCompetitiveExamTests")
    Call<TestExamResponse> getTestExam(@Body Requestbody request);

    /**
     * Returns questionsetresponse, whose question list stays null when the reply has no question
     * key.
     */
    @POST("postQuestionSet")
    Call<questionsetresponse> getquesetlevelwise(@Body Requestbody request);

    @POST("postUserChapterPracticeSummery")
    Call<ChapterreportResponse> getchapterreport(@Body Requestbody request);

    @POST("postSubjectChapters")
    Call<ChapertwiseResponse> getChapterResponse(@Body Requestbody request);

    @POST("postChapterPDF")
    Call<PdfResponse> getpdf(@Body Requestbody request);

    @POST("getMySyllabus")
    Call<MySyllabusResponse> getMySyllabus(@Body Requestbody request);

    /**
     * The only method whose body is UpdateSyllabusRequestBody instead of Requestbody; its reply
     * class UpdateSyllabusResponse also differs from the MySyllabusResponse read by getMySyllabus.
     */
    @POST("postMySyllabus")
    Call<UpdateSyllabusResponse> updateSyllabus(@Body UpdateSyllabusRequestBody request);

    @POST("getVideoPdfChapterList")
    Call<VideoPdfChapterResponse> getVideoPdfChapters(@Body Requestbody request);



}
