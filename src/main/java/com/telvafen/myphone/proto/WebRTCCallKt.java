/*
 * Holds an empty Dsl scaffold wrapping a WebRTCCall.Builder field.
 */
package com.telvafen.myphone.proto;

public final class WebRTCCallKt {
  public static final class Dsl {
    private WebRTCCall.Builder _builder;

    public static final class Companion {
    }
  }
}
