// Stand-in for a minified interface of the car app library's messaging model (androidx.car.app,
// not served here) under the short name the code gives it. Nothing here calls its members.
package androidx.car.app.messaging.model;

public interface b_2 {
}
