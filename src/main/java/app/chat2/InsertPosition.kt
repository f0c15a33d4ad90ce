package app.chat2

/**
 * Where a message is expected to land in the stored list, so MessageStore.insert searches from
 * that end: older pages go near the top, new messages near the bottom.
 */
enum class InsertPosition {
    EXPECTED_TOP,
    EXPECTED_BOTTOM,
}
