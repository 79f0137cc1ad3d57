/*
 * Holds one alarm as a plain serializable record: its hour and minute, on/off flag, repeat
 * interval, type, an optional description and remark, a stored time, and the chosen sound's URI,
 * name, image, id and system flag. Every field is public and also has a getter and setter, and
 * none of these checks its value. The only logic is the pair setReports(List) and getReportList(),
 * which store a list of integer ids as one comma-separated string and parse it back. Because of
 * that pair, the string field stays the single stored form and a list exists only on request.
 */
package app.alarm.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmClockTable implements Serializable {
    /**
     * Fixing the serial version keeps instances written by Java serialization readable for as long
     * as the value stays the same.
     */
    public static final long serialVersionUID = -7518587888756477725L;
    /**
     * Boxed, so a new, unsaved alarm can have a null id.
     */
    public Long id; //id主键
    public String desc;
    public int hour;//小时
    public int minute;//分钟
    public boolean open;
    public String music; // sound uri
    public String musicName; // sound name
    public String musicAvatar; // sound image
    public long musicId;//sound id
    /**
     * Ten applies only to objects made with the no-argument constructor; the full constructor
     * overwrites it with whatever it is given, including zero.
     */
    public int interval=10;//间隔时间
    public int type;
    public String remark;
    public Date time;
    /**
     * For example "3,7,12". Written by setReports(List) and read back by getReportList().
     */
    public String reports;//逗号分隔的id
    public String reportTitle;
    public int soundType;
    /**
     * Tells whether the music field points at a sound the system provides rather than one the app
     * supplies.
     */
    public boolean systemUri; // 是否系统铃声 true false
    public int repeat;

    public Long getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getHour() {
        return hour;
    }

    public String getRemark() {
        return remark;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getType() {
        return type;
    }

    public int getInterval() {
        return interval;
    }

    public int getMinute() {
        return minute;
    }

    public String getMusic() {
        return music;
    }

    public String getMusicName() {
        return musicName;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getReports() {
        return reports;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the string unchecked, so a value that does not follow the comma-separated integer
     * form only fails later, inside getReportList().
     */
    public void setReports(String reports) {
        this.reports = reports;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isOpen() {
        return open;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    /**
     * Joins the ids with commas: [3, 7, 12] becomes "3,7,12". A null or empty list sets reports to
     * null rather than to an empty string.
     */
    public void setReports(List<Integer> reports) {
        if (reports != null && !reports.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (Integer report : reports) {
                sb.append(report).append(",");
            }
            // Removes the trailing comma left by the loop. The list is non-empty here, so at least
            // one comma is always present.
            sb.deleteCharAt(sb.length() - 1);
            this.reports = sb.toString();
        }else {
            this.reports = null;
        }
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMusic(String music) {
        this.music = music;
    }
    public void setMinute(int minute) {
        this.minute = minute;
    }
    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public AlarmClockTable() {
    }

    /**
     * Copies every argument into its field as given, with no defaults and no checks. The parameter
     * order differs from the field order (musicId comes before musicAvatar), so callers must match
     * this signature.
     */
    public AlarmClockTable(Long id, String desc, int hour, int minute, boolean open, String music, String musicName, long musicId, String musicAvatar, int interval, int type, String remark, Date time, String reports, String reportTitle, int soundType, boolean systemUri, int repeat) {
        this.id = id;
        this.desc = desc;
        this.hour = hour;
        this.minute = minute;
        this.open = open;
        this.music = music;
        this.musicName = musicName;
        this.musicId = musicId;
        this.musicAvatar = musicAvatar;
        this.interval = interval;
        this.type = type;
        this.remark = remark;
        this.time = time;
        this.reports = reports;
        this.reportTitle = reportTitle;
        this.soundType = soundType;
        this.systemUri = systemUri;
        this.repeat = repeat;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Splits reports on commas and parses each piece: "3,7,12" gives [3, 7, 12]. A null or empty
     * string gives null, not an empty list. Any piece that is not a plain integer, such as " 7"
     * with a space, makes Integer.parseInt throw NumberFormatException.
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

    @Override
    public String toString() {
        return "AlarmClockTable{" +
                "id=" + id +
                ", desc='" + desc + '\'' +
                ", hour=" + hour +
                ", minute=" + minute +
                ", isOpen=" + open +
                ", music='" + music + '\'' +
                ", musicName='" + musicName + '\'' +
                ", musicId=" + musicId +
                ", musicAvatar='" + musicAvatar + '\'' +
                ", interval=" + interval +
                ", type=" + type +
                ", remark='" + remark + '\'' +
                ", time=" + time +
                ", reports='" + reports + '\'' +
                ", reportTitle='" + reportTitle + '\'' +
                ", soundType=" + soundType +
                ", isSystemUri=" + systemUri +
                '}';
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public String getMusicAvatar() {
        return musicAvatar;
    }

    public void setMusicAvatar(String musicAvatar) {
        this.musicAvatar = musicAvatar;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public boolean isSystemUri() {
        return systemUri;
    }

    public void setSystemUri(boolean systemUri) {
        this.systemUri = systemUri;
    }

}
