// Stand-in for androidx.navigation.NavOptionsBuilder (AndroidX navigation, served only from
// Google's repository) under the short name the code uses: a holds the enter (a) and exit (b)
// animations, d the destination id to pop up to and e whether that destination is popped too.
package s2;

public class H_2 {
    public final Anim a = new Anim();
    public int d = -1;
    public boolean e;

    public static final class Anim {
        public int a = -1;
        public int b = -1;
    }
}
