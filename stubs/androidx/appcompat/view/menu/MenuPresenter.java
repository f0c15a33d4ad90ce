// Stand-in for androidx.appcompat.view.menu.MenuPresenter (AndroidX appcompat, not served here):
// only its Callback, told when a menu closes.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
