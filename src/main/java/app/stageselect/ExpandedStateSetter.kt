package app.stageselect

import androidx.compose.runtime.MutableState

class ExpandedStateSetter(
        val expandedState: MutableState<Boolean>,
        val kind: Int
    ) : (A3.h_2.a_2) -> Unit {
    /**
     * For every kind, expandedState becomes true only for a d_2 state and false for any other.
     */
    override fun invoke(state: A3.h_2.a_2) {
        when (kind) {
            0 -> expandedState.value = state is A3.h_2.a_2.d_2
            1 -> expandedState.value = state is A3.h_2.a_2.d_2
            else -> expandedState.value = state is A3.h_2.a_2.d_2
        }
    }
}
