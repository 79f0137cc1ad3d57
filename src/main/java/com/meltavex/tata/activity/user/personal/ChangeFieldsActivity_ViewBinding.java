/*
 * Binds the field editor's input box and remark label into a ChangeFieldsActivity from the given
 * view tree, and nulls them again on unbind. Both views are required, so a layout missing either
 * id fails in the constructor.
 */
package com.meltavex.tata.activity.user.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class ChangeFieldsActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public ChangeFieldsActivity target;

  @UiThread
  public ChangeFieldsActivity_ViewBinding(ChangeFieldsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeFieldsActivity_ViewBinding(ChangeFieldsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_field = Utils.findRequiredViewAsType(source, R.id.et_field, "field 'et_field'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    final ChangeFieldsActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_field = null;
    target.tv_remark = null;

    super.unbind();
  }
}
