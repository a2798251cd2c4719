/*
 * Serializable question holding only a title, shown by ActExaming.
 */
package com.syberen.examination.bean;

import java.io.Serializable;

/**
 * 一道考题
 */
public class Example implements Serializable {
    public String title;
}
