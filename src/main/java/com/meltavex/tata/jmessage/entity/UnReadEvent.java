package com.meltavex.tata.jmessage.entity;

/**
 * 有未读消息（推送或通知到达）
 */
public class UnReadEvent {
}
