/*
 * Declares no methods, so it only serves as a type to implement.
 */
package com.telvafen.myphone.proto;

public interface ResponseLookupOrBuilder {
}
