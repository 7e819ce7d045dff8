/*
 * Exposes remote-config values as typed properties. Each property is read from
 * FirebaseRemoteConfig on first access and cached in a Lazy. The constructor applies settings and
 * in-app defaults, builds the lazies, then starts a background fetchAndActivate on the given
 * scope. fetchCompleted turns true once that fetch succeeds, fails or times out, and
 * awaitFetchCompleted suspends until then. Callers that await it before reading a property
 * therefore get fetched values rather than defaults.
 */
package app.data.repository

import app.ai.AiInsectModel
import app.repository.CollectionLimit
import app.repository.RemoteConfigRepository
import app.state.AppBannerState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class RemoteConfigRepositoryImpl(scope: CoroutineScope) : RemoteConfigRepository {

    val remoteConfig: FirebaseRemoteConfig
    private val fetchCompleted: MutableStateFlow<Boolean>
    override val fetchCompletedFlow: StateFlow<Boolean>
    private val identificationsLimitLazy: Lazy<CollectionLimit>
    private val attentionAlertFrequencyLazy: Lazy<Int>
    private val collectionsLimitLazy: Lazy<CollectionLimit>
    private val insectsLimitLazy: Lazy<CollectionLimit>
    private val rateUs1stRecLazy: Lazy<Boolean>
    private val rateUs2ndRecLazy: Lazy<Boolean>
    private val rateUs3rdLaunchLazy: Lazy<Boolean>
    private val rateUs1stAddedLazy: Lazy<Boolean>
    private val launchOfferLazy: Lazy<Any>
    private val aiInsectModelLazy: Lazy<AiInsectModel>
    private val controlGroupLazy: Lazy<Int>

    override val rateUs2ndRec: Boolean
        get() = this.rateUs2ndRecLazy.value as Boolean

    override val attentionAlertFrequency: Int
        get() = (this.attentionAlertFrequencyLazy.value as Number).toInt()

    override val rateUs3rdLaunch: Boolean
        get() = this.rateUs3rdLaunchLazy.value as Boolean

    override val collectionsLimit: CollectionLimit
        get() = this.collectionsLimitLazy.value

    override val aiInsectModel: AiInsectModel
        get() = this.aiInsectModelLazy.value

    override val insectsLimit: CollectionLimit
        get() = this.insectsLimitLazy.value

    override val rateUs1stRec: Boolean
        get() = this.rateUs1stRecLazy.value as Boolean

    override val launchOffer: AppBannerState
        get() = this.launchOfferLazy.value as AppBannerState

    override val rateUs1stAdded: Boolean
        get() = this.rateUs1stAddedLazy.value as Boolean

    override val identificationsLimit: CollectionLimit
        get() = this.identificationsLimitLazy.value

    override val controlGroup: Int
        get() = (this.controlGroupLazy.value as Number).toInt()

    override suspend fun awaitFetchCompleted(): RemoteConfigRepository {
        // A StateFlow replays its current value, so if the fetch has already finished this returns
        // at once; otherwise it waits for the first true.
        this.fetchCompleted.filter { it }.first()
        return this@RemoteConfigRepositoryImpl
    }

    companion object {
        @JvmStatic
        fun parseLimit(remoteConfigRepositoryImpl: RemoteConfigRepositoryImpl, str: String): CollectionLimit {
            // This is the default when the string is neither "unlim" nor a parsable "<n>_lt". So
            // "unlim" gives Unlimited and "5_lt" gives Limited(5), while "x_lt" or "5" give
            // Limited(3).
            var limit: CollectionLimit = CollectionLimit.Limited(3)

            if (str == "unlim") {
                limit = CollectionLimit.Unlimited
            } else if (str.endsWith("_lt")) {
                // substringBefore takes the text up to the first "_lt", so "10_lt" yields 10.
                val v = str.substringBefore("_lt").toIntOrNull()
                if (v != null) {
                    limit = CollectionLimit.Limited(v)
                }
            }
            return limit
        }
    }

    init {
        /* Initialize remote config */
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val cfg = FirebaseRemoteConfigSettings.Builder()
        // ModuleConfigurator case 0 leaves the builder untouched, so the settings built here are
        // the builder's own defaults.
        ModuleConfigurator(0).invoke(cfg)
        remoteConfig.setConfigSettingsAsync(cfg.build())
        // Defaults XML resource
        remoteConfig.setDefaultsAsync(2131886088)

        this.remoteConfig = remoteConfig
        this.fetchCompleted = MutableStateFlow(false)
        this.fetchCompletedFlow = this.fetchCompleted.asStateFlow()
        // Each limit lazy passes its key and a callback whose case 0 calls parseLimit.
        // ImageResultCallback and ConfigValueHandler act the same for case 0.
        this.identificationsLimitLazy =
            lazy(LimitValueSupplier(this, "and_identifications_limit", ImageResultCallback(this, 0)))
        this.attentionAlertFrequencyLazy =
            lazy {
                (remoteConfig.getLong("and_attention_alert_frequency"+"_prod")).toInt()
            }
        this.collectionsLimitLazy =
            lazy(LimitValueSupplier(this, "and_collections_limit", ImageResultCallback(this, 0)))
        this.insectsLimitLazy =
            lazy(LimitValueSupplier(this, "and_insects_limit", ConfigValueHandler(this, 0)))
        this.rateUs1stRecLazy =
            lazy {
                remoteConfig.getBoolean("and_rate_us_1st_rec"+"_prod")
            }
        this.rateUs2ndRecLazy =
            lazy {
                remoteConfig.getBoolean("and_rate_us_2nd_rec"+"_prod")
            }
        this.rateUs3rdLaunchLazy =
            lazy {
                remoteConfig.getBoolean("and_rate_us_3rd_launch"+"_prod")
            }
        this.rateUs1stAddedLazy =
            lazy {
                remoteConfig.getBoolean("and_rate_us_1st_added"+"_prod")
            }
        // ConfigSupplier case 0 reads six keys and builds the AppBannerState when launchOffer is
        // first read.
        val supplier = ConfigSupplier(this, 0)
        this.launchOfferLazy =
            lazy(supplier)
        this.aiInsectModelLazy =
            lazy {
                val str = remoteConfig.getString("and_ai_insect_model"+"_prod")
                // A string matching no entry's value falls back to PLANT_ID.
                AiInsectModel.entries.firstOrNull { it.value == str } ?: AiInsectModel.PLANT_ID
            }
        this.controlGroupLazy =
            lazy {
                remoteConfig.getLong("and_control_group"+"_prod").toInt()
            }

        // launch returns at once, so the constructor never waits for the network. Properties read
        // before the fetch finishes keep, through their Lazy, whatever values are active at that
        // moment.
        scope.launch(Dispatchers.IO) {
            // The fetch is capped at 5000 ms, and on timeout result is null. runCatching turns a
            // failed fetch into a failed Result instead of throwing.
            val result = withTimeoutOrNull(5000L) {
                runCatching { remoteConfig.fetchAndActivate().await() }
            }
            // Timber.tag applies only to the next log call, the debug line below, which prints
            // isSuccess, or "Timeout" when result is null.
            Timber.tag("FirebaseRemoteConfig")
            Timber.d("fetch remote config: result=" + (result?.isSuccess ?: "Timeout"))
            // This is set after success, failure or timeout alike, so a failing or slow fetch
            // still releases awaitFetchCompleted.
            fetchCompleted.value = true
        }
    }
}
