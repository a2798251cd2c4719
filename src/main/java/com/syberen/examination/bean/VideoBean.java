/*
 * Serializable video entry, passed as an intent extra to ActVideoDetail and ActLiving, which both
 * show its name.
 */
package com.syberen.examination.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public String name;
    public int num;
    public String price;
    public int type;// 1 视频 2 直播
    public String cover;
    public String vaddr;
    public Integer vtype;
    public String ptypename;
}
