package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.EnumUnboxingUtility;

public final class ResponseMyChatParties extends t_2 implements ResponseMyChatPartiesOrBuilder {
   private static final ResponseMyChatParties DEFAULT_INSTANCE = new ResponseMyChatParties();
   private static volatile U_2 PARSER = null;
   private B_2 items_ = X_2.X;
   private B_2 lastMessages_ = this.items_;
   private B_2 participants_ = this.lastMessages_;

   static {
      t_2.m(ResponseMyChatParties.class, DEFAULT_INSTANCE);
   }

   public static ResponseMyChatParties getDefaultInstance() {
      return DEFAULT_INSTANCE;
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
            Object[] fieldInfo = new Object[]{"items_", "lastMessages_", ChatMessage.class, "participants_", ChatPartyInfo.class};
            return new Y_2(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseMyChatParties();
         case 4:
            return new ResponseMyChatParties.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            U_2 parser = PARSER;
            if (parser == null) {
               synchronized(ResponseMyChatParties.class) {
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

   public final ChatMessage getLastMessages(int index) {
      return (ChatMessage)this.lastMessages_.get(index);
   }

   public final ChatPartyInfo getParticipants(int index) {
      return (ChatPartyInfo)this.participants_.get(index);
   }

   public final int getParticipantsCount() {
      return this.participants_.size();
   }

   public static final class Builder extends C5.r_2 implements ResponseMyChatPartiesOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
