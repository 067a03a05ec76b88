/*
 * Moves one list element from one index to another, shifting the elements between them by one
 * position. The swap1 method shifts the elements with set calls and then drops the saved element
 * into place. The swap2 method walks the element along with adjacent swaps.
 */
package com.zensavo.intelligentsignin.util;

import java.util.Collections;
import java.util.List;

/**
 * 描述                : 集合工具
 */
public class CollectionsUtil {
   public static<T> void swap1(List<T> list, int fromPos, int toPos){
       if (list== null) throw new IllegalStateException("The list can not be empty...");

       T temp = list.get(fromPos);

       // For example, [a,b,c,d] moved from 0 to 2 gives [b,c,a,d]; equal indices leave the list
       // unchanged.
       if (fromPos < toPos) {
           for (int i=fromPos; i<toPos; i++) {
               list.set(i, list.get(i + 1));
           }
           list.set(toPos, temp);
       }
       if (fromPos > toPos) {
           for (int i=fromPos; i>toPos; i--) {
               list.set(i, list.get(i - 1));
           }
           list.set(toPos, temp);
       }
   }

   public static<T> void swap2(List<T> list, int fromPos, int toPos){
       if (list== null) throw new IllegalStateException("The list can not be empty...");
       if (fromPos < toPos) {
           for (int i=fromPos; i<toPos; i++) {
              Collections.swap(list,i,i+1);
           }
       }
       if (fromPos > toPos) {
           for (int i=fromPos; i>toPos; i--) {
               Collections.swap(list,i,i-1);
           }
       }
   }
}
