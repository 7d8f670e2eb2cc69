/*
 * Stand-in for an obfuscated OkHttpClient.Builder member (c(Interceptor), called by the TV app's
 * injector), which the served okhttp names addInterceptor.
 */
package okhttp3

/** Adds [interceptor] to the application interceptors. */
fun OkHttpClient.Builder.c(interceptor: Interceptor): OkHttpClient.Builder = addInterceptor(interceptor)
