/*
 * Runs a one-to-one text chat with the peer named by the intent extras under the JMClientUtils
 * keys. initializationLayout finds or creates the conversation, attaches the adapter and send
 * button, and registers the activity for JMessage events; initializationData then fills the list.
 * Sending, send completion and any incoming MessageEvent all go through refreshMessages, which
 * rebuilds the shared messages list from the conversation and redraws. refreshMessages uses
 * adapter, so it depends on initializationLayout having run first. The toolbar menu opens
 * GiftsActivity, and a gift returned from it is shown full screen in GiftFrameActivity.
 */
package com.meltavex.tata.jmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.GiftFrameActivity;
import com.meltavex.tata.activity.message.GiftsActivity;
import com.meltavex.tata.bean.response.GiftReponse;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.jmessage.utils.HandleResponseCode;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.jmessage.view.ChatView;
import com.meltavex.tata.jmessage.view.keyboard.XhsEmoticonsKeyBoard;
import com.meltavex.tata.jmessage.view.listview.DropDownListView;

import base.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊：显示与 targetId 的文字消息，可发送文字
 */
public class ChatActivity extends ToolbarBaseActivity {

    @BindView(R.id.chat_view)
    public ChatView mChatView;
    @BindView(R.id.lv_chat)
    public DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    public XhsEmoticonsKeyBoard ekBar;

    /**
     * The peer's IM username, such as "meltavex@42" when built by JMClientUtils; it is also handed
     * to GiftsActivity.
     */
    public String targetId;
    public String targetAppKey;
    /**
     * Stays null only if both lookup and creation return null, and sendText and refreshMessages
     * check for that case.
     */
    public Conversation conversation;
    /**
     * Holds only the text messages of the conversation, rebuilt on each refresh; getView casts
     * every item's content to TextContent and relies on this filter.
     */
    public List<Message> messages = new ArrayList<>();
    public MessageListAdapter adapter;

    /** GiftsActivity answers this request with the gift that was sent, under "Gift". */
    public static final int REQUEST_GIFT = 1;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_chat;
    }

    @Override
    public String getSubTitle() {
        // A missing title extra gives an empty subtitle; the same value becomes the gift page's
        // "Title".
        String title = getIntent().getStringExtra(JMClientUtils.CONV_TITLE);
        return title == null ? "" : title;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra(JMClientUtils.TARGET_ID);
        targetAppKey = getIntent().getStringExtra(JMClientUtils.TARGET_APP_KEY);
        // A stored conversation is reused so earlier history shows; a new one is created only when
        // none exists.
        conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        adapter = new MessageListAdapter();
        lvChat.setAdapter(adapter);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Registration makes JMessage deliver MessageEvent to onEventMainThread; onDestroy removes
        // it so the destroyed activity receives no more events.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public void initializationData() {
        refreshMessages();
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public boolean isShowImageViewMenu() {
        return true;
    }

    @Override
    public void setSubImageViewMenu() {
        // A brick icon marks the gift button.
        image_menu.setImageResource(R.mipmap.icon_brick);
        // ChatActivity_ViewBinding binds no clicks, so the menu's click is set here.
        image_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImageViewMenu();
            }
        });
    }

    /**
     * 送礼物：GiftsActivity 取 targetId（"meltavex@" + 用户 id）@ 后的用户 id，送出后全屏显示该礼物
     */
    @Override
    public void clickImageViewMenu() {
        Intent intent = new Intent(this, GiftsActivity.class);
        intent.putExtra("TargetId", targetId);
        intent.putExtra("Title", getSubTitle());
        // The result comes back to onActivityResult under REQUEST_GIFT.
        startActivityForResult(intent, REQUEST_GIFT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return shows nothing.
        if (requestCode == REQUEST_GIFT && resultCode == RESULT_OK && data != null) {
            // The returned gift's picture and name are passed on, and isSend true marks it as sent
            // by this user.
            GiftReponse.DataBean gift = (GiftReponse.DataBean) data.getSerializableExtra("Gift");
            Intent frame = new Intent(this, GiftFrameActivity.class);
            frame.putExtra("icon", gift.getPic());
            frame.putExtra("name", gift.getName());
            frame.putExtra("isSend", true);
            startActivity(frame);
        }
    }

    private void sendText() {
        EditText et = ekBar.getEtChat();
        // Trimming stops whitespace-only input from being sent; "  hi " is sent as "hi".
        String text = et.getText().toString().trim();
        if (TextUtils.isEmpty(text) || conversation == null) {
            return;
        }
        // The message is created inside the conversation, so getAllMessage already contains it and
        // the refresh right after sending lists it before the server answers.
        Message message = conversation.createSendMessage(new TextContent(text));
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(final int code, String desc) {
                // Adapter and toast work is moved onto the UI thread before it runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success; any other code shows a toast at the default
                        // position, and the list is reloaded in both cases.
                        if (code != 0) {
                            HandleResponseCode.onHandle(ChatActivity.this, code, false);
                        }
                        refreshMessages();
                    }
                });
            }
        });
        JMessageClient.sendMessage(message);
        // The input box is cleared as soon as the message is queued, not when the send result
        // arrives.
        et.setText("");
        refreshMessages();
    }

    /**
     * 收到新消息时刷新当前会话
     */
    public void onEventMainThread(MessageEvent event) {
        // Any message event reloads this conversation, whichever conversation the event belongs
        // to.
        refreshMessages();
    }

    private void refreshMessages() {
        // The list is cleared and refilled in full on each call, so repeated events cannot create
        // duplicate rows.
        messages.clear();
        if (conversation != null) {
            List<Message> all = conversation.getAllMessage();
            if (all != null) {
                for (Message message : all) {
                    // Images, voice and other non-text content are skipped here.
                    if (message.getContent() instanceof TextContent) {
                        messages.add(message);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message after each reload.
        lvChat.setToBottom();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, balancing the registration made in
        // initializationLayout.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    public class MessageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they change whenever the list is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter only ever creates TextViews, so a recycled convertView can be cast
            // directly.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                // Converts 12 dp to pixels: at density 2.0 this gives 24 px left and right and 12
                // px top and bottom.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding / 2, padding, padding / 2);
                // A plain setTextSize value is read as 15 sp.
                textView.setTextSize(15);
            }
            Message message = getItem(position);
            textView.setText(((TextContent) message.getContent()).getText());
            // Messages this user sent sit at the end (right) and received ones at the start
            // (left).
            textView.setGravity(message.getDirect() == MessageDirect.send ? Gravity.END : Gravity.START);
            return textView;
        }
    }
}
