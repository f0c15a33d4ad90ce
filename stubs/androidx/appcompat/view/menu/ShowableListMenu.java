// Stand-in for androidx.appcompat.view.menu.ShowableListMenu (AndroidX appcompat, not served
// here): a menu shown as a list that can be shown, dismissed and asked whether it is showing.
package androidx.appcompat.view.menu;

public interface ShowableListMenu {
    void show();

    void dismiss();

    boolean isShowing();
}
