/*
 * Serializable holder for app settings. The starting-tone, discover-notice and permission flags
 * start true, isLoadRegionDB starts false, and deviceId stays null until set. Setter parameters
 * drop the is prefix of the fields they write.
 */
package com.meltavex.tata.bean;

import java.io.Serializable;

public class SettingInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored copies readable after field changes that Java
     * serialization treats as compatible.
     */
    public static final long serialVersionUID = 3683160911194661590L;
    //闹钟启动铃声是否打开
    public boolean isClockStartingTone = true;
    //是否打开发现通知
    public boolean isDiscoverNotice = true;
    //是否加载地区数据库
    public boolean isLoadRegionDB;
    //是否申请过权限 第一次默认true
    public boolean isPermisstion = true;
    //设备id
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isClockStartingTone() {
        return isClockStartingTone;
    }

    public boolean isDiscoverNotice() {
        return isDiscoverNotice;
    }

    public boolean isLoadRegionDB() {
        return isLoadRegionDB;
    }

    public boolean isPermisstion() {
        return isPermisstion;
    }

    public void setClockStartingTone(boolean clockStartingTone) {
        isClockStartingTone = clockStartingTone;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiscoverNotice(boolean discoverNotice) {
        isDiscoverNotice = discoverNotice;
    }

    public void setLoadRegionDB(boolean loadRegionDB) {
        isLoadRegionDB = loadRegionDB;
    }

    public void setPermisstion(boolean permisstion) {
        isPermisstion = permisstion;
    }
}
