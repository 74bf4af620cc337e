/*
 * Declares an empty opt-in marker interface that extends DeliveryMarker and adds no methods.
 */
package delivery;

import kotlin.SinceKotlin;
import kotlin.internal.b_2;

@SinceKotlin(
   version = "1.3"
)
@OptInMarker
@b_2
public interface DeliveryAck extends DeliveryMarker {
}
