package app.sequence;

public interface Sliceable extends PhoneList {

    /**
     * drop skips the first n elements. take keeps at most n.
     */
    PhoneList drop(int n);

    PhoneList take(int n);
}
