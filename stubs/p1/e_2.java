// Stand-in for the default of androidx.media3.datasource.okhttp.OkHttpDataSource.Factory's
// request hook (Media3 OkHttp, served only from Google's repository) under the short name the
// player setup gives it: [U] stands for "no hook set".
package p1;

public final class e_2 {
    public static final e_2 U = new e_2();

    private e_2() {
    }
}
