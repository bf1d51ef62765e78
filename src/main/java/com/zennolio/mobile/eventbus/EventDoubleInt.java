package com.zennolio.mobile.eventbus;

/**
 * 充值记录查询的年份和月份
 */
public class EventDoubleInt {
    private int year;
    private int moon;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMoon() {
        return moon;
    }

    public void setMoon(int moon) {
        this.moon = moon;
    }
}
