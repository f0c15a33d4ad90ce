/*
 * Enumerates the conference kinds of a local connection with wire numbers 0 to 3 and maps numbers
 * back to constants. forNumber is the single lookup: the value map and the verifier both call it,
 * so a number is valid exactly when forNumber returns a constant.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum LocalConnectionConferenceType
    implements Internal.EnumLite {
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

  /**
   * Returns null rather than throwing for unknown numbers; for example 4 or -1 both give null.
   */
  public static LocalConnectionConferenceType forNumber(int value) {
    switch (value) {
      case 0: return LCCT_NotAConference;
      case 1: return LCCT_AdHocPublic;
      case 2: return LCCT_AdHocPrivate;
      case 3: return LCCT_Scheduled;
      default: return null;
    }
  }

  private static final Internal.EnumLiteMap internalValueMap =
        new Internal.EnumLiteMap() {
          @Override
          public LocalConnectionConferenceType findValueByNumber(int number) {
            return LocalConnectionConferenceType.forNumber(number);
          }
        };

  public static final class LocalConnectionConferenceTypeVerifier implements Internal.EnumVerifier
  {
    public static final Internal.EnumVerifier instance = new LocalConnectionConferenceTypeVerifier();
    @Override
    public final boolean isInRange(int number)
    {
      // True only for 0 to 3, since any other number makes forNumber return null.
      return LocalConnectionConferenceType.forNumber(number) != null;
    }
  }

  private final int value;

  private LocalConnectionConferenceType(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return this.value;
  }
}
