/*
 * Immutable chat event recording a typing notice for a conversation and a recipient at a
 * timestamp; all three fields take part in equality and hashing.
 */
package app.chat2;

import app.format.Formatter;

public final class Typing extends ChatEvent2 {
   public final int conversationId;
   public final int recipientId;
   public final long timestamp;

   /**
    * The constructor takes timestamp first, ahead of the two ids.
    */
   public Typing(long timestamp, int conversationId, int recipientId) {
      this.conversationId = conversationId;
      this.recipientId = recipientId;
      this.timestamp = timestamp;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Typing)) {
         return false;
      } else {
         Typing that = (Typing)other;
         int sameConversation;
         if (this.conversationId != that.conversationId) {
            sameConversation = 0;
         } else {
            sameConversation = 1;
         }

         if (sameConversation == 0) {
            return false;
         } else if (this.recipientId != that.recipientId) {
            return false;
         } else {
            // Same ids with a different timestamp are distinct events, so repeated notices from
            // one recipient do not compare equal.
            return this.timestamp == that.timestamp;
         }
      }
   }

   public int hashCode() {
      // Example: recipientId 2, conversationId 1 and timestamp 5 give (2+1*31)*31 = 1023, plus
      // Long.hashCode(5) = 5, for 1028.
      int mixed = (Integer.hashCode(this.recipientId) + Integer.hashCode(this.conversationId) * 31) * 31;
      return Long.hashCode(this.timestamp) + mixed;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Typing(conversationId=");
      builder.append(this.conversationId);
      builder.append(", recipientId=");
      builder.append(this.recipientId);
      builder.append(", timestamp=");
      return Formatter.appendAndClose(builder, this.timestamp, ")");
   }
}
