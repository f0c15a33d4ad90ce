/*
 * Pairs a device id and a numeric device type with an audio route, which the constructor derives
 * once from the type. Equality and hashing use only the id and the type, since the route follows
 * from the type.
 */
package app.call2;

import app.format.Formatter;
import telecom.EarpieceRoute;
import telecom.AudioRoute;
import telecom.BluetoothAudioDevice;
import telecom.SpeakerRoute;
import telecom.HeadsetRoute;

public final class Device {
  public final int deviceId;
  public final int deviceType;
  public final AudioRoute category;

  public Device(int id, int deviceType) {
    this.deviceId = id;
    this.deviceType = deviceType;
    AudioRoute category;
    // Types 1 and 2 map to different categories, 3 and 22 share HeadsetRoute, 7 and 8 map to
    // Bluetooth NONE, 24 to SpeakerRoute.
    if (deviceType == 1) {
      category = EarpieceRoute.INSTANCE;
    } else if (deviceType != 2) {
      if (deviceType != 3) {
        if (deviceType == 7 || deviceType == 8) {
          category = BluetoothAudioDevice.NONE;
        } else if (deviceType != 22) {
          // Type 24 gets SpeakerRoute. Every type not matched above ends here with a null
          // category, so readers of getType must handle null. For example, type 5 fails every
          // earlier check and gets null.
          category = (deviceType != 24) ? null : SpeakerRoute.INSTANCE;
        } else {
          category = HeadsetRoute.INSTANCE;
        }
      } else {
        category = HeadsetRoute.INSTANCE;
      }
    } else {
      // Type 2 shares SpeakerRoute with type 24.
      category = SpeakerRoute.INSTANCE;
    }
    this.category = category;
  }

  /** The device's route (its category), under the name the audio-device lookups read. */
  public AudioRoute getType() {
    return category;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Device)) {
      return false;
    }
    Device device = (Device)o;
    int actualId = device.deviceId;
    if (this.deviceId != actualId) {
      return false;
    }
    return deviceType == device.deviceType;
  }

  @Override
  public final int hashCode() {
    // Example: id 4 and type 2 hash to 4 * 31 + 2 = 126.
    int hash = Integer.hashCode(deviceId) * 31;
    return Integer.hashCode(deviceType) + hash;
  }

  @Override
  public final String toString() {
    return Formatter.appendAndClose(new StringBuilder("Device(id=").append(deviceId).append(", type="), deviceType, ")");
  }
}
