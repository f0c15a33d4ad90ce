package app.call2;

import app.items.ItemModel;

import com.telvafen.widget.UserImageData;

public interface ItemFactory {
  static ItemModel createItem(final ItemFactory model, String item, String content, int mask) {
    // Bit 2 of the mask means the content argument was omitted.
    if ((mask & 0x2) != 0) {
      content = "";
    }
    UserImageData imageData = UserImageData.AnonymousPerson;
    // The model must be a CallManager; the item has an anonymous image and no extra data.
    return ((CallManager)model).createCall(item, content, imageData, null, null);
  }
}
