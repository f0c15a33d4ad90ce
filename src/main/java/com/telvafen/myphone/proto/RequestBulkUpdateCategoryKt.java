/*
 * Declares a DSL wrapper holding a RequestBulkUpdateCategory builder, plus an empty proxy type for
 * the categories list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestBulkUpdateCategoryKt {

    public static final class Dsl {
        private RequestBulkUpdateCategory.Builder _builder;

        public static final class CategoriesProxy extends DslProxy {
        }

        public static final class Companion {
        }
    }
}
