package app.listing

/** An entry of a listing; a click on it is reported paired with the position it was shown at. */
interface ListingEntry
