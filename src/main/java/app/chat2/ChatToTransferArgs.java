/*
 * Holds the navigation arguments for moving from chat to the transfer screen, conversation and
 * showQueues, boxed in a HashMap that the constructor fills. Getters cast and unbox from the map.
 * equals checks key presence and then value for each argument, and getArguments copies the present
 * keys into a Bundle.
 */
package app.chat2;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ChatToTransferArgs implements NavDirections {
   public final HashMap arguments = new HashMap();

   public ChatToTransferArgs(int conversation, boolean showQueues) {
      this.arguments.put("conversation", conversation);
      this.arguments.put("showQueues", showQueues);
   }

   public final int getConversation() {
      return (Integer)this.arguments.get("conversation");
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || ChatToTransferArgs.class != other.getClass()) {
         return false;
      } else {
         ChatToTransferArgs that = (ChatToTransferArgs)other;
         if (this.arguments.containsKey("conversation") != that.arguments.containsKey("conversation")) {
            return false;
         } else if (this.getConversation() != that.getConversation()) {
            return false;
         } else if (this.arguments.containsKey("showQueues") != that.arguments.containsKey("showQueues")) {
            return false;
         } else {
            // Example: conversation 5 with showQueues true equals another with 5 and true, but not
            // one with 5 and false.
            return this.getShowQueues() == that.getShowQueues();
         }
      }
   }

   @Override
   public int getActionId() {
      // Fixed action id that the Navigation library uses to pick this transition.
      return 2131361864;
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Only keys present in the map are written; after construction both are present unless
      // removed.
      if (this.arguments.containsKey("conversation")) {
         bundle.putInt("conversation", (Integer)this.arguments.get("conversation"));
      }

      if (this.arguments.containsKey("showQueues")) {
         bundle.putBoolean("showQueues", (Boolean)this.arguments.get("showQueues"));
      }

      return bundle;
   }

   public final boolean getShowQueues() {
      // Unboxing throws NullPointerException if the showQueues entry has been removed from the
      // map.
      return (Boolean)this.arguments.get("showQueues");
   }

   /**
    * Example: conversation 5 with showQueues true gives ((5+31)*31+1)*31 + getActionId().
    */
   public int hashCode() {
      return (
            (this.getConversation() + 31) * 31 + (this.getShowQueues() ? 1 : 0)
               ) * 31
         + this.getActionId();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionChatFragmentToTransferChatFragment(actionId=");
      builder.append(this.getActionId());
      builder.append("){");
      builder.append("conversation=");
      builder.append(this.getConversation());
      builder.append(", ");
      builder.append("showQueues=");
      builder.append(this.getShowQueues());
      builder.append("}");
      return builder.toString();
   }
}
