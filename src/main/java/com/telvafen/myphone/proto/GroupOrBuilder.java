/*
 * Empty interface that declares no methods at all.
 */
package com.telvafen.myphone.proto;

public interface GroupOrBuilder {
}
