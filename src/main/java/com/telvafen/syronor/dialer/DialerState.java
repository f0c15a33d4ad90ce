package com.telvafen.syronor.dialer;

public interface DialerState {
}
