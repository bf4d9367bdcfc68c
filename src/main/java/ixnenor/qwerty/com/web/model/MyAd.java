/*
 * Plain ad fields that Gson fills in as the ad inside ScheduleTimeAd.
 */
package ixnenor.qwerty.com.web.model;

public class MyAd {
    public String title;

    public String desc;

    public String pic_small;

    public String pic_big;

    public String link;
}
