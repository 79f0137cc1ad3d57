/*
 * Binds the views of DiscoverDetailActivity into its fields, routes clicks on five views to its
 * click methods, and clears all of that again in unbind. The constructor first lets the base
 * binding handle the toolbar views. It then looks up each required view under the source view and
 * keeps the clickable ones, so that unbind can detach their listeners. unbind works once: it nulls
 * target on the first call and throws on any later call.
 */
package com.meltavex.tata.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;
import com.meltavex.tata.jmessage.view.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverDetailActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    public DiscoverDetailActivity target;

    /**
     * The clickable views are held so unbind can remove their listeners even after the activity
     * fields are nulled.
     */
    public View headView;
    public View praiseView;
    public View commentView;
    public View moreView;
    public View confirmView;

    @UiThread
    public DiscoverDetailActivity_ViewBinding(DiscoverDetailActivity target) {
        // Without an explicit source, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoverDetailActivity_ViewBinding(final DiscoverDetailActivity target, View source) {
        // The base binding runs first so the toolbar fields exist before this class's own lookups.
        super(target, source);

        this.target = target;

        // A required lookup throws if the id is absent or the view has another type, so a layout
        // change breaks binding at startup rather than later.
        target.layout_discover = Utils.findRequiredViewAsType(source, R.id.layout_discover, "field 'layout_discover'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.vCommentList = Utils.findRequiredViewAsType(source, R.id.vCommentList, "field 'vCommentList'", RecyclerView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View head = Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickHead'");
        target.image_head = Utils.castView(head, R.id.image_head, "field 'image_head'", CircleImageView.class);
        this.headView = head;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // handled the previous one, which blocks double taps from opening the profile twice.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickHead(view);
            }
        });

        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        View praise = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'clickPraise'");
        target.tv_praise = Utils.castView(praise, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        this.praiseView = praise;
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPraise(view);
            }
        });

        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);

        View comment = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'clickComment'");
        target.tv_comment = Utils.castView(comment, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        this.commentView = comment;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickComment(view);
            }
        });

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);

        View more = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'clickMore'");
        target.tv_more = Utils.castView(more, R.id.tv_more, "field 'tv_more'", TextView.class);
        this.moreView = more;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMore(view);
            }
        });

        // The confirm view is bound only for its click, so the activity has no field for it.
        this.confirmView = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfiry'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
               target.clickConfiry(view);
            }
        });

    }

    @Override
    public void unbind() {

        DiscoverDetailActivity target = this.target;

        // A second call fails fast instead of dereferencing the already nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.layout_discover = null;
        target.refreshLayout = null;
        target.vCommentList = null;
        target.recyclerView = null;
        target.image_head = null;
        target.tv_nickname = null;
        target.tv_praise = null;
        target.tv_date = null;
        target.expand_text_view = null;
        target.tv_comment = null;
        target.et_content = null;
        target.tv_more = null;

        // Each listener is detached before its view reference is dropped; super.unbind runs last,
        // undoing the binding in the reverse order the constructor set it up.
        headView.setOnClickListener(null);
        headView = null;

        praiseView.setOnClickListener(null);
        praiseView = null;

        commentView.setOnClickListener(null);
        commentView = null;

        moreView.setOnClickListener(null);
        moreView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }

}
