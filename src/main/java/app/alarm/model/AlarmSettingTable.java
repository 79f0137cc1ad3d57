/*
 * Holds an alarm's scheduling settings as a serializable record: hour, minute, on/off flag,
 * interval, type and the comma-separated report ids. It uses the same setReports(List) and
 * getReportList() pair as AlarmClockTable to turn the id list into a string and back.
 */
package app.alarm.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmSettingTable implements Serializable {
    public static final long serialVersionUID = -7518587888756477725L;
    public Long id; //id主键
    public int hour;//小时
    public int minute;//分钟
    public boolean open;
    /**
     * The value ten holds only after the no-argument constructor; the seven-argument constructor
     * replaces it.
     */
    public int interval=10;//间隔时间
    public int type;
    public String reports;//逗号分隔的id

    public AlarmSettingTable(Long id, int hour, int minute, boolean open, int interval, int type, String reports) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.open = open;
        this.interval = interval;
        this.type = type;
        this.reports = reports;
    }

    public Long getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public int getType() {
        return type;
    }

    public int getInterval() {
        return interval;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReports(String reports) {
        this.reports = reports;
    }


    public int getHour() {
        return hour;
    }

    public boolean isOpen() {
        return open;
    }

    public String getReports() {
        return reports;
    }

    /**
     * [4, 9] is stored as "4,9". A null or empty list stores null. The last character removed is
     * always the trailing comma, because the list is known to be non-empty.
     */
    public void setReports(List<Integer> reports) {
        if (reports != null && !reports.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (Integer report : reports) {
                sb.append(report).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            this.reports = sb.toString();
        }else {
            this.reports = null;
        }
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public AlarmSettingTable() {
    }

    /**
     * Gives null when reports is null or empty, otherwise one parsed Integer per comma-separated
     * piece. A piece that is not an integer throws NumberFormatException.
     */
    public List<Integer> getReportList() {
        List<Integer> list = null;
        if (!TextUtils.isEmpty(reports)) {
            String[] split = reports.split(",");
            list = new ArrayList<>();
            for (String str : split) {
                list.add(Integer.parseInt(str));
            }
        }
        return list;
    }
}
