/*
 * An ItemProvider that also returns a ChatItemType from getViewModel.
 */
package app.chatlist;

import selection.ItemProvider;

public interface ChatSelectorViewModelProvider extends ItemProvider {
    ChatItemType getViewModel();
}
