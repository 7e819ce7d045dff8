package app.ui.util

import java.text.DateFormat

/** Long date in the default locale, for date headers. */
val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)
