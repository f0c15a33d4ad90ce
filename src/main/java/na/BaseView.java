package na;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telvafen.syronor.dialer.CallListAdapter;
import com.telvafen.syronor.dialer.CallListView;

/**
 * The call list view's base, which gives it its adapter (over a CallListClickRelay for the row
 * clicks) before CallListView's own constructor puts that adapter on the list.
 */
public abstract class BaseView extends FrameLayout {
    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (this instanceof CallListView) {
            ((CallListView) this).setCallListAdapter(new CallListAdapter(new CallListClickRelay()));
        }
    }
}
