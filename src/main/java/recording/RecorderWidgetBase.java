package recording;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the voice note recorder bar (chats.recorder.ChatRecorderWidget): a frame that the
 * widget inflates its panels into and adds by hand.
 */
public abstract class RecorderWidgetBase extends FrameLayout {

  public RecorderWidgetBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
