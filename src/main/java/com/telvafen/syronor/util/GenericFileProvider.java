package com.telvafen.syronor.util;

import r0.i;

/**
 * Passes a fixed resource id to the parent provider. Only that id's value ties it to its
 * configuration.
 */
public final class GenericFileProvider extends i {
    public GenericFileProvider() {
        super(2132213770);
    }
}
