/*
 * Binds ApplySettledActivity's views and click handlers, and releases them again. The two-argument
 * constructor looks up each required view under the source view and stores it in the activity's
 * fields. It also attaches debouncing listeners that forward to clickHead, clickVoice,
 * clickAgreement and clickApply. The four clickable views are also kept here so unbind can detach
 * their listeners. unbind clears target first, so a second call throws before anything else is
 * touched, then nulls the activity's fields and listeners and finally calls super.unbind.
 */
package com.meltavex.tata.activity.voice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class ApplySettledActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    public ApplySettledActivity target;

    public View viewImageHead;

    public View viewVoice;

    public View viewApplyAgreement;

    public View viewApply;

    @UiThread
    public ApplySettledActivity_ViewBinding(ApplySettledActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplySettledActivity_ViewBinding(final ApplySettledActivity target, View source) {
        // The parent binding runs first so the toolbar views are bound before this screen's views.
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is absent, and the description names the field and method that need it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickHead'");
        target.image_head = butterknife.internal.Utils.castView(view, R.id.image_head, "field 'image_head'", ImageView.class);
        viewImageHead = view;
        // The debouncing listener ignores repeated taps until the first one has been handled, so
        // the album is not opened twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHead(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_voice, "field 'tv_voice' and method 'clickVoice'");
        target.tv_voice = butterknife.internal.Utils.castView(view, R.id.tv_voice, "field 'tv_voice'", TextView.class);
        viewVoice = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVoice(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_apply_agreement, "field 'tv_apply_agreement' and method 'clickAgreement'");
        target.tv_apply_agreement = butterknife.internal.Utils.castView(view, R.id.tv_apply_agreement, "field 'tv_apply_agreement'", TextView.class);
        viewApplyAgreement = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // clickAgreement takes no view, so the clicked view is not passed on.
                target.clickAgreement();
            }
        });
        // These three views get no listener, so no reference to them is kept for unbind.
        target.et_introduction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'et_introduction'", EditText.class);
        target.et_alipayno = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_alipayno, "field 'et_alipayno'", EditText.class);
        target.cb_apply_agreement = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_apply_agreement, "field 'cb_apply_agreement'", CheckBox.class);
        // btn_apply has no activity field; only its listener is attached, and the view is kept for
        // unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_apply, "method 'clickApply'");
        viewApply = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickApply(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplySettledActivity target = this.target;
        // Throws on a second unbind because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_head = null;
        target.tv_voice = null;
        target.tv_apply_agreement = null;
        target.et_introduction = null;
        target.et_alipayno = null;
        target.cb_apply_agreement = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        viewImageHead.setOnClickListener(null);
        viewImageHead = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewApplyAgreement.setOnClickListener(null);
        viewApplyAgreement = null;
        viewApply.setOnClickListener(null);
        viewApply = null;

        super.unbind();
    }
}
