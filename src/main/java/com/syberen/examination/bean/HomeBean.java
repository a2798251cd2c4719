/*
 * Holder type whose nested Banner type declares no members.
 */
package com.syberen.examination.bean;

public class HomeBean {

    public static class Banner {
    }
}
