/*
 * Plain row data pairing a title text with an int res.
 */
package com.syberen.examination.bean;

public class MeBean {
    public String title;
    public int res;
}
