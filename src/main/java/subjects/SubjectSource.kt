package subjects

/**
 * A subject's items each turned into a one-shot source whose result is emitted, picked by kind
 * (3: switch-maps to a Single, a newer item drops the pending one); the same as G7's
 * MappedObservable.
 */
typealias SubjectSource = G7.MappedObservable
