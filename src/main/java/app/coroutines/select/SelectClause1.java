/*
 * Marker interface for select clauses; adds nothing to SelectClauseBase.
 */
package app.coroutines.select;

public interface SelectClause1 extends SelectClauseBase {
}
