/*
 * Use case taking no parameters; run returns the repository's Either unchanged, so failures pass
 * through as Left.
 */
package biz.eltara.maquillador.repository.brand

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetBrands (private val brandRepository: BrandRepository) : UseCase<List<BrandDomain>, UseCase.None>(){

    override suspend fun run(params: UseCase.None) = brandRepository.load()
}
