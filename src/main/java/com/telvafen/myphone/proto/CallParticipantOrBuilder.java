/*
 * An empty interface: it declares no methods for anything to implement.
 */
package com.telvafen.myphone.proto;

public interface CallParticipantOrBuilder {
}
