/*
 * Fetches recognition history, taking a nullable Long and a continuation.
 */
package recognition;

import org.jetbrains.annotations.NotNull;

import Qc.c_2;

public interface RecognitionHistorySource {
    Object fetchHistory(Long value, @NotNull c_2 continuation);
}
