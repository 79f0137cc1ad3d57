/*
 * Holds a paged list of notice entries from a response body, with the entries in data and the
 * paging details in meta. The outer class and its nested DataBean are plain holders, with public
 * fields plus matching getters and setters and no validation or derived values, so later reads see
 * exactly what the deserializer or caller wrote. Only DataBean implements Serializable, so single
 * entries can go through Java serialization while the wrapper cannot.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.io.Serializable;
import java.util.List;

public class NoticesResponse {

    /**
     * This stays null until it is set, so callers of getData() cannot assume an empty list when no
     * entries arrived.
     */
    public List<DataBean> data;
    public PageResult meta;

    public List<DataBean> getData() {
        return data;
    }

    public PageResult getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(PageResult meta) {
        this.meta = meta;
    }

    /**
     * One notice entry. Its serialVersionUID must stay unchanged, because a different value makes
     * entries serialized earlier fail to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * id : 1
         * type : 1
         * title :例如：对方申请加您为好友
         * avatar : 头像（优化）
         * sex : 0
         * is_read : 1
         * sub_id : 16323
         * extend : '':{"user_id": "用户ID","avatar": "用户头像","nickname": "用户昵称"}
         * type_name : 普通消息：1系统消息
         * created_at :
         * updated_at :
         */

        public static final long serialVersionUID = 3421591825231442223L;
        /**
         * id is a long while sub_id is an int, so the two identifiers cannot be swapped without a
         * narrowing cast.
         */
        public long id;
        public int type;
        public String title;
        /**
         * content is missing from the sample above, but it is read and written like the other
         * fields and stays null when absent.
         */
        public String content;
        public String avatar;
        public int sex;
        /**
         * is_read is a numeric flag, not a boolean, so checks compare its int value; an unset
         * field reads 0.
         */
        public int is_read;
        public int sub_id;
        /**
         * extend is kept as a raw String; the sample shows keyed values inside it, which callers
         * must parse themselves before use.
         */
        public String extend;
        public String type_name;
        public String created_at;
        public String updated_at;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getExtend() {
            return extend;
        }

        public long getId() {
            return id;
        }

        public int getIs_read() {
            return is_read;
        }

        public int getSex() {
            return sex;
        }

        public int getSub_id() {
            return sub_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSub_id(int sub_id) {
            this.sub_id = sub_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
