/*
 * Binds AgreementActivity's tv_content TextView by id and clears it on unbind before releasing the
 * parent bindings.
 */
package com.meltavex.tata.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public AgreementActivity target;


    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        // Lookups start from the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if tv_content is missing or is not a TextView.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);

    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so calling it again throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_content = null;

        super.unbind();
    }
}
