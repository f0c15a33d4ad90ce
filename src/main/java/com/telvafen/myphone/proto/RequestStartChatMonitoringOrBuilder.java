package com.telvafen.myphone.proto;

/**
 * Common empty supertype of RequestStartChatMonitoring and its Builder; declares nothing.
 */
public interface RequestStartChatMonitoringOrBuilder {
}
