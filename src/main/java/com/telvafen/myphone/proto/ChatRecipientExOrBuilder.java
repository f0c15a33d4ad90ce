/*
 * Marker interface with no members, shared by ChatRecipientEx and its Builder.
 */
package com.telvafen.myphone.proto;

public interface ChatRecipientExOrBuilder {
}
