package com.telvafen.syronor.chats.viewholders;

import android.view.View;

/**
 * Long-click handler that consumes the event without doing anything else.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        String str = ChatImageViewHolder.TAG;
        // Consume the long click so no further handling takes place.
        return true;
    }
}
