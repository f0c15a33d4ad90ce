package com.telvafen.myphone.connection;

import app.callflow.FragmentHelpers;

public final class HttpException extends Exception {
    public final int statusCode;

    public HttpException(int i, String str) {
        super(str.length() > 0 ? "[" + str + "] Server returned error " + i : FragmentHelpers.appendInt(i, "Server returned error "));
        this.statusCode = i;
    }

    // The status code under the name the request error handling reads it by.
    public int getCode() {
        return statusCode;
    }
}
