/*
 * Supplies Dagger with the objects the component cannot build on its own: the application context,
 * a Retrofit client, and the implementation class used for each repository interface. None of the
 * providers is scoped, so Dagger calls a provider again for each injection request. The repository
 * providers share one overloaded name. Dagger keys each binding by return type and qualifier, not
 * by method name, while Kotlin tells the overloads apart by parameter type. Dagger must be able to
 * construct each implementation parameter itself.
 */
package biz.eltara.maquillador.core.component

import android.content.Context
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.core.functional.RetrofitFactory
import biz.eltara.maquillador.core.user.di.ClientRepository
import biz.eltara.maquillador.features.order.detail.ProductDetailRepository
import biz.eltara.maquillador.repository.brand.BrandRepository
import biz.eltara.maquillador.repository.catalog.CatalogRepository
import biz.eltara.maquillador.repository.category.CategoriesRepository
import biz.eltara.maquillador.repository.complete_order.OrderRepository
import biz.eltara.maquillador.repository.consultant.ConsultantRepository
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsRepository
import biz.eltara.maquillador.repository.country.CountryRepository
import biz.eltara.maquillador.repository.looks.LookRepository
import biz.eltara.maquillador.repository.makeup.MakeUpRepository
import biz.eltara.maquillador.repository.order.OrderDetailRepository
import biz.eltara.maquillador.repository.preview_share.FrameRepository
import biz.eltara.maquillador.repository.products.ProductsRepository
import biz.eltara.maquillador.repository.register.RegisterRepository2
import biz.eltara.maquillador.repository.tips.TipsRepository
import biz.eltara.maquillador.repository.ubigeo.UbigeoDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/**
 * Built with the running application, which it keeps for the module's lifetime.
 */
@Module
class AppModule(private val application: MaquilladorApp) {

    /**
     * Created once per module instance and reused by every createRetrofit call, so each new
     * Retrofit is requested from the same factory object.
     */
    private val retrofitFactory: RetrofitFactory = RetrofitFactory()

    /**
     * Binds Context to the application object, so an injected Context is the application and never
     * an activity.
     */
    @Provides
    fun getContext(): Context {
        return application
    }

    /**
     * Has no scope annotation, so each object that needs Retrofit causes a fresh createRetrofit
     * call with the same base URL.
     */
    @Provides
    fun createRetrofit(): Retrofit {
        return retrofitFactory.createRetrofit("https://storage.example/apps/makeup/")
    }

    /**
     * Unqualified binding, so a plain CatalogRepository injection receives the local
     * implementation.
     */
    @Provides
    fun provideRepository(dataSource: CatalogRepository.LocalCatalogRepository):CatalogRepository{
        return dataSource
    }

    /**
     * Binds the same interface under the "online" qualifier. An injection site must carry the same
     * Named annotation to receive the online implementation; without it, the site gets the local
     * one.
     */
    @Provides
    @Named("online")
    fun provideRepository(dataSource: CatalogRepository.OnlineCatalogRepository): CatalogRepository {
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: ClientRepository.DefaultClientRepository):ClientRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: ProductsRepository.ProductsRepositoryImpl):ProductsRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: ProductDetailRepository.ProductDetailRepositoryImpl):ProductDetailRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: CategoriesRepository.CategoriesRepositoryImpl): CategoriesRepository{
        return dataSource
    }
    /**
     * MakeUpRepository and OrderDetailRepository are bound to their local classes, and no
     * qualified alternative is declared for them here.
     */
    @Provides
    fun provideRepository(dataSource: MakeUpRepository.LocalMakeUpRepository): MakeUpRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: BrandRepository.NetworkBrandRepository): BrandRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: OrderRepository.OrderRepositoryImpl): OrderRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: CountryRepository.CountryRepositoryImpl): CountryRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: FrameRepository.FrameRepositoryImpl): FrameRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: LookRepository.LookRepositoryImpl): LookRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: OrderDetailRepository.LocalOrderDetailRepository): OrderDetailRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: RegisterRepository2.RegisterRepositoryImpl): RegisterRepository2{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: ConsultantRepository.ConsultantRepositoryImpl): ConsultantRepository{
        return dataSource
    }
    @Provides
    fun provideRepository(dataSource: UbigeoDataSource.UbigeoDataSourceImpl): UbigeoDataSource{
        return dataSource
    }

    @Provides
    fun provideRepository(dataSource: ConsultantTermsRepository.ConsultantTermsRepositoryImpl): ConsultantTermsRepository{
        return dataSource
    }
    /**
     * Adding a repository means adding another overload like these, with a distinct parameter type
     * so the Kotlin overloads still differ.
     */
    @Provides
    fun provideRepository(dataSource: TipsRepository.TipsRepositoryImpl): TipsRepository{
        return dataSource
    }


}
