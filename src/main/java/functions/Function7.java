/*
 * Type for functions of seven parameters returning R; it declares no method.
 */
package functions;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Lc.h_2<R> {
}
