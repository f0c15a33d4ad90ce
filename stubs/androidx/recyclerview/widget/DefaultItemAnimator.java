// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX recyclerview, served only from
// Google's repository): the default animator; changes show at once here.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
