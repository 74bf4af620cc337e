/*
 * Lists four delivery quality levels and exposes them as an entries list built once from values().
 */
package delivery;

import kotlin.SinceKotlin;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.internal.b_2;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(
   version = "1.3"
)
@OptInMarker
@b_2
public enum DeliveryQos {
   @b_2 AT_MOST_ONCE,
   @b_2 AT_LEAST_ONCE,
   @b_2 EXACTLY_ONCE,
   @b_2 UNKNOWN;

   /**
    * Set once in the static block, so getEntries returns the same list on every call, in
    * declaration order from AT_MOST_ONCE to UNKNOWN.
    */
   private static final EnumEntries $ENTRIES;

   @NotNull
   public static EnumEntries<DeliveryQos> getEntries() {
      return $ENTRIES;
   }

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }
}
