/*
 * Declares an interface whose single method takes a flag and returns a non-null DeliveryReceipt.
 */
package delivery;

import kotlin.SinceKotlin;
import kotlin.internal.b_2;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(
   version = "1.3"
)
@OptInMarker
@b_2
public interface DeliveryChannel extends DeliveryMarker {
   @OptInMarker
   @b_2
   @NotNull
   DeliveryReceipt openChannel(boolean value);
}
