/*
 * Holds one survey answer: survey and question ids, option and answer text, a file with an isImage
 * flag kept as a string, and the attempt's location and time.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class RouteSurveyAddModel implements Serializable {


    public String foreign_id;
    public String survey_id;
    public String question_id;
    public String answer_option;
    public String answer;
    public String file;
    public String isImage;
    public String attempt_lat;
    public String attempt_lng;
    public String attempt_address;
    public String date_time;
}
