/*
 * Sets up two IM users in the in-memory ImStore and delivers a message from the friend. It then
 * opens the chat through JMClientUtils.startChat and compares the list's rendered rows with the
 * expected texts, first after a send from the input bar and then after a second incoming message.
 */
package com.meltavex.tata.jmessage.activity;

import static org.junit.Assert.*;

import android.widget.*;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.*;

import org.junit.Test;

/** Chat: JMClientUtils.startChat opens the conversation; its messages, sending a text, a reply arriving. */
public class ChatActivityTest extends AppDriver {

    /**
     * Renders every adapter row with no recycled view and joins the texts with '|', so two rows
     * give "在吗|早上好|"; each row must be a TextView or the cast fails.
     */
    private static String shown(ChatActivity chat) {
        StringBuilder out = new StringBuilder();
        ListView list = chat.lvChat;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void theConversationShowsItsMessagesSendsATextAndShowsAReply() {
        String friend = JMClientUtils.USER_PREFIX + "917501";
        ImStore.get().register(friend, "pw");
        JMClientUtils.register(app(), signIn("13900017501"));
        settle(200);
        String me = JMessageClient.getMyInfo().getUserName();
        // This message is sent before the chat opens, so the screen must load it from the
        // conversation's history.
        JMessageClient.sendMessage(ImStore.get().newMessage(friend, me, "在吗"));
        settle(100);

        JMClientUtils.startChat(app(), ImStore.get().user(friend));
        settle(200);
        ChatActivity chat = (ChatActivity) next();
        assertEquals("在吗|", shown(chat));

        chat.ekBar.getEtChat().setText("早上好");
        chat.ekBar.getBtnSend().performClick();
        settle(200);
        assertEquals("在吗|早上好|", shown(chat));
        Message kept = JMessageClient.getSingleConversation(friend).getLatestMessage();
        assertEquals("早上好", ((TextContent) kept.getContent()).getText());

        JMessageClient.sendMessage(ImStore.get().newMessage(friend, me, "早！"));
        settle(200);
        assertTrue(shown(chat).endsWith("早！|"));
    }
}
