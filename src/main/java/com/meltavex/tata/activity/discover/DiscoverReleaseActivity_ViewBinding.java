/*
 * Binds the five views used by the publish screen to the activity's public fields by id, after the
 * base class has bound its own views, and clears them again in unbind.
 */
package com.meltavex.tata.activity.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;
import com.shuyu.textutillib.RichEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

/**
 * 功能说明：动态发布
 */
public class DiscoverReleaseActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public DiscoverReleaseActivity target;

    @UiThread
    public DiscoverReleaseActivity_ViewBinding(DiscoverReleaseActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoverReleaseActivity_ViewBinding(DiscoverReleaseActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has the wrong type.
        target.flowLayout_hot = Utils.findRequiredViewAsType(source, R.id.flowLayout_hot, "field 'flowLayout_hot'", TagFlowLayout.class);
        target.flowLayout_new = Utils.findRequiredViewAsType(source, R.id.flowLayout_new, "field 'flowLayout_new'", TagFlowLayout.class);

        target.richEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'richEditText'", RichEditText.class);
        target.tv_ems = Utils.findRequiredViewAsType(source, R.id.tv_ems, "field 'tv_ems'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
         DiscoverReleaseActivity target = this.target;
        // A second unbind throws, because the target reference is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared before the fields, and the base class unbinds last.
        this.target = null;

        target.flowLayout_hot = null;
        target.flowLayout_new = null;

        target.richEditText = null;
        target.tv_ems = null;

        target.recyclerView = null;

        super.unbind();
    }
}
