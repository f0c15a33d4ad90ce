/*
 * Names the three kinds of chat; @Keep stops code shrinking from stripping the enum.
 */
package com.telvafen.syronor.chats;

import androidx.annotation.Keep;

@Keep
public enum ChatType {
    Single,
    Group,
    Foreign,
}
