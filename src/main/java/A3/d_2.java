package A3;

/**
 * The code's name for Glide's ObjectKey: a request signature made of one value (e.g. the time a file
 * was picked), so a file picked again loads afresh.
 */
public class d_2 extends com.bumptech.glide.signature.ObjectKey {
    public d_2(Object object) {
        super(object);
    }
}
