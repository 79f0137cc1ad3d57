package com.meltavex.tata.jmessage;

import cn.jpush.android.service.JCommonService;

/**
 * 继承 SDK 提供的基类 JCommonService，无需改动，需在 AndroidManifest 中声明。
 */
public class PushService extends JCommonService {}
