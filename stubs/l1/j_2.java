// Stand-in for a Media3 codec score provider (Media3, served only from Google's repository) under
// the short name the code implements: a scores one codec info, higher first.
package l1;

public interface j_2 {
    int a(Object item);
}
