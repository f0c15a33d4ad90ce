/*
 * Enumerates endpoint kinds numbered 1 to 4, with no constant for 0, and maps wire numbers back to
 * constants. The value map and the verifier use different lookups, a scan over values() and a
 * switch, yet accept the same four numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum MSEndpointType
    implements Internal.EnumLite {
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

  private static final Internal.EnumLiteMap internalValueMap =
        new Internal.EnumLiteMap() {
          @Override
          public MSEndpointType findValueByNumber(int number) {
            // Linear scan that returns null for any number without a constant, for example 0 or 5.
            for (MSEndpointType constant : values()) {
              if (constant.getNumber() == number) {
                return constant;
              }
            }
            return null;
          }
        };

  public static final class MSEndpointTypeVerifier implements Internal.EnumVerifier
  {
    public static final Internal.EnumVerifier instance = new MSEndpointTypeVerifier();
    @Override
    public final boolean isInRange(int number)
    {
      MSEndpointType type;
      // Mirrors the constant numbers by hand, so a new constant must also be added here.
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

  @Override
  public final int getNumber() {
    return this.value;
  }
}
