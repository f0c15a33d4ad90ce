// Stand-in for androidx.car.app.model.Item (AndroidX car app library, served only from Google's
// repository): the marker of what an ItemList holds.
package androidx.car.app.model;

public interface Item {
}
