/*
 * Holds one survey question with its survey's id, title and description, so each question is a
 * separate instance carrying at most four options.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class SurveyDetailModel implements Serializable {

    public String surveyid;
    public String survey_title;
    public String survey_description;
    public String question_id;
    public String question_title;
    public String question_type;
    public String question_option1;
    public String question_option2;
    public String question_option3;
    public String question_option4;
}
