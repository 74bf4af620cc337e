/*
 * Declares the member-free root interface that every other delivery interface extends, directly or
 * through DeliveryChannel.
 */
package delivery;

import kotlin.SinceKotlin;
import kotlin.internal.b_2;

@SinceKotlin(
   version = "1.3"
)
@OptInMarker
@b_2
public interface DeliveryMarker {
}
