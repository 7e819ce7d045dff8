package navigation.route

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NamedNavArgument

/**
 * Represents a navigation route with its arguments
 *
 * @param name The route name
 * @param navArguments List of navigation arguments for this route
 */
abstract class NavRoute<T : NavArgs>(
    val name: String,
    val navArguments: List<NamedNavArgument>
) {
    /**
     * Builds the route string with the provided arguments
     *
     * @param args The navigation arguments
     * @return The built route string
     */
    fun buildRoute(args: T): String {
        // Values are looked up by argument name. A required argument missing from the map is
        // written as the literal "null" in the path. Example: name "detail", required id=5,
        // optional tab="info", optional sort unset gives "detail/5?tab=info".
        val argsMap = args.toMap()
        val routeBuilder = StringBuilder(name)

        // Add required arguments in the path
        navArguments.filter { !it.argument.isNullable }.forEach { arg ->
            routeBuilder.append("/${Uri.encode(argsMap[arg.name].toString())}")
        }

        // Add optional arguments as query parameters
        var firstQueryParam = true
        navArguments.filter { it.argument.isNullable }.forEach { arg ->
            val value = argsMap[arg.name]
            // Null optional values are left out entirely. The first value present gets "?" and
            // later ones get "&".
            if (value != null) {
                if (firstQueryParam) {
                    routeBuilder.append("?")
                    firstQueryParam = false
                } else {
                    routeBuilder.append("&")
                }
                routeBuilder.append("${arg.name}=${Uri.encode(value.toString())}")
            }
        }

        return routeBuilder.toString()
    }

    /**
     * Creates a route pattern for Android Navigation Component
     *
     * @return Route pattern for use in NavHost
     */
    fun routePattern(): String {
        // Every optional argument is listed whether set or not, in the same order buildRoute uses.
        // Example: "detail/{id}?tab={tab}&sort={sort}".
        val routeBuilder = StringBuilder(name)

        // Add required arguments in the path
        navArguments.filter { !it.argument.isNullable }.forEach { arg ->
            routeBuilder.append("/{${arg.name}}")
        }

        // Add optional arguments as query parameters
        var firstQueryParam = true
        navArguments.filter { it.argument.isNullable }.forEach { arg ->
            if (firstQueryParam) {
                routeBuilder.append("?${arg.name}={${arg.name}}")
                firstQueryParam = false
            } else {
                routeBuilder.append("&${arg.name}={${arg.name}}")
            }
        }

        return routeBuilder.toString()
    }

    /**
     * Creates navigation arguments from a bundle
     *
     * @param bundle The bundle containing arguments
     * @return The navigation arguments
     */
    abstract fun fromBundle(bundle: Bundle): T
}
