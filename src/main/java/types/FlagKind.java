/*
 * Defines two distinct Kind instances, FLAG_ON and FLAG_OFF, with no state.
 */
package types;

import app.shared.Kind;

public final class FlagKind extends Kind {


    public FlagKind() {

    }

    public static final FlagKind FLAG_ON = new FlagKind();
    public static final FlagKind FLAG_OFF = new FlagKind();
}
