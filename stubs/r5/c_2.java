// Stand-in for androidx.work.Data.Builder (WorkManager, served only from Google's repository) under
// the short name the code gives it, as the download worker builds its progress: b puts an int
// under a key, a builds the Data. The constructor's argument is the builder's kind, which only
// this one use (1, progress data) needs.
package r5;

import androidx.work.Data;

public final class c_2 {
    private final Data.Builder builder = new Data.Builder();

    public c_2(int kind) {
    }

    public void b(int value, String key) {
        builder.putInt(key, value);
    }

    public Data a() {
        return builder.build();
    }
}
