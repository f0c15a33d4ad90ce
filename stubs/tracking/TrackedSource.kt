// Stand-in for the tracked source an identity-set wrapper is built over (a library internal,
// not served here); callers only pass it on.
package tracking

interface TrackedSource
