/*
 * Five-parameter function type; invoke takes Objects and a Serializable and returns Object.
 */
package functions;

import java.io.Serializable;

public interface Function5<P1, P2, P3, P4, P5, R> extends Lc.h_2<R> {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Serializable serializable);
}
