package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum LocalConnectionState
    implements v_2 {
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

  private static final w internalValueMap =
        new w() {};

  public static final class LocalConnectionStateVerifier implements x_2
  {
    public static final x_2 instance = new LocalConnectionStateVerifier();
    @Override
    public final boolean a(int number)
    {
      return LocalConnectionState.forNumber(number) != null;
    }
  }

  private final int value;

  private LocalConnectionState(int value) {
    this.value = value;
  }
}
