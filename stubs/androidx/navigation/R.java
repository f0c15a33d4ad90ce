// Stand-in for androidx.navigation.R (the AndroidX navigation library's resource class, not served
// here): the view tag key under which a NavController is kept on its host view.
package androidx.navigation;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int nav_controller_view_tag = 0x7f7e0001;
    }
}
