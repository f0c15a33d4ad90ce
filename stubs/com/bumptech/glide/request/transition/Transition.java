// Stand-in for com.bumptech.glide.request.transition.Transition (Glide, not served here): the
// animation from a placeholder to the loaded resource; this stand-in never animates.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
