/*
 * An open class that holds a route's name string.
 */
package navigation.route

open class RouteName(val name: String)
