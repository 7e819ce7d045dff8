/*
 * Builds a support URL by fetching device info, the app version and the user id one after another
 * from the three repositories. Each value is URL-encoded into its own query parameter, and the URL
 * is logged before it is returned.
 */
package app.provider

import app.domain.repository.SyncRepository
import app.domain.repository.VersionChecker
import app.repository.ImageRepository
import logging.AppLog
import java.net.URLEncoder

internal class ContactUsUrlProvider(
    private val deviceInfoRepository: SyncRepository,
    private val appInfoRepository: VersionChecker,
    private val userAuthRepository: ImageRepository,
) : AppUrlsProvider {

    override suspend fun buildContactUsUrl(): String {

        val deviceInfo = deviceInfoRepository.getDeviceInfo()

        val appVersion = appInfoRepository.getAppVersion()

        val userId = userAuthRepository.getUserId()

        return "https://app-support.example/insectid_android/support?osver=${encode(deviceInfo.os)}&devname=${encode(deviceInfo.model)}&appver=${encode(appVersion)}&userid=${encode(userId)}".also {
            AppLog.log("provide Contact Us url: $it")
        }
    }

    /**
     * toString() turns null into the text null, and URLEncoder uses form encoding, so "A B"
     * becomes "A+B".
     */
    private fun encode(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

}
