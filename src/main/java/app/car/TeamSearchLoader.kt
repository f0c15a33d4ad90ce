package app.car

/**
 * The team search screen's loader (SearchTextHandler): for each profile value, the team members
 * matching the debounced search text; ProfileContactsMapper does the work.
 */
typealias TeamSearchLoader = ProfileContactsMapper
