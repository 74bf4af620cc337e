/*
 * Declares the empty marker interface that DeliveryChannel.openChannel returns.
 */
package delivery;

import kotlin.SinceKotlin;
import kotlin.internal.b_2;

@SinceKotlin(
   version = "1.3"
)
@OptInMarker
@b_2
public interface DeliveryReceipt extends DeliveryMarker {
}
