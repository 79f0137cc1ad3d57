/*
 * Looks up seven views of a ChatActivity by resource id and stores each one in the matching field
 * of the activity, then clears those fields again on unbind. The one-argument constructor searches
 * from the window's decor view, so it has to run after the activity's content view is set. A
 * binding can be unbound only once, because the target field also serves as the "still bound"
 * flag.
 */
package com.meltavex.tata.jmessage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.ChatView;
import com.meltavex.tata.jmessage.view.keyboard.XhsEmoticonsKeyBoard;
import com.meltavex.tata.jmessage.view.listview.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target)
    {
        // Every lookup searches the whole window content from here, so if the layout is not
        // inflated yet the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted field text names the field in that error.
        target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
        target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
        target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleName'", TextView.class);
        target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        target.image_menu = Utils.findRequiredViewAsType(source, R.id.image_menu, "field 'image_menu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChatActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its reference to the activity before the activity's view fields are
        // nulled.
        this.target = null;

        target.mChatView = null;
        target.lvChat = null;
        target.ekBar = null;
        target.mToolbar = null;
        target.mTitleName = null;
        target.tv_menu = null;
        target.image_menu = null;
    }
}
