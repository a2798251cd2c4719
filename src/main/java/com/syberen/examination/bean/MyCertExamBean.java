/*
 * Plain exam record: id, subject, count c, and int flags isfinish, ispay.
 */
package com.syberen.examination.bean;

public class MyCertExamBean {
    public int examid;
    public String subject;
    public int c;// 题数
    public int isfinish;
    public int ispay;
}
