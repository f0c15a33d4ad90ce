// Stand-in for a datatransport payload transformer (com.google.android.datatransport.Transformer,
// not served here) under the short name the code gives it: turns an event into what is sent.
package S3;

public interface PayloadTransformer {
    Object apply(Object value);
}
