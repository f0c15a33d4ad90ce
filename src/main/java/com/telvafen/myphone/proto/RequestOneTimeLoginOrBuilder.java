/*
 * Empty interface that RequestOneTimeLogin and its Builder both implement; it declares no methods.
 */
package com.telvafen.myphone.proto;

public interface RequestOneTimeLoginOrBuilder {
}
