/*
 * Computes, as a Callable, one change to the Chat kept in holder.state and reports it as
 * ChatUnchanged, as ChatReplaced carrying the new chat, or as ArchiveRequested. Kind 0 compares
 * the chat's archived flag with the wanted value. Any other kind unhides a hidden chat and, when
 * archived is true, replaces an unseen chat with a copyWith copy. Each replacement is written back
 * into holder.state before returning, so callers find the new chat both in the holder and in the
 * result.
 */
package app.chat2;

import app.desktop.LogLevel;
import app.dispatch3.MenuPopupWrapper;

import com.telvafen.syronor.Logger;

import java.util.concurrent.Callable;

public final class ChatArchiveTask implements Callable {
   public final int kind;
   public final MenuPopupWrapper holder;
   public final boolean archived;

   public ChatArchiveTask(MenuPopupWrapper holder, boolean archived, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.archived = archived;
   }

   public Object call() {
      switch (this.kind) {
         case 0: {
            MenuPopupWrapper holder = this.holder;
            Chat chat = (Chat)holder.state;
            boolean isArchived = chat.isArchived;
            Object result = ChatUnchanged.INSTANCE;
            boolean archived = this.archived;
            // Example: a chat with isArchived true and archived false is copied and reported as
            // ChatReplaced. With isArchived false and archived true, state is left alone and
            // ArchiveRequested is returned. Equal flags give ChatUnchanged.
            if (isArchived != archived) {
               if (!archived) {
                  Chat updated;
                  if (isArchived) {
                     updated = Chat.copyWith(chat, null, false, 0, null, 31743);
                  } else {
                     updated = null;
                  }

                  if (updated != null) {
                     holder.state = updated;
                     result = new ChatReplaced(updated);
                  }
               } else if (archived) {
                  result = ArchiveRequested.INSTANCE;
               } else {
                  String tag = ChatNameGenerator.TAG;
                  LogLevel level = LogLevel.Warning;
                  Logger logger = (Logger)holder.logger;
                  if (logger.level.compareTo(level) <= 0) {
                     String message = "unexpected `when` operator branch -  chat.isArchived=" + ((Chat)holder.state).isArchived
                           + ", archived=" + archived;
                     logger.sink.write(level, tag, message);
                  }
               }
            }

            return result;
         }
         default: {
            MenuPopupWrapper holder = this.holder;
            Object result = ChatUnchanged.INSTANCE;
            Chat chat = (Chat)holder.state;
            if (chat.isHidden) {
               Chat updated = chat.unhidden();
               if (updated != null) {
                  holder.state = updated;
                  result = new ChatReplaced(updated);
               }
            }

            if (this.archived) {
               // Reads holder.state again because the unhide step may have just replaced it. A
               // second replacement overwrites result, so the returned ChatReplaced carries the
               // latest copy.
               Chat current = (Chat)holder.state;
               boolean isSeen = current.isSeen;
               if (!isSeen) {
                  Chat updated;
                  if (isSeen) {
                     updated = null;
                  } else {
                     updated = Chat.copyWith(current, null, false, 0, null, 32255);
                  }

                  if (updated != null) {
                     holder.state = updated;
                     result = new ChatReplaced(updated);
                  }
               }
            }

            return result;
         }
      }
   }
}
