// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (AndroidX
// concurrent-futures, served only from Google's repository) under the short name the code gives
// it: j is handed the completer of a new future and returns the future's debug tag.
package androidx.concurrent.futures;

@SuppressWarnings("rawtypes")
public interface k_2 {
    Object j(j_2 completer) throws Exception;
}
