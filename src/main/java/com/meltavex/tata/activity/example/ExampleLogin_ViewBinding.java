/*
 * Looks up login_button in the activity's decor view, or in a supplied root, and assigns it to
 * ExampleLogin.mLoginBtn. unbind clears both that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.meltavex.tata.activity.example;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class ExampleLogin_ViewBinding implements Unbinder {
    public ExampleLogin target;

    @UiThread
    public ExampleLogin_ViewBinding(ExampleLogin target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExampleLogin_ViewBinding(ExampleLogin target, View source) {
        this.target = target;

        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExampleLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginBtn = null;
    }
}
