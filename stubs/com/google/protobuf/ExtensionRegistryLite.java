// Stand-in for com.google.protobuf.ExtensionRegistryLite (protobuf-lite runtime): the messages
// here use no extensions, so the registry is always the empty one.
package com.google.protobuf;

public class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
