package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestBulkUpdateCategoryKt {

    public static final class Dsl {
        private RequestBulkUpdateCategory.Builder _builder;

        public static final class CategoriesProxy extends a0_2 {
        }

        public static final class Companion {
        }
    }
}
