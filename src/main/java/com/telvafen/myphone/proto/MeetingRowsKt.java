/*
 * Dsl wrapper holding a MeetingRows.Builder field and declaring RowsProxy, an empty DslProxy
 * subtype.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class MeetingRowsKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private MeetingRows.Builder _builder;

    public static final class RowsProxy extends DslProxy {}
  }

}
