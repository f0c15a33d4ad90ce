// Stand-in for the car app library's host call (androidx.car.app.utils.RemoteUtils.HostCall; AndroidX
// car app library, served only from Google's repository) under the short name the code gives it:
// a runs the call and gives its result.
package androidx.car.app.utils;

import androidx.car.app.serialization.BundlerException;

public interface a_2 {
    Object a() throws BundlerException;
}
