package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.telvafen.widget.SearchLayoutView;

/**
 * The views of the chat list layout that ChatListFragment reads: the floating menu with its add
 * button and two more actions, the search layout and the list of chats. The fragment finds them
 * and hands them over.
 */
public final class ChatListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FloatingActionButton addButton;
    public final FloatingActionsMenu actionsMenu;
    public final SearchLayoutView layoutChatList;
    public final RecyclerView listChats;
    public final FloatingActionButton fabSecond;
    public final FloatingActionButton fabThird;

    public ChatListBinding(RelativeLayout root, FloatingActionButton addButton, FloatingActionsMenu actionsMenu,
            SearchLayoutView layoutChatList, RecyclerView listChats, FloatingActionButton fabSecond,
            FloatingActionButton fabThird) {
        this.root = root;
        this.addButton = addButton;
        this.actionsMenu = actionsMenu;
        this.layoutChatList = layoutChatList;
        this.listChats = listChats;
        this.fabSecond = fabSecond;
        this.fabThird = fabThird;
    }

    /** The floating actions menu, as the chat list's UI consumer reads it. */
    public FloatingActionsMenu getFloatingMenu() {
        return actionsMenu;
    }

    /** The third action of the floating menu: a new SMS conversation, shown only where SMS is offered. */
    public FloatingActionButton getNewSms() {
        return fabThird;
    }

    /** The search layout with the selection's delete, archive and unarchive buttons and the filter. */
    public SearchLayoutView getExtraOptional() {
        return layoutChatList;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
