/*
 * Declares an interface that inherits openChannel from DeliveryChannel and adds nothing.
 */
package delivery;

import kotlin.SinceKotlin;
import kotlin.internal.b_2;

@SinceKotlin(
   version = "1.3"
)
@OptInMarker
@b_2
public interface DeliveryStream extends DeliveryChannel {
}
