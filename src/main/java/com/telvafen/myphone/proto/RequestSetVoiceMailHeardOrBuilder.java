/*
 * Declares nothing; implementing it requires no additional methods.
 */
package com.telvafen.myphone.proto;

public interface RequestSetVoiceMailHeardOrBuilder {
}
