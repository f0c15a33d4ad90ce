// Stand-in for okio.Path under the short name the code gives it (Okio is served; this only names it).
package i9

typealias w = okio.Path
