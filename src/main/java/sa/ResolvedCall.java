package sa;

import com.telvafen.telephony.Call;

/** A call of the call list with who it is with, as resolved for its row (name, else number). */
public final class ResolvedCall {
    public final Call call;
    public final Caller caller;

    public ResolvedCall(Call call, Caller caller) {
        this.call = call;
        this.caller = caller;
    }

    /** The other party: the name found for the call (may be blank) and its number. */
    public static final class Caller {
        public final String name;
        public final String number;

        public Caller(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }
}
