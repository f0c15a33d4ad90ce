// Stand-in for Hilt's component manager interface (dagger.hilt.internal.GeneratedComponentManager,
// Hilt, served only from Google's repository), under the short name the profile screens use: d gives
// the component that injects the implementer.
package r7;

public interface b_2 {
    Object d();
}
