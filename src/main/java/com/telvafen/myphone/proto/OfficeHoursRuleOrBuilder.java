/*
 * Empty interface; it declares no methods for implementers.
 */
package com.telvafen.myphone.proto;

public interface OfficeHoursRuleOrBuilder {
}
