/*
 * Scope lookups for Application and Context that turn a missing definition into an
 * InstanceResolutionException telling the caller to register the Android context in the Koin
 * configuration.
 */
package app.di7

import android.app.Application
import android.content.Context
import definition.MissingDefinitionException
import resolution.InstanceResolutionException
import scope.KoinScope

public fun KoinScope.resolveApplication(): Application =
    try {
        // Exceptions other than MissingDefinitionException pass through unchanged.
        get<Application>()
    } catch (missingDefinitionException: MissingDefinitionException) {
        throw InstanceResolutionException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }

public fun KoinScope.resolveContext(): Context =
    try {
        get<Context>()
    } catch (missingDefinitionException: MissingDefinitionException) {
        throw InstanceResolutionException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
