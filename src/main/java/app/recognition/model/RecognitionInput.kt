package app.recognition.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Identifies one recognition run; trackingId is the run's start time in epoch milliseconds.
 */
@Parcelize
data class RecognitionInput(val trackingId: Long) : Parcelable
