/*
 * Chat update carrying a list of new messages. Equality and hashing delegate to the list, so two
 * instances match when their lists hold equal elements in the same order.
 */
package app.chat2;

import java.util.ArrayList;

public final class NewMessages2 implements ChatUpdate {
   public final ArrayList messages;

   public NewMessages2(ArrayList messages) {
      this.messages = messages;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NewMessages2) {
            NewMessages2 that = (NewMessages2)other;
            if (this.messages.equals(that.messages)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      return this.messages.hashCode();
   }

   public String toString() {
      // The printed label is "New", not the class name.
      StringBuilder builder = new StringBuilder("New(messages=");
      builder.append(this.messages);
      builder.append(')');
      return builder.toString();
   }
}
