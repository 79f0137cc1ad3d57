/*
 * Adds a toolbar on top of BaseActivity. After the base onCreate has bound the views and run the
 * subclass setup, it clears the toolbar's own title and shows getSubTitle in a separate text view.
 * It adds a back arrow that goes through rebackClick, and shows or hides a text menu and an image
 * menu. Subclasses override the is, set and click hooks; both menus are hidden by default.
 */
package com.meltavex.tata.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavex.tata.R;

import base.ui.BasePresenter;

/**
 * 标题栏
 */
public abstract class ToolbarBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;// 标题栏
    @BindView(R.id.title_text)
    public TextView mTitleName;// 标题
    @BindView(R.id.tv_menu)
    public TextView tv_menu;// 菜单
    @BindView(R.id.image_menu)
    public ImageView image_menu;//菜单

    /**
     * 获取标题
     */
    public abstract String getSubTitle();

    /**
     * 设置标题
     */
    private void initToolbar() {
        if (mToolbar != null) {
            // Left empty so the toolbar draws no title of its own; the visible text goes to
            // mTitleName instead.
            mToolbar.setTitle("");
            mTitleName.setText(getSubTitle());
            if (isShowBack()) {
                showBack();
            }
        }
    }

    /**
     * 显示返回按钮
     *
     */
    private void showBack() {
        // The toolbar becomes the support action bar only on this path, when the back button is
        // shown.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(getBackIcon());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rebackClick(v);
            }
        });
    }

    /**
     * 返回按钮icon
     *
     */
    public int getBackIcon() {
        return R.mipmap.icon_reback;
    }

    /**
     * 设置返回按钮是否显示
     *
     */
    public boolean isShowBack() {
        return true;
    }

    /**
     * 设置菜单文字
     */
    public void setSubTextViewMenu() {
    }

    /**
     * 判断TextViewMenu是否显示
     *
     */
    public boolean isShowTextViewMenu() {
        return false;
    }

    /**
     * 设置菜单图片
     */
    public void setSubImageViewMenu() {
    }

    /**
     * 判断ImageViewMenu是否显示
     *
     */
    public boolean isShowImageViewMenu() {
        return false;
    }

    /**
     * 点击菜单图片监听事件
     *
     * @param v
     */
    @OnClick(R.id.image_menu)
    public void clickImageViewMenu(View v) {
        // The bound click lands here and passes on to the no-argument hook below, which subclasses
        // override to react.
        clickImageViewMenu();
    }
public  void clickImageViewMenu(){};
    /**
     * 点击菜单文字监听事件
     *
     * @param v
     */
    @OnClick(R.id.tv_menu)
    public void clickTextViewMenu(View v) {
        clickTextViewMenu();
    }
public  void clickTextViewMenu(){};
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();

        // Menu content is filled first; each menu is then shown only if its isShow hook returns
        // true, and is otherwise GONE.
        setSubTextViewMenu();
        setSubImageViewMenu();

        image_menu.setVisibility(isShowImageViewMenu() ? View.VISIBLE : View.GONE);
        tv_menu.setVisibility(isShowTextViewMenu() ? View.VISIBLE : View.GONE);

    }

}
