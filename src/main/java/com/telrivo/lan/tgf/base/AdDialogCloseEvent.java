/*
 * Empty EventBus marker posted when the interstitial step is refused before loading, so
 * subscribers can clear their pending flags.
 */
package com.telrivo.lan.tgf.base;

public class AdDialogCloseEvent {
    // 事件POJO，仅用作EventBus消息载体
}
