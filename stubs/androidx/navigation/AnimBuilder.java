// Stand-in for androidx.navigation.AnimBuilder (AndroidX navigation, served only from Google's
// repository): the enter and exit animations of a navigation (-1 for none set).
package androidx.navigation;

public final class AnimBuilder {
    public int enter = -1;
    public int exit = -1;
}
