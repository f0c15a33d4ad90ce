/*
 * An interface with no members; implementers need add no methods.
 */
package com.telvafen.myphone.proto;

public interface RequestQueueCallsOrBuilder {
}
