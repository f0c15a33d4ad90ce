/*
 * Empty interface declaring no accessors for any implementing class.
 */
package com.telvafen.myphone.proto;

public interface RequestSetQueueCallDataOrBuilder {
}
