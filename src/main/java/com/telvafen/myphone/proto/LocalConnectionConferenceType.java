package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum LocalConnectionConferenceType
    implements v_2 {
  /**
   * <code>LCCT_NotAConference = 0;</code>
   */
  LCCT_NotAConference(0),
  /**
   * <code>LCCT_AdHocPublic = 1;</code>
   */
  LCCT_AdHocPublic(1),
  /**
   * <code>LCCT_AdHocPrivate = 2;</code>
   */
  LCCT_AdHocPrivate(2),
  /**
   * <code>LCCT_Scheduled = 3;</code>
   */
  LCCT_Scheduled(3),
  ;

  public static LocalConnectionConferenceType forNumber(int value) {
    switch (value) {
      case 0: return LCCT_NotAConference;
      case 1: return LCCT_AdHocPublic;
      case 2: return LCCT_AdHocPrivate;
      case 3: return LCCT_Scheduled;
      default: return null;
    }
  }

  private static final w internalValueMap =
        new w() {};

  public static final class LocalConnectionConferenceTypeVerifier implements x_2
  {
    public static final x_2 instance = new LocalConnectionConferenceTypeVerifier();
    @Override
    public final boolean a(int number)
    {
      return LocalConnectionConferenceType.forNumber(number) != null;
    }
  }

  private final int value;

  private LocalConnectionConferenceType(int value) {
    this.value = value;
  }
}
