/*
 * Declares a presence search that turns a stream of query texts into a stream of result lists.
 */
package com.telvafen.syronor.presence;

import app.common.core.presence.PresenceItem;

import java.util.List;

import io.reactivex.Observable;

public interface IPresenceService {
    Observable<List<PresenceItem>> searchPresence(Observable<CharSequence> inquiries);
}
