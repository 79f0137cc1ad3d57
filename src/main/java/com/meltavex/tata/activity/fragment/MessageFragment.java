/*
 * Hosts MessageListFragment as a child fragment in the message_container of its layout.
 */
package com.meltavex.tata.activity.fragment;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.message.MessageListFragment;

import base.ui.BaseFragment;

/**
 * 消息 tab：标题栏下放通知列表 MessageListFragment
 */
public class MessageFragment extends BaseFragment {

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initializationLayout() {
        // After recreation the child fragment manager can already hold the list, so a new one is
        // added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.message_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.message_container, new MessageListFragment())
                    .commit();
        }
    }

    @Override
    public void initializationData() {

    }
}
