package app.chat2;

import app.selection.Selectable;

/**
 * Selectable chat entry whose id comes from its MessageInfo.
 */
public abstract class ChatEntryBase
        implements Selectable {
    @Override
    public final Integer getId() {
        return getInfo().id;
    }

    public abstract MessageInfo getInfo();

    public abstract ChatEntryDetails getDetails();
}
