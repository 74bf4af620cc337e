/*
 * Defines an annotation kept in class files but not visible through reflection at runtime, and
 * shown in generated documentation.
 */
package delivery;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.SinceKotlin;
import kotlin.b1_2;

@b1.c_2
@b1.e(b1.a_2.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@b1_2
@SinceKotlin(
   version = "1.3"
)
public @interface OptInMarker {
}
