/*
 * Walks the IM demo screens. It registers a second IM user directly, fills the register form and
 * clicks the form's first button, which must lead to IMConversationActivity. It then types names
 * there: an unknown name gives a toast, and a known one opens ChatActivity aimed at that user.
 */
package com.meltavex.tata.jmessage.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;

import cn.jpush.im.android.api.JMessageClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The IM demo: register and sign in, then open a chat by user name. */
public class IMDemoTest extends AppDriver {

    /**
     * Depth-first search that returns the first Button at or under the view, or null; the loop
     * condition stops at views that are not ViewGroups.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void registeredUserOpensAChatWithAnotherByName() {
        JMessageClient.register("peer1890", "secret", null); // another user of the IM service
        Activity register = open(new Intent().setClassName(app(), IMRegisterActivity.class.getName()));
        ((EditText) register.findViewById(R.id.et_username)).setText("demo1890");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret");
        // The first Button in the content view is clicked, so this relies on the register button
        // coming first in the layout's order.
        button(register.findViewById(android.R.id.content)).performClick();
        settle(200);
        Activity conversations = next();
        assertEquals(IMConversationActivity.class, conversations.getClass());

        EditText name = conversations.findViewById(R.id.et_username);
        name.setText("nobody1890");
        conversations.findViewById(R.id.btn_send).performClick();
        settle(200);
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());

        name.setText("peer1890");
        conversations.findViewById(R.id.btn_send).performClick();
        settle(200);
        ChatActivity chat = (ChatActivity) next();
        assertEquals("peer1890", chat.targetId);
    }
}
