// Stand-in for androidx.media3.datasource.okhttp.OkHttpDataSource.Factory (Media3 OkHttp, served
// only from Google's repository) under the short name the player setup gives it. Its settings keep
// the field names the code writes: [i] the HTTP client, [V] the default request properties
// (HttpDataSource.RequestProperties), [W] the request hook, [X] the user agent. The sources it makes read over HTTP with the
// default request properties and user agent as headers (here through DefaultHttpDataSource, not
// through the client).
package p1;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;

public final class i implements DataSource.Factory {
    public Object i;
    public Object V;
    public Object W = e_2.U;
    public Object X;

    @Override
    public DataSource createDataSource() {
        DefaultHttpDataSource source = new DefaultHttpDataSource(8000, 8000, W);
        if (V instanceof HttpDataSource.RequestProperties) {
            for (Map.Entry<String, String> header : ((HttpDataSource.RequestProperties) V).getSnapshot().entrySet()) {
                source.requestProperties.values.put(header.getKey(), header.getValue());
            }
        }
        if (X instanceof String) {
            source.requestProperties.values.put("User-Agent", (String) X);
        }
        return source;
    }
}
