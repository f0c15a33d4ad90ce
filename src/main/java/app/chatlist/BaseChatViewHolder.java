/*
 * Abstract base for chat list view holders; it only passes the row view up to BaseViewHolder.
 */
package app.chatlist;

import android.view.View;

import app.contactbadge.BaseViewHolder;

public abstract class BaseChatViewHolder extends BaseViewHolder {
    public BaseChatViewHolder(View view) {
        super(view);
    }
}
