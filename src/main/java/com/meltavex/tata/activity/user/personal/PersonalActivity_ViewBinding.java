/*
 * Binds the personal-profile screen's views and click handlers onto a PersonalActivity and
 * releases them again in unbind. The parent binding runs first in the constructor and last in
 * unbind, so toolbar views are bound before, and released after, this screen's own views. Each
 * lookup fills a field on the target, and views that also get a listener are kept in this object's
 * own fields. unbind uses those fields to detach the listeners and uses the target field to refuse
 * a second call. Clicks go through DebouncingOnClickListener, which drops rapid repeat taps, while
 * the gender buttons report every checked-state change.
 */
package com.meltavex.tata.activity.user.personal;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;
import com.meltavex.tata.jmessage.view.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind; a null here is how unbind detects that
     * it already ran.
     */
    public com.meltavex.tata.activity.user.personal.PersonalActivity target;
    /**
     * Kept only so unbind can remove the listener later; target fields alone are not enough,
     * because some of these views, such as the birthday and nickname rows, have no target field.
     */
    public View imageHeadView;
    public View rbMaleView;
    public View rbFemaleView;
    public View layoutAreaView;
    public View layoutBirthdayView;
    public View layoutNicknameView;
    public View layoutDesView;
    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the activity window's decor view as the search root, so every id below must exist
        // somewhere in that window's hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        // The parent binding goes first so its views are bound before this screen's views.
        super(target, source);
        this.target = target;
        View view;
        // A missing id or wrong view type throws here, and the quoted description becomes part of
        // that exception's message.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        // One lookup serves both the image_head field and the clickImageHead handler; the same
        // view object is cast, stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickImageHead'");
        target.image_head = Utils.castView(view, R.id.image_head, "field 'image_head'", CircleImageView.class);
        imageHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickImageHead(v);
            }
        });
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
        target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rb_male, "field 'rb_male' and method 'onGenderCheck'");
        target.rb_male = Utils.castView(view, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        rbMaleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onGenderCheck(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_female, "field 'rb_female' and method 'onGenderCheck'");
        target.rb_female = Utils.castView(view, R.id.rb_female, "field 'rb_female'", RadioButton.class);
        rbFemaleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onGenderCheck(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area' and method 'clickArea'");
        target.layout_area = Utils.castView(view, R.id.layout_area, "field 'layout_area'", RelativeLayout.class);
        layoutAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArea(v);
            }
        });
        // The birthday row has only a handler and no target field, so it is reached later only
        // through layoutBirthdayView.
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'clickBirthday'");
        layoutBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBirthday(v);
            }
        });
        // The nickname row and the description row below both call clickChangeField; the clicked
        // view passed in is the only thing that tells the two apart.
        view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'clickChangeField'");
        layoutNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChangeField(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_des, "method 'clickChangeField'");
        layoutDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChangeField(v);
            }
        });
    }

    @Override
    public void unbind() {
        com.meltavex.tata.activity.user.personal.PersonalActivity target = this.target;
        // A second unbind call fails here instead of running into the null view fields further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Target fields are cleared before the listeners so the activity holds no view references
        // after unbinding.
        target.tv_nickname = null;
        target.image_head = null;
        target.tv_area = null;
        target.tv_birthday = null;
        target.tv_introduction = null;
        target.rg_gender = null;
        target.rb_male = null;
        target.rb_female = null;
        target.layout_area = null;

        imageHeadView.setOnClickListener(null);
        imageHeadView = null;
        ((CompoundButton) rbMaleView).setOnCheckedChangeListener(null);
        rbMaleView = null;
        ((CompoundButton) rbFemaleView).setOnCheckedChangeListener(null);
        rbFemaleView = null;
        layoutAreaView.setOnClickListener(null);
        layoutAreaView = null;
        layoutBirthdayView.setOnClickListener(null);
        layoutBirthdayView = null;
        layoutNicknameView.setOnClickListener(null);
        layoutNicknameView = null;
        layoutDesView.setOnClickListener(null);
        layoutDesView = null;
        // The parent is released last, after this screen's listeners are gone.
        super.unbind();
    }
}
