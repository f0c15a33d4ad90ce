/*
 * No members are declared here, so this type adds no behavior.
 */
package com.telvafen.myphone.proto;

public interface ResponsePreviousInteractionsOrBuilder {
}
