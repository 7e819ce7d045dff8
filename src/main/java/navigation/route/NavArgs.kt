package navigation.route

/**
 * Arguments of a [NavRoute]; [toMap] gives each argument's value under its navArgument name.
 */
interface NavArgs {
    fun toMap(): Map<String, Any?>
}
