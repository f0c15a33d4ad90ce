package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum MSEndpointType
    implements v_2 {
  /**
   * <code>Local = 1;</code>
   */
  Local(1),
  /**
   * <code>External = 2;</code>
   */
  External(2),
  /**
   * <code>Stun = 3;</code>
   */
  Stun(3),
  /**
   * <code>Tunnel = 4;</code>
   */
  Tunnel(4),
  ;

  private static final w internalValueMap =
        new w() {};

  public static final class MSEndpointTypeVerifier implements x_2
  {
    public static final x_2 instance = new MSEndpointTypeVerifier();
    @Override
    public final boolean a(int number)
    {
      MSEndpointType type;
      switch (number) {
        case 1: type = Local; break;
        case 2: type = External; break;
        case 3: type = Stun; break;
        case 4: type = Tunnel; break;
        default: type = null; break;
      }
      return type != null;
    }
  }

  private final int value;

  private MSEndpointType(int value) {
    this.value = value;
  }
}
