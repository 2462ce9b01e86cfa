/*
 * Empty EventBus marker telling subscribers that a full-screen ad step has ended.
 */
package com.telrivo.lan.tgf.base;

public class AdCloseEvent {
    // 事件POJO，仅用作EventBus消息载体
}
