/*
 * Empty interface with no members; implementing it requires no methods.
 */
package com.telvafen.myphone.proto;

public interface RequestPutWebMeetingReports2OrBuilder {
}
