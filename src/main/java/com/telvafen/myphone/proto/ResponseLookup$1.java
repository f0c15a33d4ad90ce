/*
 * Builds a static int table that pairs positions with the case numbers 1 through 7; its length
 * comes from StringFormatter.values(7).
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

class ResponseLookup$1 {
   public static final int[] caseIndexMap;

   static {
      caseIndexMap = new int[StringFormatter.values(7).length];

      // Each store has its own try, so a caught error skips only that one entry. Positions never
      // stored stay 0, while position 3 holds 1 and position 0 holds 6.
      try {
         caseIndexMap[3] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         caseIndexMap[4] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         caseIndexMap[2] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         caseIndexMap[5] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         caseIndexMap[6] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         caseIndexMap[0] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         caseIndexMap[1] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
