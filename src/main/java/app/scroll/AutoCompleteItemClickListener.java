/*
 * Turns AdapterView item clicks into a stream. Each clicked position is pushed as an Integer into
 * a PublishSubject, so subscribers see only clicks made after they subscribe. The CallHandle wraps
 * the hidden view of the subject, which cannot be cast back to push values.
 */
package app.scroll;

import reactive.CallHandle;

import io.reactivex.rxjava3.subjects.PublishSubject;
import android.view.View;
import android.widget.AdapterView;

public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
    public static final String TAG = "3CXPhone.".concat("AutoCompleteTextViewSelectListener");
    public final PublishSubject model = PublishSubject.create();
    public final CallHandle adapter = new CallHandle(this.model.hide());

    public AutoCompleteItemClickListener() {
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.model.onNext(Integer.valueOf(position));
    }
}
