/*
 * Retrofit contract that fetches country records as a list of CountryEntity.
 */
package biz.eltara.maquillador.repository.country

import retrofit2.Call
import retrofit2.http.GET

interface CountryApi {
    @GET(" ")
    fun fetchCountries(): Call<List<CountryEntity>>
}
