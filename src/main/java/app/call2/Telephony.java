package app.call2;


import com.telvafen.widget.UserImageData;
import io.reactivex.rxjava3.core.Single;

public interface Telephony {
  static Single<Object> makeCall(final Telephony telephony, String number, String name, int mask) {
    // Bit 2 of the mask means the name argument was omitted.
    if ((mask & 0x2) != 0) {
      name = "";
    }
    UserImageData imageData = UserImageData.AnonymousPerson;
    // The telephony must be a CallManager; the call has an anonymous image and no extra data.
    return ((CallManager)telephony).makeCall(number, name, imageData, null, null);
  }
}
