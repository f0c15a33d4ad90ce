// Stand-in for androidx.appcompat.widget.ListPopupWindow (AndroidX appcompat, served only from
// Google's repository): mDropDownList is the drop-down list it shows, null while the popup has not
// been shown.
package androidx.appcompat.widget;

public class ListPopupWindow {
    public DropDownListView mDropDownList;
}
