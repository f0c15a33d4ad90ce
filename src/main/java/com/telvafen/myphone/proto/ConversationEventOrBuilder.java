/*
 * Empty interface with no declared methods or constants.
 */
package com.telvafen.myphone.proto;

public interface ConversationEventOrBuilder {
}
