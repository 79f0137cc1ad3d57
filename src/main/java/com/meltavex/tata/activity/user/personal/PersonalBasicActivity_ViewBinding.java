/*
 * Binds PersonalBasicActivity's views and its four handlers onto the activity, and releases them
 * in unbind. The five view fields are looked up by id under a source view, which by default is the
 * window's decor view. The gender radios, the start button and the avatar row get listeners, and
 * their views are kept here so unbind can detach them. unbind refuses a second call by checking
 * the target field, which it clears on the first call.
 */
package com.meltavex.tata.activity.user.personal;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder directly with no parent binding, so every view bound for this activity must
 * be handled here.
 */
public class PersonalBasicActivity_ViewBinding implements Unbinder {
    public com.meltavex.tata.activity.user.personal.PersonalBasicActivity target;

    /**
     * Kept only so unbind can detach listeners; btnStartView and layoutHeadView have no target
     * field, so these are the only references to those views.
     */
    public View rbMaleView;
    public View rbFemaleView;
    public View btnStartView;
    public View layoutHeadView;
    @UiThread
    public PersonalBasicActivity_ViewBinding(PersonalBasicActivity target) {
        // The one-argument form searches the whole window, so these ids must be present in
        // activity_personal_basic or an included layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalBasicActivity_ViewBinding(final PersonalBasicActivity target, View source) {
        this.target = target;
        View view;
        // These three views are bound without listeners, and a missing id throws with the quoted
        // description.
        target.image_head_bg = Utils.findRequiredViewAsType(source, R.id.image_head_bg, "field 'image_head_bg'", ImageView.class);
        target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", CircleImageView.class);
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
        // Both radios forward every checked-state change to onGenderCheck, which acts only on the
        // true call.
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
        // Taps on the start button and the avatar row are debounced, so a quick double tap does
        // not send two edit requests or open the album twice.
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'clickStart'");
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStart(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_head, "method 'clickHead'");
        layoutHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHead(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.meltavex.tata.activity.user.personal.PersonalBasicActivity target = this.target;
        // Clearing target on the first call makes a second call fail here instead of running into
        // the null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_head_bg = null;
        target.image_head = null;
        target.et_nickname = null;
        target.rb_male = null;
        target.rb_female = null;

        ((CompoundButton) rbMaleView).setOnCheckedChangeListener(null);
        rbMaleView = null;
        ((CompoundButton) rbFemaleView).setOnCheckedChangeListener(null);
        rbFemaleView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        layoutHeadView.setOnClickListener(null);
        layoutHeadView = null;
    }
}
