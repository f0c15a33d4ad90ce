/*
 * Empty interface with no methods to implement.
 */
package com.telvafen.myphone.proto;

public interface NotificationC2CStateOrBuilder {
}
