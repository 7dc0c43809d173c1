/*
 * Implements CountryApi by delegating to a Retrofit proxy built lazily from restUtil. restUtil
 * must be assigned before the first fetchCountries call, or the lateinit read throws.
 */
package biz.eltara.maquillador.repository.country

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Retrofit

class CountryRemoteSource(retrofit: Retrofit) : CountryApi {

    private val countryApi: CountryApi by lazy { restUtil.createRetrofit("http://api.example:3002/").create(CountryApi::class.java) }

    lateinit var restUtil: RetrofitFactory

    override fun fetchCountries() = countryApi.fetchCountries()
}
