/*
 * User record that MyApplication.getUserBean parses from the stored user JSON.
 */
package com.syberen.examination.bean;

public class UserBean {
    public int id;
    public String nickname;
    public String avatar;
}
