package app.call2;


import com.telvafen.widget.UserImageData;
import io.reactivex.rxjava3.core.Single;

public interface ItemFactory {
  static Single<Object> createItem(final ItemFactory model, String item, String content, int mask) {
    // Bit 2 of the mask means the content argument was omitted.
    if ((mask & 0x2) != 0) {
      content = "";
    }
    UserImageData imageData = UserImageData.AnonymousPerson;
    // The model must be a CallManager; the item has an anonymous image and no extra data.
    return ((CallManager)model).makeCall(item, content, imageData, null, null);
  }
}
