/*
 * Marker interface with no members; implementing it changes nothing at runtime.
 */
package com.telvafen.myphone.proto;

public interface RequestDeleteVoiceMailOrBuilder {
}
