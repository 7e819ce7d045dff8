/*
 * Type for functions of ten parameters returning R; it declares no method.
 */
package functions;

public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Lc.h_2<R> {
}
