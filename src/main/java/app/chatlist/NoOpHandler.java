/*
 * A PositionHandler that declines every position: handles always returns false.
 */
package app.chatlist;

import selection.PositionHandler;

public final class NoOpHandler implements PositionHandler {
    @Override
    public final boolean handles(int position) {
        return false;
    }
}
