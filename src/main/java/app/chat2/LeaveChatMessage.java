package app.chat2;

import app.format.Formatter;

/**
 * Wraps one int message; equality and hash use only that value.
 */
public final class LeaveChatMessage {
   public final int message;

   public LeaveChatMessage(int message) {
      this.message = message;
   }

   /** The same int as getErrorResId(), the message's string resource; it holds no conversation id. */
   public int getConvId() {
      return this.message;
   }

   /** The message's string resource; 0 when there is none to show. */
   public int getErrorResId() {
      return this.message;
   }

   /**
    * Uses instanceof, so a null argument gives false.
    */
   public boolean equals(Object other) {
      if (other instanceof LeaveChatMessage) {
         int otherMessage = ((LeaveChatMessage)other).message;
         int message = this.message;
         return message == otherMessage;
      } else {
         return false;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.message);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("LeaveChatMessage(message=");
      return Formatter.appendAndClose(builder, this.message, ")");
   }
}
