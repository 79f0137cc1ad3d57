/*
 * Butter Knife binding for SettingsActivity. It binds the phone text view and both toggles into
 * activity fields. Check changes on the two toggles go to onGenderCheck, and taps on five rows or
 * buttons go through debouncing listeners to their click methods. Every bound listener view is
 * kept in a field so unbind can detach it, and unbind clears this class's bindings before handing
 * over to the toolbar base binding.
 */
package com.meltavex.tata.activity.user.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public SettingsActivity target;

    public View openView;
    public View openFriendsView;
    public View editPhoneView;
    public View permissionView;
    public View blacklistView;
    public View logoutView;
    public View exitView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        // The base binding runs first, so the toolbar views are bound before this screen's views.
        super(target, source);

        this.target = target;

        View view;
        target.tv_phoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_open, "field 'cb_open' and method 'onGenderCheck'");
        target.cb_open = Utils.castView(view, R.id.cb_open, "field 'cb_open'", CheckBox.class);
        // The checked-change listener has no debounce, so every toggle change reaches
        // onGenderCheck at once, and both toggles share that one method.
        openView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onGenderCheck(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_open_friends, "field 'cb_open_friends' and method 'onGenderCheck'");
        target.cb_open_friends = Utils.castView(view, R.id.cb_open_friends, "field 'cb_open_friends'", CheckBox.class);
        openFriendsView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onGenderCheck(p0, p1);
            }
        });
        // The clickable rows are bound for their click methods only; none of them is stored in an
        // activity field.
        view = Utils.findRequiredView(source, R.id.layout_editPhone, "method 'clickEditPhone'");
        editPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEditPhone(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_permission, "method 'clickPermission'");
        permissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPermission(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_blacklist, "method 'clickBlacklist'");
        blacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBlacklist(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_logout, "method 'clickLogout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'clickExit'");
        exitView = view;
        // DebouncingOnClickListener drops quick repeated taps, so one burst reaches clickExit once
        // and opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExit(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity fields are cleared first; the views kept here still let both checked-change
        // listeners and all five click listeners be detached afterwards.
        target.tv_phoneNumber = null;
        target.cb_open = null;
        target.cb_open_friends = null;

        ((CompoundButton) openView).setOnCheckedChangeListener(null);
        openView = null;
        ((CompoundButton) openFriendsView).setOnCheckedChangeListener(null);
        openFriendsView = null;

        editPhoneView.setOnClickListener(null);
        editPhoneView = null;

        permissionView.setOnClickListener(null);
        permissionView = null;

        blacklistView.setOnClickListener(null);
        blacklistView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;

        exitView.setOnClickListener(null);
        exitView = null;

        // Called last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
