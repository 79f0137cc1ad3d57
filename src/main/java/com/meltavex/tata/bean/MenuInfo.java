/*
 * A menu entry for the personal center menu: an icon resource id, a title and a number, exposed as
 * a LayoutItem that names its row layout.
 */
package com.meltavex.tata.bean;

import com.meltavex.tata.R;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

/**
 * 说明：菜单项：图标和标题
 */
public class MenuInfo implements LayoutItem {

    public int icon;
    public String title;
    /**
     * Not set by the constructor, so it stays 0 until setNumber is called.
     */
    public int number;

    public MenuInfo(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_personal_center_menu_item;
    }
    
    /**
     * Empty, so binding this item writes nothing into the holder.
     */
    @Override
    public void onBind(ViewHolder holder) {
    
    }
}
