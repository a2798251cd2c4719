/*
 * Serializable record whose name ActExaming uses as its title.
 */
package com.syberen.examination.bean;

import java.io.Serializable;

public class MyStudyBean implements Serializable {
    public String name;
}
