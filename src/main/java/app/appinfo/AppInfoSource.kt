package app.appinfo

import insect.identifier.BuildConfig

/** Facts about the installed app sent to the backend. */
interface AppInfoSource {
    val versionName: String
}

internal class AppInfoRepository : AppInfoSource {
    override val versionName: String = BuildConfig.VERSION_NAME
}
