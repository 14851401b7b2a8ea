/*
 * Lists one survey with id, title, description and a submitted flag kept as text.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class SurveyListModel implements Serializable {

    public String surveyid;
    public String survey_title;
    public String survey_description;
    public String survey_submitted;
}
