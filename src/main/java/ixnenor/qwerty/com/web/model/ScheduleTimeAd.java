/*
 * Gson model returned by SchedulerApi; the constructor sets only freq, date and fb_slot, leaving
 * type and ad null.
 */
package ixnenor.qwerty.com.web.model;

public class ScheduleTimeAd {
    public String freq;

    public String date;

    public String type;

    public String fb_slot;

    public MyAd ad;

    public ScheduleTimeAd(String freq, String date, String fb_slot) {
        this.date = date;
        this.freq = freq;
        this.fb_slot = fb_slot;
    }
}
