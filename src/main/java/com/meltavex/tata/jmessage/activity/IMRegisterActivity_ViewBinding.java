/*
 * Binds the username and password EditText fields of IMRegisterActivity after the parent
 * ToolbarBaseActivity_ViewBinding has bound its own views, and nulls them again on unbind. Both
 * lookups are required, so a layout missing either id makes the constructor throw. Unbinding
 * clears this class's fields before calling the parent's unbind, and a second unbind throws.
 */
package com.meltavex.tata.jmessage.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class IMRegisterActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public IMRegisterActivity target;

    @UiThread
    public IMRegisterActivity_ViewBinding(IMRegisterActivity target)
    {
        // The decor view is the search root, so this must be created after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMRegisterActivity_ViewBinding(IMRegisterActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.et_username =
            Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        target.et_password =
            Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    }

    @Override
    public void unbind()
    {
        IMRegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_username = null;
        target.et_password = null;

        super.unbind();
    }
}
