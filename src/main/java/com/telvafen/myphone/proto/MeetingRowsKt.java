package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class MeetingRowsKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private MeetingRows.Builder _builder;

    public static final class RowsProxy extends a0_2 {}
  }

}
