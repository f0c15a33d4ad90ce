/*
 * Dsl wrapper holding a MeetingRow.Builder field next to an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class MeetingRowKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private MeetingRow.Builder _builder;
  }

}
