package handlercompat;

import android.os.Handler;

/** Posts a runnable tagged with a token, so removeCallbacksAndMessages(token) can cancel it. */
public final class HandlerPosting {
  private HandlerPosting() {
  }

  /** Posts [runnable] after 500 ms, tagged with [token] (API 28 and later). */
  public static boolean postWithToken(Handler handler, Runnable runnable, Object token) {
    return handler.postDelayed(runnable, token, 500L);
  }
}
