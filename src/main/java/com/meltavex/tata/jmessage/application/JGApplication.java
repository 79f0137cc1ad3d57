package com.meltavex.tata.jmessage.application;

/**
 * 聊天模块的全局状态
 */
public class JGApplication {

    /** 本次启动是否已注册或登录过 IM，1 为是 */
    public static long registerOrLogin = 0L;
}
