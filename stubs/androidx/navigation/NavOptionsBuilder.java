// Stand-in for androidx.navigation.NavOptionsBuilder (AndroidX navigation, served only from
// Google's repository): anim holds the enter and exit animations (AnimBuilder), popUpToId the
// destination id to pop up to and inclusive whether that destination is popped too.
package androidx.navigation;

public class NavOptionsBuilder {
    public final AnimBuilder anim = new AnimBuilder();
    public int popUpToId = -1;
    public boolean inclusive;
}
