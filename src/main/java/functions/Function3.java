/*
 * Type for three-parameter functions whose single method is named invoke2.
 */
package functions;

public interface Function3<P1, P2, P3, R> extends Lc.h_2<R> {
    R invoke2(P1 p1, P2 p2, P3 p3);
}
