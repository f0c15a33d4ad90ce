package streams

/**
 * A relay's values passed on behind a plain Observable, by kind (0: hidden, as the results
 * dialog reads the rows' retry clicks); the same as H7's V_2.
 */
typealias ContactStore = H7.V_2
