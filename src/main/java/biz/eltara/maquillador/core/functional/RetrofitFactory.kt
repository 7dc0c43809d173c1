package biz.eltara.maquillador.core.functional

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitFactory {

    /**
     * Creates a Retrofit instance for the given base URL
     * @param baseURL base URL of the service
     * @return a Retrofit instance at the specified base URL
     */
    fun createRetrofit(baseURL: String): Retrofit {
        // Retrofit rejects a base URL that does not end in "/". A null from build() throws here.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("maquillador.server")?.let { it + baseURL.substringAfter("://") } ?: baseURL)
                .client(createOkHttpClient())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()!!
    }

    /**
     * Creates an [OkHttpClient] with 20, 20 and 30 second timeouts.
     * @return http client
     */

    private fun createOkHttpClient(): OkHttpClient {
        // Each Retrofit gets its own client, so connection pools are not shared between instances.
        val client = OkHttpClient.Builder().let {
            it.connectTimeout(20, TimeUnit.SECONDS)
            it.writeTimeout(20, TimeUnit.SECONDS)
            it.readTimeout(30, TimeUnit.SECONDS)

            return@let it.build()
        }
        return client
    }
}
