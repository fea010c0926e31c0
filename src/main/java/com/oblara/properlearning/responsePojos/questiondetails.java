package com.oblara.properlearning.responsePojos;

/**
 * Plain holder for one cell of the test's view-all grid. status 1 is attempted (ans holds the
 * chosen "optionN"), 2 is not attempted (ans is null). The id is an int so == compares values.
 */
public class questiondetails {
    int questionid;
    int status;
    String ans;

    public questiondetails(int questionid, int status, String ans) {
        this.questionid = questionid;
        this.status = status;
        this.ans = ans;
    }

    public int getQuestionid() {
        return questionid;
    }

    public int getStatus() {
        return status;
    }

    public String getAns() {
        return ans;
    }
}
