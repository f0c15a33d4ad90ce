package app.remote;

/**
 * The HTTP client under the name the "completeRequest" handler is built with (CompleteRequestHandler):
 * an OkHttp client whose calls the request's worker enqueues.
 */
public class CarPictureService extends okhttp3.OkHttpClient {
}
