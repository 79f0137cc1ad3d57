/*
 * Binds the et_username field of IMConversationActivity on top of the views bound by
 * ToolbarBaseActivity_ViewBinding, and clears it on unbind. The parent constructor runs first, so
 * its views are bound before this field. On unbind this class clears its own field first and then
 * hands off to the parent's unbind.
 */
package com.meltavex.tata.jmessage.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class IMConversationActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public IMConversationActivity target;

    @UiThread
    public IMConversationActivity_ViewBinding(IMConversationActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMConversationActivity_ViewBinding(IMConversationActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.et_username =
            Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    }

    @Override
    public void unbind()
    {
        IMConversationActivity target = this.target;
        // A repeated unbind throws here before super.unbind() is reached.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_username = null;

        super.unbind();
    }
}
