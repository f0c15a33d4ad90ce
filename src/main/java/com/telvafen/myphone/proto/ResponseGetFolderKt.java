package com.telvafen.myphone.proto;

import app.shared.DslList;

public final class ResponseGetFolderKt {

    public static final class Dsl {
        private ResponseGetFolder.Builder _builder;

        public static final class Companion {
        }

        public static final class FilesProxy extends DslList {
        }
    }
}
