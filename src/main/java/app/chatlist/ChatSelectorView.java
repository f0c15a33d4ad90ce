package app.chatlist;

import android.content.Context;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.telvafen.widget.SearchLayoutView;

/**
 * View side of the chat selector: it exposes its widgets and state holder and reports errors.
 */
public interface ChatSelectorView {
    Context getContext();

    /** The context as ChatListBinder reads it. */
    Context getContext2();

    RecyclerView getRecyclerView();

    String getSearchQuery();

    SearchLayoutView getSearchLayout();

    Spinner getSpinner();

    ChatListViewModel getStateHolder();

    void showError(Throwable th);

    /** The state holder, as ChatListBinder reads it. */
    default ChatListViewModel viewModel() {
        return getStateHolder();
    }

    /** The search field, as ChatListBinder reads it. */
    default SearchLayoutView getSearchView() {
        return getSearchLayout();
    }
}
