/*
 * Holds types for a Kotlin builder DSL: Dsl wraps a ResponseGetFolder.Builder, and FilesProxy
 * marks the files list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseGetFolderKt {

    public static final class Dsl {
        private ResponseGetFolder.Builder _builder;

        public static final class Companion {
        }

        public static final class FilesProxy extends DslProxy {
        }
    }
}
