/*
 * Declares no methods, so implementing it adds no behavior or contract.
 */
package com.telvafen.myphone.proto;

public interface RequestCallHistoryOrBuilder {
}
