/*
 * Builds, once at class load, an int table sized to the number of ChatFileState constants. Its
 * first three slots hold 1, 2 and 3, and any later slots stay 0. A FileType table is filled the
 * same way for four slots.
 */
package app.chat2;

import com.telvafen.myphone.proto.ChatFileState;
import com.telvafen.myphone.proto.FileType;

public abstract class ChatFileStateSwitchMap {
   public static final int[] $SwitchMap$com$tcx$myphone$proto$ChatFileState;

   static {
      // Needs at least three ChatFileState and four FileType constants; with a shorter enum the
      // indexed store throws, and the NoSuchFieldError handlers do not catch that.
      int[] chatFileStates = new int[ChatFileState.values().length];
      try {
         chatFileStates[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         chatFileStates[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         chatFileStates[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      int[] fileTypes = new int[FileType.values().length];
      try {
         fileTypes[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         fileTypes[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         fileTypes[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         fileTypes[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      // The public field is given the ChatFileState table; the FileType table is built but never
      // published.
      $SwitchMap$com$tcx$myphone$proto$ChatFileState = chatFileStates;
   }
}
