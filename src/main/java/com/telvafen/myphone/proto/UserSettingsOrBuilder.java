/*
 * Empty interface type with no methods for implementers to provide.
 */
package com.telvafen.myphone.proto;

public interface UserSettingsOrBuilder {
}
