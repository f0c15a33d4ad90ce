package selection

import app.selection.FlagDefaults

/**
 * The fixed selection policy built from one flag: 0 allows no selection, any other value allows
 * every item (see [FlagDefaults]).
 */
typealias SelectionPolicy = FlagDefaults
