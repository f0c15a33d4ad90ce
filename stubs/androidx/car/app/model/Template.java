// Stand-in for androidx.car.app.model.Template (AndroidX car app library, served only from Google's
// repository): the marker of everything a screen can show.
package androidx.car.app.model;

public interface Template {
}
