package adjustments

/** A picked date or time that the schedule form moves its start or end by (the pickers' values). */
typealias DateAdjustment = app.dialog.DateApplier
