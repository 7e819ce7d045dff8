package app.ui2

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Performs haptic feedback: hapticCode defaults to 16 and forcePerform to false.
 */
interface FlagSetter {
    fun setFlag(hapticCode: Int = 16, forcePerform: Boolean = false)
}

/**
 * The FlagSetter of the running screen, provided at the root of the activity's content; without a
 * provider it does nothing.
 */
val LocalFlagSetter = staticCompositionLocalOf<FlagSetter> {
    NoOpFlagSetter()
}
