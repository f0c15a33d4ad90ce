// Stand-in for the library configuration object whose single instance the merged BundleFactory
// helper keeps (AndroidX, served only from Google's repository). The code only stores and reads
// the reference, so it has no members.
package app.util2

class RenderConfig
