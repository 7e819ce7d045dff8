/*
 * Select clause marker with a type parameter Q; adds no members.
 */
package app.coroutines.select;

public interface SelectClause2<Q> extends SelectClauseBase {
}
