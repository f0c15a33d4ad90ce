package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.EnumUnboxingUtility;

public final class ResponseOneTimeLogin extends t_2 implements ResponseOneTimeLoginOrBuilder {
   private static final ResponseOneTimeLogin DEFAULT_INSTANCE = new ResponseOneTimeLogin();
   private static volatile U_2 PARSER = null;
   private int bitField0_;
   private String token_ = "";

   static {
      t_2.m(ResponseOneTimeLogin.class, DEFAULT_INSTANCE);
   }

   // Dispatches the generated-message operations by their ordinal.
   @Override
   public final Object d(int method) {
      switch(EnumUnboxingUtility.ordinal(method)) {
         case 0:
            byte initialized = 1;
            return initialized;
         case 1:
            return null;
         case 2:
            Object[] fieldInfo = new Object[]{"bitField0_", "token_"};
            return new Y_2(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseOneTimeLogin();
         case 4:
            return new ResponseOneTimeLogin.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            U_2 parser = PARSER;
            if (parser == null) {
               synchronized(ResponseOneTimeLogin.class) {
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

   public static final class Builder extends C5.r_2 implements ResponseOneTimeLoginOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
