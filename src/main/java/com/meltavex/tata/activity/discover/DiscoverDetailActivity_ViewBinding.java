package com.meltavex.tata.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;
import com.meltavex.tata.jmessage.view.CircleImageView;

import f.c.c_2;
import f.c.e_2;

/**
 * Binds the detail screen's views and click handlers onto the activity; unbind() reverses every
 * step.
 */
public class DiscoverDetailActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public DiscoverDetailActivity target;

    public View headView;
    public View praiseView;
    public View commentView;
    public View moreView;
    public View confirmView;

    @UiThread
    public DiscoverDetailActivity_ViewBinding(DiscoverDetailActivity target) {
        // Uses the window's decor view as the root the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoverDetailActivity_ViewBinding(final DiscoverDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layout_discover = e_2.c(source, R.id.layout_discover, "field 'layout_discover'", RelativeLayout.class);
        target.refreshLayout = e_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.vCommentList = e_2.c(source, R.id.vCommentList, "field 'vCommentList'", RecyclerView.class);

        target.recyclerView = e_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Clickable views are kept in fields so unbind can later clear their listeners.
        View head = e_2.a(source, R.id.image_head, "field 'image_head' and method 'clickHead'");
        target.image_head = e_2.a(head, R.id.image_head, "field 'image_head'", CircleImageView.class);
        this.headView = head;
        headView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.clickHead(view);
            }
        });

        target.tv_nickname = e_2.c(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        View praise = e_2.a(source, R.id.tv_praise, "field 'tv_praise' and method 'clickPraise'");
        target.tv_praise = e_2.a(praise, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        this.praiseView = praise;
        praiseView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.clickPraise(view);
            }
        });

        target.tv_date = e_2.c(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.expand_text_view = e_2.c(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);

        View comment = e_2.a(source, R.id.tv_comment, "field 'tv_comment' and method 'clickComment'");
        target.tv_comment = e_2.a(comment, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        this.commentView = comment;
        commentView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.clickComment(view);
            }
        });

        target.et_content = e_2.c(source, R.id.et_content, "field 'et_content'", EditText.class);

        View more = e_2.a(source, R.id.tv_more, "field 'tv_more' and method 'clickMore'");
        target.tv_more = e_2.a(more, R.id.tv_more, "field 'tv_more'", TextView.class);
        this.moreView = more;
        moreView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.clickMore(view);
            }
        });

        // vConfirm has no matching field in the activity; only its click handler is bound.
        this.confirmView = e_2.a(source, R.id.vConfirm, "method 'clickConfiry'");
        confirmView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
               target.clickConfiry(view);
            }
        });

    }

    @Override
    public void unbind() {

        DiscoverDetailActivity target = this.target;

        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the activity's fields drops its references to the views.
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

        // Each stored view gets its listener removed before the reference is dropped.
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

        // The superclass unbinds last, after this class's own fields are cleared.
        super.unbind();
    }

}
