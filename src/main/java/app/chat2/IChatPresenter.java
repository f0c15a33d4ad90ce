/*
 * Supplies a default limit: if mask has bit 2 set, limit becomes -1 before requestMessages runs.
 */
package app.chat2;

import io.reactivex.rxjava3.core.Single;
public interface IChatPresenter {
   public static Single load$default(IChatPresenter presenter, ChatInfo chat, int limit, int mask) {
      if ((mask & 2) != 0) {
         limit = -1;
      }

      return ((ChatPresenter)presenter).requestMessages(chat, limit, null);
   }
}
