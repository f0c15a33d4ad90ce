// Stand-in for a Firebase component that takes received values (Firebase, served only from Google's
// repository) under the short name the code gives it.
package h5;

import e2.ReceivedValue;

public interface ValueReceiver {
    void receive(ReceivedValue value);
}
