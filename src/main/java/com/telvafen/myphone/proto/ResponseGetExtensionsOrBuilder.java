/*
 * An empty interface; implementing it requires no methods at all.
 */
package com.telvafen.myphone.proto;

public interface ResponseGetExtensionsOrBuilder {
}
