// Stand-in for androidx.car.app.model.OnClickListener (AndroidX car app library, served only from Google's
// repository): called when the user picks a row or action.
package androidx.car.app.model;

public interface OnClickListener {
    void onClick();
}
