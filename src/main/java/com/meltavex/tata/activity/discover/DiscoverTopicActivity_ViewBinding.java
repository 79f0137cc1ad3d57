/*
 * Connects DiscoverTopicActivity to its layout. The superclass binds the toolbar views first, then
 * the six list and header views are looked up under the given root and stored in the activity's
 * fields. unbind nulls those fields and then lets the superclass clear its own.
 */
package com.meltavex.tata.activity.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class DiscoverTopicActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
	public DiscoverTopicActivity target;
	
	@UiThread
	public DiscoverTopicActivity_ViewBinding(DiscoverTopicActivity target) {
		// With only an activity given, its window's decor view is the root searched for every id.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public DiscoverTopicActivity_ViewBinding(DiscoverTopicActivity target, View source) {
		super(target, source);
		
		this.target = target;
		
		// A required lookup throws if the id is missing or has the wrong type, naming the field in
		// its message.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tv_title_topic = Utils.findRequiredViewAsType(source, R.id.tv_title_topic, "field 'tv_title_topic'", TextView.class);
		target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
		target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
		target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
	}
	
	@Override
	public void unbind() {
		DiscoverTopicActivity target = this.target;
		// A second unbind fails here, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.refreshLayout = null;
		target.recyclerView = null;
		target.tv_title_topic = null;
		target.flowLayout = null;
		target.tv_topic_name = null;
		target.tv_number = null;
		
		// The superclass is cleared only after this class has released its own fields.
		super.unbind();
	}
}
