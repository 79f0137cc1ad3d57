/*
 * Lists the kinds of Event; createConversation is posted when startChat creates a conversation.
 */
package com.meltavex.tata.jmessage.entity;

/**
 * 会话事件的种类
 */
public enum EventType {
    createConversation
}
