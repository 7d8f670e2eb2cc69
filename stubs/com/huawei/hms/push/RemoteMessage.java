/*
 * Stand-in for com.huawei.hms.push.RemoteMessage (com.huawei.hms:push is not served): the message
 * type handed to HmsMessageService.onMessageReceived; no code here reads its members.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
