package mapping

/** A mapping step handed over as a Kotlin function (a lambda given to a map operator). */
typealias Mapper = (Any?) -> Any?

/** What such a step gives back. */
typealias MappedValue = Any
