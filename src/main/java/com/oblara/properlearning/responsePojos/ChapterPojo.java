/*
 * Plain holder for a subject, a topic and two progress values: a text percentage and an Integer
 * percent. It has no serialization annotations. Nothing ties percentage to percent, so each must
 * be set through its own setter.
 */
package com.oblara.properlearning.responsePojos;

public class ChapterPojo {
    String Subject;
    String topic;
    String percentage;
    Integer percent;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }
}
