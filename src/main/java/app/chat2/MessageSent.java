/*
 * Immutable chat event pairing a conversation id with a recipient id, compared and hashed by both
 * values.
 */
package app.chat2;

import app.format.Formatter;

public final class MessageSent extends ChatEvent2 {
   public final int conversationId;
   public final int recipientId;

   public MessageSent(int conversationId, int recipientId) {
      this.conversationId = conversationId;
      this.recipientId = recipientId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MessageSent)) {
         return false;
      } else {
         MessageSent that = (MessageSent)other;
         int sameConversation;
         // Two events are equal only when both ids match, e.g. (4, 7) equals (4, 7) but not (4,
         // 8).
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
            return true;
         }
      }
   }

   public int hashCode() {
      // Example: conversationId 2 and recipientId 3 hash to 2*31+3 = 65.
      return Integer.hashCode(this.recipientId) + Integer.hashCode(this.conversationId) * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("MessageSent(conversationId=");
      builder.append(this.conversationId);
      builder.append(", recipientId=");
      return Formatter.appendAndClose(builder, this.recipientId, ")");
   }
}
