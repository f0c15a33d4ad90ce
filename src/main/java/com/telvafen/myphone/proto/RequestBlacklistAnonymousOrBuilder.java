/*
 * Declares no members; RequestBlacklistAnonymous and its Builder implement it as a shared type.
 */
package com.telvafen.myphone.proto;

public interface RequestBlacklistAnonymousOrBuilder {
}
