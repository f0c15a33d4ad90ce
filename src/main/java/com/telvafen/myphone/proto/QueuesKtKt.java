/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.telvafen.myphone.proto;

public final class QueuesKtKt {
    public QueuesKtKt() {
    }
}
