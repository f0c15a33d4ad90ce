/*
 * Stores the four navigation arguments as boxed values in a HashMap keyed by argument name.
 * Getters cast and unbox straight from the map, and equals, hashCode and toString read through
 * those getters, so all of them expect every key to be present. getArguments copies whichever keys
 * exist into a Bundle for the Navigation library.
 */
package app.chat2;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation arguments for moving from the chat screen to the schedule screen, held by key in a
 * map and turned into a Bundle by getArguments().
 */
public final class ChatToScheduleArgs implements NavDirections {
   /**
    * Keys are scheduleId, pin, numbers and conferenceStateId. The field is final but the map is
    * mutable, so any holder of the object can still remove or replace entries.
    */
   public final HashMap arguments = new HashMap();

   public ChatToScheduleArgs(String[] numbers) {
      // scheduleId, pin and conferenceStateId start with defaults so that getArguments() always writes them;
      // numbers is the only value the caller must supply.
      this.arguments.put("scheduleId", 0);
      this.arguments.put("pin", "");
      this.arguments.put("conferenceStateId", 0);
      if (numbers != null) {
         this.arguments.put("numbers", numbers);
      } else {
         // Rejecting null here keeps getNumbers non-null unless the map entry is later replaced.
         throw new IllegalArgumentException("Argument \"numbers\" is marked as non-null but was passed a null value.");
      }
   }

   /**
    * The constructor puts "conferenceStateId" as 0; if a caller removes it from the map, unboxing
    * the null throws NullPointerException.
    */
   public final int getConferenceStateId() {
      return (Integer)this.arguments.get("conferenceStateId");
   }

   public final String[] getNumbers() {
      return (String[])this.arguments.get("numbers");
   }

   public final String getPin() {
      return (String)this.arguments.get("pin");
   }

   public final int getScheduleId() {
      return (Integer)this.arguments.get("scheduleId");
   }

   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (other != null && ChatToScheduleArgs.class == other.getClass()) {
         ChatToScheduleArgs that = (ChatToScheduleArgs)other;
         // Each argument is compared first by whether its key is present, then by value, and the
         // first mismatch returns false.
         if (this.arguments.containsKey("scheduleId") != that.arguments.containsKey("scheduleId")) {
            return false;
         } else if (this.getScheduleId() != that.getScheduleId()) {
            return false;
         } else if (this.arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
            return false;
         } else if (this.getPin() != null) {
            if (!this.getPin().equals(that.getPin())) {
               return false;
            }
         } else if (that.getPin() != null) {
            return false;
         }

         if (this.arguments.containsKey("numbers") != that.arguments.containsKey("numbers")) {
            return false;
         } else if (!Arrays.equals(this.getNumbers(), that.getNumbers())) {
            return false;
         }

         if (this.arguments.containsKey("conferenceStateId") != that.arguments.containsKey("conferenceStateId")) {
            result = false;
         } else if (this.getConferenceStateId() != that.getConferenceStateId()) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public int getActionId() {
      // Fixed action id that the Navigation library uses to pick this transition.
      return 2131361863;
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Keys absent from the map are left out of the Bundle.
      if (this.arguments.containsKey("scheduleId")) {
         bundle.putInt("scheduleId", (Integer)this.arguments.get("scheduleId"));
      }

      if (this.arguments.containsKey("pin")) {
         bundle.putString("pin", (String)this.arguments.get("pin"));
      }

      if (this.arguments.containsKey("numbers")) {
         bundle.putStringArray("numbers", (String[])this.arguments.get("numbers"));
      }

      if (this.arguments.containsKey("conferenceStateId")) {
         bundle.putInt("conferenceStateId", (Integer)this.arguments.get("conferenceStateId"));
      } else {
         // Unlike the other keys, a missing conferenceStateId is still written, as 0.
         bundle.putInt("conferenceStateId", 0);
      }

      return bundle;
   }

   public int hashCode() {
      // Combines the fields with the multiplier 31 in int arithmetic, which may wrap. Example with
      // the constructor defaults and an empty numbers array: ((0+31)*31+0)*31+1 gives 29792, and
      // times 31 plus 0 gives 923552; that is then multiplied by 31 and added to getActionId().
      return (
            (
                  ((this.getScheduleId() + 31) * 31 + (this.getPin() != null ? this.getPin().hashCode() : 0)) * 31
                        + Arrays.hashCode(this.getNumbers())
               )
               * 31
               + this.getConferenceStateId()
         )
         * 31
         + this.getActionId();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionChatFragmentToScheduleFragment(actionId=");
      builder.append(this.getActionId());
      builder.append("){");
      builder.append("scheduleId=");
      builder.append(this.getScheduleId());
      builder.append(", ");
      builder.append("pin=");
      builder.append(this.getPin());
      builder.append(", ");
      builder.append("numbers=");
      // Appending a String[] prints the array's type-and-hash form, not its elements.
      builder.append(this.getNumbers());
      builder.append(", ");
      builder.append("conferenceStateId=");
      builder.append(this.getConferenceStateId());
      builder.append("}");
      return builder.toString();
   }
}
