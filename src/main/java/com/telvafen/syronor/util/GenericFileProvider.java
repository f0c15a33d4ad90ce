/*
 * A FileProvider whose no-arg constructor passes one fixed int to super.
 */
package com.telvafen.syronor.util;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
    public GenericFileProvider() {
        super(2132213770);
    }
}
