/*
 * Lists the states a local connection can be in, numbered 0 to 5, and converts wire numbers back
 * to constants. Both the value map and the verifier rely on forNumber, so those six numbers are
 * the only ones they accept.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum LocalConnectionState
    implements Internal.EnumLite {
  /**
   * <code>UnknownState = 0;</code>
   */
  UnknownState(0),
  /**
   * <code>Ringing = 1;</code>
   */
  Ringing(1),
  /**
   * <code>Dialing = 2;</code>
   */
  Dialing(2),
  /**
   * <code>Connected = 3;</code>
   */
  Connected(3),
  /**
   * <code>WaitingForNewParty = 4;</code>
   */
  WaitingForNewParty(4),
  /**
   * <code>TryingToTransfer = 5;</code>
   */
  TryingToTransfer(5),
  ;

  /**
   * Gives null for numbers outside 0 to 5, so callers must handle null; forNumber(6) returns null.
   */
  public static LocalConnectionState forNumber(int value) {
    switch (value) {
      case 0: return UnknownState;
      case 1: return Ringing;
      case 2: return Dialing;
      case 3: return Connected;
      case 4: return WaitingForNewParty;
      case 5: return TryingToTransfer;
      default: return null;
    }
  }

  private static final Internal.EnumLiteMap internalValueMap =
        new Internal.EnumLiteMap() {
          @Override
          public LocalConnectionState findValueByNumber(int number) {
            return LocalConnectionState.forNumber(number);
          }
        };

  public static final class LocalConnectionStateVerifier implements Internal.EnumVerifier
  {
    public static final Internal.EnumVerifier instance = new LocalConnectionStateVerifier();
    @Override
    public final boolean isInRange(int number)
    {
      // isInRange(3) is true because Connected exists; isInRange(6) is false.
      return LocalConnectionState.forNumber(number) != null;
    }
  }

  /**
   * Wire number fixed per constant and returned by getNumber.
   */
  private final int value;

  private LocalConnectionState(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return this.value;
  }
}
