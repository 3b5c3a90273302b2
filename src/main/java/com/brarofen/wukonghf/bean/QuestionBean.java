/*
 * A question with an id, an order type id, text content and a list of answer strings.
 */
package com.brarofen.wukonghf.bean;

import java.util.List;

public class QuestionBean {

    public int id;
    public int orderTypeId;
    public String content;
    public List<String> answerList;

}
