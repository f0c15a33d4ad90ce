// Stand-in for androidx.appcompat.widget.ListPopupWindow (AndroidX appcompat, served only from
// Google's repository) under its short name y0_2: W is the drop-down list it shows, null while
// the popup has not been shown.
package androidx.appcompat.widget;

public class y0_2 {
    public DropDownListView W;
}
