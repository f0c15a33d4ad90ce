/*
 * Fills a one-time table when the class initialises, giving each operation ordinal from 0 to 6 a
 * separate label from 1 to 7.
 */
package com.telvafen.myphone.proto;

import util.StringFormatter;

// Switch map over the ordinals of the message runtime's operations.
class RequestGetGroupInfos$1 {
   public static final int[] ordinalMap;


   static {
      int[] map;
      // The array length comes from StringFormatter.values(7) and must reach 7. A shorter array
      // throws ArrayIndexOutOfBoundsException at one of the stores, which is not caught.
      ordinalMap = map = new int[StringFormatter.values(7).length];

      try {
         // For example, ordinal 5 maps to 4 and ordinal 0 maps to 6; indexes past 6 keep 0.
         map[3] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         map[4] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalMap[2] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalMap[5] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalMap[6] = 5;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalMap[0] = 6;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalMap[1] = 7;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
