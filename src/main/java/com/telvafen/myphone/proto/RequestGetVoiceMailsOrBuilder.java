/*
 * Empty interface: it declares no methods and adds no behavior.
 */
package com.telvafen.myphone.proto;

public interface RequestGetVoiceMailsOrBuilder {
}
