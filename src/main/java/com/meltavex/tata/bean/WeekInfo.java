/*
 * Item with a tag, a title and a report count; equality and hashing go by title, and sorting goes
 * by report.
 */
package com.meltavex.tata.bean;

import androidx.annotation.Nullable;

public class WeekInfo implements Comparable<WeekInfo> {
    public String tag;
    public String title;

    public int report;     // 根据这个来排序

    public WeekInfo(String tag, String title, int report) {
        this.tag = tag;
        this.title = title;
        this.report = report;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) return true;
        // Two items are equal when their titles match, whatever their tag or report; any other
        // type falls back to Object.equals.
        if(obj instanceof WeekInfo) {
            if (((WeekInfo)obj).getTitle().equals(this.title))
                return true;
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses only the title, matching equals; a null title hashes to 0.
        return title == null ? 0 : title.hashCode();
    }

    public int getReport() {
        return report;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(WeekInfo o) {
        // Sorts ascending by report: 3 against 5 gives -2, so the item with 3 comes first.
        return report - o.getReport();
    }

}
