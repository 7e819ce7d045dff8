package app.network

import app.token.TokenCipher
import markers.Tracked
import okhttp3.Interceptor
import retrofit2.Invocation

/**
 * Interceptors for the API clients, in the order OkHttp runs them.
 */
class InterceptorProvider(private val tokenStorage: TokenCipher) {

    fun createInterceptors(): List<Interceptor> = listOf(apiTokenInterceptor)

    /**
     * Adds the stored API token as "Authorization: Bearer <token>". Requests from service methods
     * marked @Tracked go without it: the account/login call that obtains the token runs while the
     * token store is locked for the refresh, and full-URL calls go to other hosts. Without a
     * stored token the request goes unchanged.
     */
    private val apiTokenInterceptor = Interceptor { chain ->
        val request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        val token = if (method?.isAnnotationPresent(Tracked::class.java) == true) null else tokenStorage.token
        chain.proceed(
            if (token == null) request
            else request.newBuilder().header("Authorization", "Bearer ${token.value}").build()
        )
    }
}
