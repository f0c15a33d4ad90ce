// Stand-in for media3's media source event forwarder (AndroidX media3, served only from Google's
// repository): its owner holds the listener that events go to.
package playback

class EventForwarder(@JvmField val owner: Owner) {
    class Owner(@JvmField val listener: Any?)
}
