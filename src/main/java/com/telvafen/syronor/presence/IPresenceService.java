package com.telvafen.syronor.presence;

import app.common.core.presence.PresenceItem;

import java.util.List;

import q.a.l;

/**
 * Returns a stream of presence results, one list for each query read from the given stream of
 * search text.
 */
public interface IPresenceService {
    l<List<PresenceItem>> searchPresence(l<CharSequence> inquiries);
}
