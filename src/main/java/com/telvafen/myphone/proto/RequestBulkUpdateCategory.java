package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestBulkUpdateCategory extends t_2 implements RequestBulkUpdateCategoryOrBuilder {
    private static final RequestBulkUpdateCategory DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 categories_ = X_2.X;

    public static final class Builder extends C5.r_2 implements RequestBulkUpdateCategoryOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        RequestBulkUpdateCategory requestBulkUpdateCategory = new RequestBulkUpdateCategory();
        DEFAULT_INSTANCE = requestBulkUpdateCategory;
        t_2.m(RequestBulkUpdateCategory.class, requestBulkUpdateCategory);
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object d(int method) {
        switch (r_2.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"categories_", RequestUpdateCategory.class});
            case 3:
                return new RequestBulkUpdateCategory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestBulkUpdateCategory.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
