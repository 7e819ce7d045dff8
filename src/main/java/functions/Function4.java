/*
 * Type for four-parameter functions whose single method is named invoke3.
 */
package functions;

public interface Function4<P1, P2, P3, P4, R> extends Lc.h_2<R> {
    R invoke3(P1 p1, P2 p2, P3 p3, P4 p4);
}
