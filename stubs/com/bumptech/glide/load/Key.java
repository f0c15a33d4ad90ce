// Stand-in for com.bumptech.glide.load.Key (Glide, not served here): what tells one load of a model
// from another (a request's signature); two keys match when equals says so.
package com.bumptech.glide.load;

public interface Key {
}
