// Stand-in for the minified dependency provider of Google's datatransport runtime (a
// javax.inject.Provider-like interface, not served here) under the short name the code gives it:
// a hands out the instance it provides.
package C3;

public interface a_2 {
    Object a();
}
