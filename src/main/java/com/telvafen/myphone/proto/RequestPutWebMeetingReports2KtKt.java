/*
 * Declares an empty final class with no fields or methods.
 */
package com.telvafen.myphone.proto;

public final class RequestPutWebMeetingReports2KtKt {
}
