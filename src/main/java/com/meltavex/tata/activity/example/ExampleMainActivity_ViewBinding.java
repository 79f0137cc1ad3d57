/*
 * Binds ExampleMainActivity's four views from its decor view, or from a supplied root. It wires
 * the matters text to clickMatters and the image to clickAnimation through
 * DebouncingOnClickListener. The two clickable views are kept in fields so that unbind can detach
 * their listeners after clearing the activity's view fields. unbind works once and throws on any
 * repeat call.
 */
package com.meltavex.tata.activity.example;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class ExampleMainActivity_ViewBinding implements Unbinder {
    public ExampleMainActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    public View mattersView;
    public View imageClickView;

    @UiThread
    public ExampleMainActivity_ViewBinding(ExampleMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExampleMainActivity_ViewBinding(final ExampleMainActivity target, View source) {
        this.target = target;

        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);

        // One lookup serves both the field and the click binding, which is why the error message
        // names both.
        View mattersView = Utils.findRequiredView(source, R.id.tv_matters, "field 'tv_matters' and method 'clickMatters'");
        target.tv_matters = Utils.castView(mattersView, R.id.tv_matters, "field 'tv_matters'", TextView.class);
        this.mattersView = mattersView;
        // ButterKnife's debouncing listener filters rapid repeat taps before forwarding to
        // clickMatters.
        mattersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickMatters(clickedView);
            }
        });

        target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);

        View imageClickView = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'clickAnimation'");
        target.imageView = Utils.castView(imageClickView, R.id.image, "field 'imageView'", ImageView.class);
        this.imageClickView = imageClickView;
        // Same pattern for the image, forwarding to clickAnimation.
        imageClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickAnimation(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExampleMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind hits the check
        // above and throws.
        this.target = null;

        target.username = null;
        target.tv_matters = null;
        target.image_bg = null;
        target.imageView = null;

        // The listeners are removed because the anonymous listeners hold the activity; otherwise
        // the views would keep it reachable.
        mattersView.setOnClickListener(null);
        mattersView = null;
        imageClickView.setOnClickListener(null);
        imageClickView = null;
    }
}
