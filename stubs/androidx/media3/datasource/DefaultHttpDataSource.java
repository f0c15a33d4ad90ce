// Stand-in for androidx.media3.datasource.DefaultHttpDataSource (media3, not served here): reads a
// DataSpec's uri over HTTP with the given timeouts, sending the request properties as headers.
// The request properties keep their map ([RequestProperties.values]) and a snapshot of it
// ([RequestProperties.cached], dropped on each edit), as the code that edits them expects.
package androidx.media3.datasource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements DataSource {

    public static final class RequestProperties {
        public final Map<String, String> values = new HashMap<>();
        public Map<String, String> cached;

        public synchronized Map<String, String> snapshot() {
            if (cached == null) {
                cached = new HashMap<>(values);
            }
            return cached;
        }
    }

    public final RequestProperties requestProperties = new RequestProperties();
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private HttpURLConnection connection;
    private InputStream input;

    /** The third value is the caller's content type check; this stand-in does not apply it. */
    public DefaultHttpDataSource(int connectTimeoutMs, int readTimeoutMs, Object contentTypePredicate) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        c.setConnectTimeout(connectTimeoutMs);
        c.setReadTimeout(readTimeoutMs);
        Map<String, String> headers;
        synchronized (requestProperties) {
            headers = requestProperties.snapshot();
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            c.setRequestProperty(header.getKey(), header.getValue());
        }
        if (dataSpec.position > 0) {
            c.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        }
        connection = c;
        input = c.getInputStream();
        return c.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            input = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
