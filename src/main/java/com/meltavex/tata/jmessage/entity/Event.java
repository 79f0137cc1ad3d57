/*
 * Holds an immutable conversation event for EventBus, built only through Builder.
 * JMClientUtils.startChat posts one of type createConversation when it creates a new single
 * conversation.
 */
package com.meltavex.tata.jmessage.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 会话事件，经 EventBus 发出
 */
public class Event {

    private final EventType type;
    private final Conversation conversation;

    private Event(EventType type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            // A field that was never set on the builder is null in the event.
            return new Event(type, conversation);
        }
    }
}
