package app.alarm.model;

import android.text.TextUtils;

import com.meltavex.tata.R;

import java.io.Serializable;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

/**
 * Serializable message-list row that is also an AdapterItem and picks its own layout.
 */
public class MessageItemTable implements Serializable, LayoutItem {
    public static final long serialVersionUID = -5258466638279545417L;

    public Long id;
    public String subtitle;
    public String title;
    public int count;
    public String content;
    public long timestamp;
    public int status;
    public String avatar; // 头像
    public String titleText;
    public String phone;
    public String lastMessage;
    /**
     * Accessors map to differently named fields. getTitle/setTitle use subtitle, and
     * getSubtitle/setSubtitle use title. getNickname/setNickname use titleText, and
     * getUpdateTime/setUpdateTime use this field.
     */
    public long nickname;//最后操作时间
    public int unread;//未读信息

    public MessageItemTable(Long id, String subtitle, String title, int count, String content, long timestamp, int status,
                            String avatar, String titleText, String phone, String lastMessage,
                            long nickname, int unread) {
        this.id = id;
        this.subtitle = subtitle;
        this.title = title;
        this.count = count;
        this.content = content;
        this.timestamp = timestamp;
        this.status = status;
        this.avatar = avatar;
        this.titleText = titleText;
        this.phone = phone;
        this.lastMessage = lastMessage;
        this.nickname = nickname;
        this.unread = unread;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return subtitle;
    }

    public String getSubtitle() {
        return title;
    }

    public void setTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return titleText;
    }

    public void setNickname(String titleText) {
        this.titleText = titleText;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public MessageItemTable() {
    }

    public long getUpdateTime() {
        return nickname;
    }

    public void setUpdateTime(long nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * A row with a non-empty subtitle and a non-zero id gets the message list item layout;
     * anything else gets the footer layout. The subtitle check runs first, so an empty subtitle
     * yields the footer even with a null id. A non-empty subtitle with a null id throws
     * NullPointerException when id is unboxed.
     */
    @Override
    public int getItemLayoutId() {
        if (!TextUtils.isEmpty(subtitle) && id != 0) {
            return R.layout.fragment_messge_list_item;
        } else {
            return R.layout.layout_footerview;
        }
    }

    /**
     * Binds nothing; the holder's views are left as they are.
     */
    @Override
    public void onBind(ViewHolder holder) {

    }
}
