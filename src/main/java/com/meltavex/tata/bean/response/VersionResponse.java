/*
 * Holds the update details for a release: the ditch_id, a version string with a separate int
 * version_num, the download url, the update text and an int force flag. The class is Serializable,
 * and its serialVersionUID keeps serialized copies readable for as long as it stays unchanged.
 */
package com.meltavex.tata.bean.response;

import java.io.Serializable;

/**
 * @Description:  更新版本的数据实体
 */
public class VersionResponse implements Serializable {

    public static final long serialVersionUID = -4987501740052812771L;
    public int ditch_id;
    public String version;
    public String url;
    public String update_content;
    /**
     * is_force_update is an int, not a boolean, so callers test its numeric value; it reads 0 when
     * unset.
     */
    public int is_force_update;
    /**
     * version_num is an int, so ordering by it is a plain integer comparison, while version holds
     * the text form.
     */
    public int version_num;

    public int getDitch_id() {
        return ditch_id;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersion_num() {
        return version_num;
    }

    public void setDitch_id(int ditch_id) {
        this.ditch_id = ditch_id;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_num(int version_num) {
        this.version_num = version_num;
    }
}
