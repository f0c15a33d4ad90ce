package app.timezone

import java.time.ZoneId

/**
 * An instance of [TimeZone2] that just represents a fixed offset from the UTC zone.
 */
public class FixedOffsetTimeZone : TimeZone2 {

    /**
     * Creates a time zone with the given UTC offset.
     */
    constructor(offset: UtcOffset) : super(offset.zoneOffset)
    /**
     * Keeps the region id unnormalized, so this zone is not equal to one built from its offset.
     */
    internal constructor(zoneId: ZoneId) : super(zoneId)

    public companion object
}
