/*
 * Holds one message row (title, content, type, status, timestamps as strings, sender's avatar,
 * user id and sex) and doubles as a layout item for a recycler list. The list asks
 * getItemLayoutId() which layout to inflate for the row, and the answer depends only on title and
 * id. onBind leaves the holder untouched, so these fields are not written into the views here.
 */
package app.alarm.model;

import android.text.TextUtils;

import com.meltavex.tata.R;

import java.io.Serializable;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

public class MessageItemTable implements Serializable, LayoutItem {
    /**
     * A fixed serial version keeps serialized instances compatible while the fields stay
     * unchanged.
     */
    public static final long serialVersionUID = -5258466638279545417L;

    public Long id;
    public String title;
    public String content;
    public int type;
    public String typeName;
    public long subId;
    public int status;
    public String createdAt;
    public String updatedAt;
    public String avatar; // 头像
    public String extend;
    public long userId;
    public int sex;

    /**
     * Assigns all thirteen fields exactly as given. The timestamps stay unparsed strings, and id
     * may be null, which matters to getItemLayoutId().
     */
    public MessageItemTable(Long id, String title, String content, int type, String typeName, long subId, int status,
                            String createdAt, String updatedAt, String avatar, String extend,
                            long userId, int sex) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.typeName = typeName;
        this.subId = subId;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.avatar = avatar;
        this.extend = extend;
        this.userId = userId;
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getSubId() {
        return subId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public MessageItemTable() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * A row with a non-empty title and a non-zero id gets the message list item layout;
     * anything else gets the footer layout. The title check runs first, so an empty title
     * yields the footer even with a null id. A non-empty title with a null id throws
     * NullPointerException when id is unboxed.
     */
    @Override
    public int getItemLayoutId() {
        if (!TextUtils.isEmpty(title) && id != 0) {
            return R.layout.fragment_messge_list_item;
        } else {
            return R.layout.layout_footerview;
        }
    }

    /**
     * Does nothing with the holder.
     */
    @Override
    public void onBind(ViewHolder holder) {

    }
}
