/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.telvafen.myphone.proto;

public final class NotificationC2CStateKtKt {
}
