/*
 * Holds small one-argument functions in a single class, and each instance runs the branch picked
 * by the kind given at construction. The branches make a list key for a feed item, set decoding
 * options on a JSON builder, register Koin factories, negate an integer, set up a nullable string
 * navigation argument and pass a value on as a Qonversion user property. Each branch casts its
 * argument to the type it needs, so an argument of another type throws ClassCastException.
 */
package app.ui.content

import app.collection3.CollectionAnalytics
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import archive.ArchiveRepository
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import di.Definitions
import explore.contentKey
import feed.InsightItem
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import repository.Repository
import timber.log.Timber
import java.util.UUID

/** Single-argument lambdas, the one to run chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class ConfigSwitch(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val item = o as InsightItem
            // Non-content items get a new random UUID on every call, so their key changes each
            // time; content items get a key derived from their content.
            val id: String = when (item) {
                is InsightItem.CardItem,
                is InsightItem.TextItem,
                is InsightItem.InfoItem,
                InsightItem.FooterItem,
                InsightItem.HeaderItem -> UUID.randomUUID().toString()

                is InsightItem.ContentItem -> contentKey(item.content)
            }
            id
        }

        1 -> {
            val json = o as JsonBuilder
            // With these settings, decoding accepts non-strict JSON and skips fields that have no
            // matching property. Invalid or null input for a non-null property falls back to its
            // default, and null properties are left out when encoding.
            json.isLenient = true
            json.ignoreUnknownKeys = true
            json.coerceInputValues = true
            json.explicitNulls = false
            Unit
        }

        2 -> {
            val module = o as Module
            module.factory<ArchiveRepository>(definition = Definitions(2) as Definition<ArchiveRepository>)
            Unit
        }

        // Int.MIN_VALUE comes back unchanged, because its negation overflows.
        3 -> -(o as Int)

        4 -> {
            val module = o as Module
            module.factory<Repository>(definition = Definitions(4) as Definition<Repository>)
            Unit
        }

        5 -> {
            val argument = o as NavArgumentBuilder
            argument.type = NavType.StringType
            argument.nullable = true
            Unit
        }

        6 -> {
            val entitlementId = o as String?
            Timber.tag("FirebaseAnalytics")
            Timber.d("firebase app instance id = $entitlementId")
            // A null value is still logged but is never sent as a user property.
            if (entitlementId != null) {
                Qonversion.shared.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, entitlementId)
            }
            Unit
        }

        else -> {
            // Any kind other than 0 to 6 lands here and registers the CollectionAnalytics factory.
            val module = o as Module
            module.factory<CollectionAnalytics>(definition = Definitions(6) as Definition<CollectionAnalytics>)
            Unit
        }
    }
}
