package biz.eltara.maquillador;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Every id/uid pair below has to stay fixed once data exists on a device. New entities, properties
 * and indexes take the next number after the matching last*Id or lastPropertyId, and never a
 * retired one.
 */
public class ObjectBoxStoreFactory {
    /**
     * Crea el builder del store usado por ObjectBox con todas las entidades registradas.
     */
    public static BoxStoreBuilder createStore() {
        // The model bytes and the entity registrations below must describe the same 20 entities. A
        // new entity needs a block in buildModelBytes and a matching entity() call here.
        BoxStoreBuilder object = new BoxStoreBuilder(buildModelBytes());

        //Lista de entidades
        object.entity(biz.eltara.maquillador.core.user.models.ClientModel_.instance); //CLiente
        object.entity(biz.eltara.maquillador.core.user.models.ConsultantModel_.instance); //Consultora
        object.entity(biz.eltara.maquillador.repository.tips.VideoModel_.instance); //Video
        object.entity(biz.eltara.maquillador.repository.tips.CategoryTipModel_.instance); //CategoryTips
        object.entity(biz.eltara.maquillador.repository.history.HistoryModel_.instance); //History
        object.entity(biz.eltara.maquillador.repository.models.ProductLookModel_.INSTANCE); //ProductLookModel
        object.entity(biz.eltara.maquillador.repository.models.OrderModel_.__INSTANCE); //OrderModel
        object.entity(biz.eltara.maquillador.repository.models.CountryModel_.INSTANCE); //CountryModel
        object.entity(biz.eltara.maquillador.repository.models.ToneModel_.__INSTANCE); //ToneModel
        object.entity(biz.eltara.maquillador.repository.models.BrandModel_.INSTANCE); //BrandModel
        object.entity(biz.eltara.maquillador.repository.models.ImageCacheModel_.INSTANCE); //ImageCache
        object.entity(biz.eltara.maquillador.repository.models.ProductModel_.INSTANCE); //Producto
        object.entity(biz.eltara.maquillador.repository.models.SyncModel_.INSTANCE); //Syncronización
        object.entity(biz.eltara.maquillador.repository.models.LookModel_.__INSTANCE); //Look
        object.entity(biz.eltara.maquillador.repository.models.SubCategoryModel_.INSTANCE); //SubCategory
        object.entity(biz.eltara.maquillador.repository.models.CategoryModel_.INSTANCE); //Category
        object.entity(biz.eltara.maquillador.repository.models.OrderErrorModel_.__INSTANCE); //OrderError
        object.entity(biz.eltara.maquillador.repository.models.OrderDetailModel_.__INSTANCE); //OrderDetail
        object.entity(biz.eltara.maquillador.repository.models.SKUIdsModel_.INSTANCE); //SKUIdsModel
        object.entity(biz.eltara.maquillador.repository.models.UbigeoModel_.__INSTANCE); //UbigeoModel

        // The store is not built yet. Callers still set options and call build() on this builder.
        return object;
    }

    /**
     * Returns the serialized model. Each entity is named by its id and uid, not only by its name,
     * and each of its properties by a property id and uid. Renaming keeps the data as long as the
     * uid stays the same, but reusing or changing an existing uid does not.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id ever handed out, with that entity's uid; both match VideoModel
        // (21, same uid). Twenty entities are declared here and id 10 is absent, so a new entity
        // takes 22 and this pair must move to it.
        modelBuilder.lastEntityId(21, 1583072200510350757L);
        // Must match the newest index: SKUIdsModel's detailId uses indexId(5) with this same uid.
        // ProductLookModel's lookId holds index 4, and indexes 1 to 3 are absent, so a new index
        // takes 6.
        modelBuilder.lastIndexId(5, 5332808718569570804L);
        // No relation in this model uses relation id 1, but the counter still stays at 1 so a
        // later relation does not reuse that id.
        modelBuilder.lastRelationId(1, 1457115565661304579L);

// ClientEntity
        ModelBuilder.EntityBuilder model = modelBuilder.entity("ClientModel");
        // lastPropertyId repeats the id and uid of the highest property, has_allowed_promotions
        // (11). Property id 7 is not used here. The next new property takes 12, and this pair has
        // to change with it.
        model.id(13, 1431231794358915579L).lastPropertyId(11, 8301732234473965458L);
        model.property("id", 6).secondaryName("__id").id(1, 8032948739519317873L).flags(5);
        // The second name "id" belongs to client_id, while the primary key is "id" with second
        // name "__id". Which property "id" means depends on which name is used. ConsultantModel's
        // consultant_id follows the same pattern.
        model.property("client_id", 9).secondaryName("id").id(2, 27324585969105814L);
        model.property("first_name", 9).secondaryName("firstName").id(3, 1547367296734989329L);
        model.property("last_name", 9).secondaryName("lastName").id(4, 8028529666526799724L);
        model.property("email", 9).id(5, 108804212297642166L);
        model.property("phone", 9).id(9, 3101774779204178419L);
        model.property("birth_date", 10).secondaryName("birthDate").id(6, 9107299152621663046L);
        model.property("has_allowed_promotions", 1).secondaryName("hasAllowedPromotions").id(11, 8301732234473965458L).flags(4);
        model.property("has_accepted_terms_and_conditions", 1).secondaryName("hasAcceptedTermsAndConditions").id(8, 3021162811098643883L).flags(4);
        model.property("code_login", 9).secondaryName("codeLogin").id(10, 6526756420688493865L);
        // Every entity block has to close with entityDone() before the next entity() call starts.
        model.entityDone();

// ConsultantEntity
        ModelBuilder.EntityBuilder model2 = modelBuilder.entity("ConsultantModel");
        // Property ids 6 and 11 are skipped and the last is 12 (campaign_close_date). Property ids
        // only ever grow within an entity, whatever order the lines come in.
        model2.id(14, 2766358481216042147L).lastPropertyId(12, 3962886452385801636L);
        model2.property("id", 6).secondaryName("__id").id(1, 6277366113097794151L).flags(5);
        model2.property("consultant_id", 9).secondaryName("id").id(2, 7850493042449126411L);
        model2.property("code", 9).id(3, 9055301359009871713L);
        model2.property("iso", 9).id(10, 2398184580218263007L);
        model2.property("name", 9).id(4, 5523485031014623886L);
        model2.property("telefono_celular", 9).secondaryName("phone").id(7, 35782988029097879L);
        model2.property("email", 9).id(8, 3260405597788505467L);
        model2.property("direccion", 9).id(9, 5496627493910286731L);
        model2.property("campaign", 9).id(5, 6410329719087121396L);
        model2.property("campaign_close_date", 9).secondaryName("campaignCloseDate").id(12, 3962886452385801636L);
        model2.entityDone();

// VideoEntity
        ModelBuilder.EntityBuilder model3 = modelBuilder.entity("VideoModel");
        // VideoModel has the highest entity id (21) even though it is declared third. Declaration
        // order does not follow id order.
        model3.id(21, 1583072200510350757L).lastPropertyId(9, 3181610098367390870L);
        model3.property("id", 6).id(1, 7113534169158676755L).flags(133);
        model3.property("order", 5).id(2, 3283701393345790846L).flags(4);
        model3.property("categoryId", 5).id(3, 3948365510210046018L).flags(4);
        model3.property("videoId", 9).id(4, 4096062814236731476L);
        model3.property("title", 9).id(5, 9104037191323735291L);
        model3.property("image", 9).id(6, 6225285060969996923L);
        model3.property("duration", 9).id(7, 8470790474780145168L);
        model3.property("popular", 1).id(8, 6293831565136067939L).flags(4);
        model3.property("rating", 5).id(9, 3181610098367390870L).flags(4);
        model3.entityDone();

// CategoryTipEntity
        ModelBuilder.EntityBuilder model4 = modelBuilder.entity("CategoryTipModel");
        model4.id(20, 3461933985519522521L).lastPropertyId(4, 8537740350782146894L);
        model4.property("id", 6).id(1, 1699223499887502908L).flags(133);
        model4.property("order", 5).id(2, 8786448331957680163L).flags(4);
        model4.property("name", 9).id(3, 4686216059377817422L);
        model4.property("selected", 1).id(4, 8537740350782146894L).flags(4);
        model4.entityDone();

// History
        ModelBuilder.EntityBuilder model7 = modelBuilder.entity("HistoryModel");
        model7.id(18, 7510115894923185702L).lastPropertyId(8, 4093202703868952011L);
        // Here the primary key has property id 5, not 1. Each property is matched by its id and
        // uid, not by where it sits in the list, so this is consistent.
        model7.property("id", 6).id(5, 6762887204303490165L).flags(5);
        model7.property("sku", 9).id(1, 1004553165273602417L);
        model7.property("guid", 9).id(6, 5075406348911074895L);
        model7.property("id_category", 6).secondaryName("idCategory").id(2, 25154525703719946L).flags(4);
        model7.property("id_subcategory", 6).secondaryName("idSubcategory").id(3, 839486127109855883L).flags(4);
        model7.property("id_brand", 6).secondaryName("idBrand").id(7, 7412020343478053900L).flags(4);
        model7.property("type", 5).id(4, 686620426229104507L).flags(4);
        model7.property("description", 9).id(8, 4093202703868952011L);
        model7.entityDone();

// ProductLookEntity
        ModelBuilder.EntityBuilder model8 = modelBuilder.entity("ProductLookModel");
        // Property ids 13 and 14 are unused and 16 (description) is the highest, so that is the
        // one this line repeats.
        model8.id(16, 9049623153649906406L).lastPropertyId(16, 163038519406872375L);
        model8.flags(1);
        // price_old and price_new use type 5 here, while ToneModel, ProductModel and LookModel
        // store the same-named fields as type 8. Values moving between these entities change type.
        model8.property("price_old", 5).secondaryName("priceOld").id(1, 2102251955148833162L).flags(2);
        model8.property("image", 9).id(2, 3904588974206315633L);
        model8.property("cuv", 9).id(3, 8746519928445000039L);
        model8.property("product_id", 6).secondaryName("productId").id(4, 8813734422055822489L).flags(4);
        model8.property("name", 9).id(5, 741167447398170452L);
        model8.property("price_new", 5).secondaryName("priceNew").id(6, 8032367384510921522L).flags(2);
        model8.property("id", 6).id(7, 3029091135627076433L).flags(133);
        model8.property("color_name", 9).secondaryName("colorName").id(8, 8883061693448443414L);
        model8.property("sku", 9).id(9, 4302655689254287419L);
        model8.property("color_code", 9).secondaryName("colorCode").id(10, 8268963492921115329L);
        model8.property("url", 9).id(11, 7898375977647599287L);
        model8.property("status", 1).id(12, 3945335941477914305L).flags(2);
        model8.property("description", 9).id(16, 163038519406872375L);
        // Relation to LookModel, exposed under the name "look". Its index (4) and the index of
        // SKUIdsModel's relation (5) share one counter across all entities. LookModel must stay
        // declared in this same model.
        model8.property("lookId", "LookModel", "look", 11).id(15, 2944534231401430700L).flags(1548).indexId(4, 4741163336599273351L);
        model8.entityDone();

// OrderEntity
        ModelBuilder.EntityBuilder model9 = modelBuilder.entity("OrderModel");
        model9.id(5, 7603448343184797138L).lastPropertyId(7, 1136906132109350443L);
        model9.property("id", 6).id(1, 8586091465033859921L).flags(5);
        model9.property("quantity", 5).id(2, 6054849794023825568L).flags(4);
        model9.property("total", 8).id(3, 1769727686011198419L).flags(4);
        model9.property("create_at", 6).secondaryName("createAt").id(4, 8883523907272512372L).flags(2);
        model9.property("update_at", 6).secondaryName("updateAt").id(5, 866885560686041796L).flags(2);
        model9.property("user_type", 6).secondaryName("userType").id(7, 1136906132109350443L).flags(4);
        model9.property("status", 1).id(6, 141216940054640287L).flags(4);
        model9.entityDone();

// CountryEntity
        ModelBuilder.EntityBuilder model10 = modelBuilder.entity("CountryModel");
        model10.id(3, 5327542757343086573L).lastPropertyId(8, 1388050904664624164L);
        model10.property("id", 6).id(1, 7940857188614450415L).flags(5);
        model10.property("name", 9).id(2, 285067889545196447L);
        model10.property("iso", 9).id(3, 4414384394802614108L);
        model10.property("brand_id", 6).id(4, 7025772382202574078L).flags(4);
        model10.property("currency", 9).id(5, 7152473740348531639L);
        model10.property("status", 1).id(6, 6575651356972502335L).flags(4);
        model10.property("selected", 1).id(8, 1388050904664624164L).flags(4);
        model10.property("statusecommerce", 1).id(7, 4832918536704299338L).flags(4);
        model10.entityDone();

// ToneEntity
        ModelBuilder.EntityBuilder model11 = modelBuilder.entity("ToneModel");
        model11.id(7, 3218689252138598157L).lastPropertyId(20, 2752708808102013322L);
        model11.property("id", 6).id(1, 9164630893115378704L).flags(5);
        model11.property("product_id", 6).secondaryName("idProduct").id(2, 7497363395950005144L).flags(4);
        model11.property("subcategories", 9).secondaryName("idSubcategories").id(16, 3951078726346433853L);
        model11.property("category", 6).secondaryName("idCategory").id(19, 4542493588486955320L).flags(4);
        model11.property("name", 9).id(3, 4478036840017779160L);
        model11.property("product_name", 9).secondaryName("productName").id(17, 4109138236382779296L);
        model11.property("brand_id", 6).secondaryName("brandId").id(18, 4895342099233988971L).flags(4);
        model11.property("color_code", 9).secondaryName("colorCode").id(4, 739619388448036676L);
        model11.property("color_image", 9).secondaryName("colorImage").id(5, 3233358361963816371L);
        model11.property("price_old", 8).secondaryName("priceOld").id(6, 8474024894647062691L).flags(4);
        model11.property("price_new", 8).secondaryName("priceNew").id(7, 4218717775955921776L).flags(4);
        model11.property("guid", 9).id(8, 8045958778563302326L);
        model11.property("url", 9).id(9, 121084645506626028L);
        model11.property("image", 9).id(10, 4133126181511944827L);
        model11.property("sku", 9).id(11, 1049615922665666285L);
        model11.property("cuv", 9).id(12, 6454231271571983681L);
        model11.property("volumen", 9).secondaryName("volume").id(14, 8536988206353967091L);
        model11.property("status", 1).id(13, 3697642065383383072L).flags(4);
        model11.property("enable", 1).id(15, 3260058678341597399L).flags(4);
        model11.property("description", 9).id(20, 2752708808102013322L);
        model11.entityDone();

// BrandEntity
        ModelBuilder.EntityBuilder model12 = modelBuilder.entity("BrandModel");
        model12.id(1, 955286612989318815L).lastPropertyId(3, 2488299216803342418L);
        model12.property("id", 6).id(1, 846672317704489921L).flags(133);
        model12.property("name", 9).id(2, 8534607340246653489L);
        model12.property("url", 9).id(3, 2488299216803342418L);
        model12.entityDone();

// ImageCacheEntity
        ModelBuilder.EntityBuilder model13 = modelBuilder.entity("ImageCacheModel");
        model13.id(15, 6484579034409077188L).lastPropertyId(2, 3837754033796508689L);
        model13.property("id", 6).id(1, 7163456093674114655L).flags(133);
        model13.property("url", 9).id(2, 3837754033796508689L);
        model13.entityDone();

// ProductEntity
        ModelBuilder.EntityBuilder model14 = modelBuilder.entity("ProductModel");
        model14.id(6, 2813898829029197418L).lastPropertyId(13, 4806758098805676081L);
        model14.flags(1);
        model14.property("id", 6).id(1, 9203412807793761927L).flags(133);
        model14.property("name", 9).id(2, 1138269113467490036L);
        model14.property("description", 9).id(3, 8542187229070445948L);
        model14.property("benefits", 9).id(4, 4429051033412558551L);
        model14.property("brand_id", 6).secondaryName("idBrand").id(5, 5884384000647665221L).flags(4);
        model14.property("category_id", 6).secondaryName("idCategory").id(6, 2388161774882217735L).flags(4);
        model14.property("subcategory_id", 9).secondaryName("idSubCategory").id(7, 4598850948922872312L);
        model14.property("price_old", 8).secondaryName("priceOld").id(8, 3197289093810026505L).flags(4);
        model14.property("price_new", 8).secondaryName("priceNew").id(9, 4070215558491636036L).flags(4);
        model14.property("sku", 9).id(10, 5060332635197758798L);
        model14.property("cuv", 9).id(11, 1330184377740423455L);
        model14.property("image", 9).id(12, 5603407427515279836L);
        model14.property("status", 1).id(13, 4806758098805676081L).flags(4);
        model14.entityDone();

// SyncEntity
        ModelBuilder.EntityBuilder model15 = modelBuilder.entity("SyncModel");
        model15.id(9, 6946478970012768130L).lastPropertyId(2, 2054645290817314721L);
        model15.property("id", 6).id(1, 4659833900069695960L).flags(133);
        model15.property("sync_time", 6).secondaryName("syncTime").id(2, 2054645290817314721L).flags(4);
        model15.entityDone();

// LookEntity
        ModelBuilder.EntityBuilder model17 = modelBuilder.entity("LookModel");
        model17.id(17, 5228458205826314606L).lastPropertyId(15, 6486484346512485533L);
        model17.property("price_old", 8).secondaryName("priceOld").id(1, 1200624018010477960L).flags(4);
        model17.property("image", 9).id(2, 2872873299013629464L);
        model17.property("cuv", 9).id(3, 1271735637336810911L);
        model17.property("url", 9).id(4, 358336476427048238L);
        model17.property("brand_id", 6).secondaryName("brandId").id(5, 1561740363398543381L).flags(4);
        model17.property("category_id", 6).secondaryName("categoryId").id(6, 2746516472041819965L).flags(4);
        model17.property("name", 9).id(7, 8198682595383309542L);
        model17.property("guid", 9).id(8, 910824765757695255L);
        model17.property("price_new", 8).secondaryName("priceNew").id(9, 3207414347095830427L).flags(4);
        model17.property("id", 6).id(10, 5329739665198718820L).flags(133);
        model17.property("sku", 9).id(11, 6059322283827634756L);
        model17.property("status", 1).id(12, 7671680647381144351L).flags(4);
        model17.property("description", 9).id(14, 9083738448212969902L);
        model17.property("enable", 1).id(15, 6486484346512485533L).flags(4);
        model17.entityDone();

// SubcategoryEntity
        ModelBuilder.EntityBuilder model18 = modelBuilder.entity("SubCategoryModel");
        model18.id(8, 4916118645867473668L).lastPropertyId(6, 7364304239138088745L);
        model18.property("id", 6).id(1, 8917461647424784680L).flags(133);
        model18.property("category_id", 6).secondaryName("idCategory").id(2, 7928714028378636118L).flags(4);
        model18.property("name", 9).id(3, 297815408314552160L);
        model18.property("order", 5).id(4, 208608718151572831L).flags(4);
        model18.property("image", 9).id(5, 5586097590624003551L);
        model18.property("status", 1).id(6, 7364304239138088745L).flags(4);
        model18.entityDone();

// Category
        ModelBuilder.EntityBuilder model19 = modelBuilder.entity("CategoryModel");
        model19.id(2, 6774172796701977025L).lastPropertyId(6, 220880934182759587L);
        model19.property("id", 6).id(1, 414933669682659273L).flags(133);
        model19.property("name", 9).id(2, 5712020103539568136L);
        model19.property("order", 5).id(3, 8124746443187333245L).flags(4);
        model19.property("image", 9).id(4, 6169098737721957147L);
        model19.property("type", 5).id(6, 220880934182759587L).flags(4);
        model19.property("status", 1).id(5, 7552112877149558326L).flags(4);
        model19.entityDone();

// OrderErrorEntity
        ModelBuilder.EntityBuilder model20 = modelBuilder.entity("OrderErrorModel");
        model20.id(11, 532779253107764560L).lastPropertyId(3, 7512813707903985972L);
        model20.property("id", 6).id(1, 6803087155567570231L).flags(5);
        model20.property("order_id", 6).secondaryName("idOrder").id(2, 3536278629908488547L).flags(4);
        model20.property("detail", 9).id(3, 7512813707903985972L);
        model20.entityDone();

// OrderDetailEntity
        ModelBuilder.EntityBuilder model21 = modelBuilder.entity("OrderDetailModel");
        model21.id(4, 9170546889569061752L).lastPropertyId(19, 6011544128670551823L);
        model21.property("id", 6).id(1, 6271580897335472607L).flags(5);
        model21.property("order_id", 6).secondaryName("idOrder").id(2, 7644947522927372212L).flags(4);
        model21.property("tone_id", 6).secondaryName("idTone").id(3, 7582263357282287336L).flags(4);
        model21.property("tone_name", 9).secondaryName("toneName").id(10, 3398211208613256766L);
        model21.property("tone_sku", 9).secondaryName("toneSKU").id(11, 6947592507141204236L);
        model21.property("cuv", 9).id(13, 1465817877133566088L);
        // quantity is type 6 here but type 5 in OrderModel, so the two are stored with different
        // types.
        model21.property("quantity", 6).id(4, 2024014060224964924L).flags(4);
        model21.property("price", 8).id(5, 7768857259864435323L).flags(4);
        model21.property("total", 8).id(6, 4688827738163366630L).flags(4);
        model21.property("create_at", 6).secondaryName("createAt").id(7, 6426544441115421011L).flags(2);
        model21.property("update_at", 6).secondaryName("updateAt").id(8, 6876316954338553533L).flags(2);
        model21.property("user_type", 6).secondaryName("userType").id(12, 2721935924796959801L).flags(4);
        model21.property("volumen", 9).secondaryName("volume").id(14, 3442702145465809042L);
        model21.property("url_image", 9).secondaryName("urlImage").id(15, 7184379997576616968L);
        model21.property("description", 9).id(16, 1980095030392830708L);
        model21.property("brand", 9).id(17, 237895063812678809L);
        model21.property("name", 9).id(18, 2081539399589825698L);
        model21.property("type", 9).id(19, 6011544128670551823L);
        model21.property("status", 1).id(9, 8464526667484079934L).flags(4);
        model21.entityDone();

        ModelBuilder.EntityBuilder model22 = modelBuilder.entity("SKUIdsModel");
        model22.id(19, 401316405800793958L).lastPropertyId(8, 1497973951282016394L);
        model22.flags(1);
        model22.property("id", 6).id(1, 5432451647604860915L).flags(5);
        model22.property("sku", 9).id(6, 8696101195233630452L);
        model22.property("id_subcategory", 6).secondaryName("idSubcategory").id(3, 7341958605668823219L).flags(4);
        model22.property("id_category", 6).secondaryName("idCategory").id(4, 473731801689914741L).flags(4);
        model22.property("id_brand", 6).secondaryName("idBrand").id(5, 1043523350127294669L).flags(4);
        model22.property("enable", 1).id(8, 1497973951282016394L).flags(4);
        // Relation from SKUIdsModel to ToneModel named "detail". It holds index 5, so lastIndexId
        // above must keep pointing at this uid.
        model22.property("detailId", "ToneModel", "detail", 11).id(7, 3539692340595041240L).flags(1548).indexId(5, 5332808718569570804L);
        model22.entityDone();

// Ubigeo
        ModelBuilder.EntityBuilder model23 = modelBuilder.entity("UbigeoModel");
        model23.id(12, 7461600283884015779L).lastPropertyId(9, 4612414139239034223L);
        model23.property("id", 6).id(1, 2676512414123612601L).flags(5);
        model23.property("cod_ubigeo", 9).id(2, 30889036419254337L);
        model23.property("cod_padre", 9).id(3, 842525061709735559L);
        model23.property("localidad", 9).id(4, 6446446830717296776L);
        model23.property("country", 9).id(7, 4420976346251214877L);
        model23.property("status", 1).id(5, 2508644262418554382L).flags(4);
        model23.property("level", 5).id(8, 4054868130298240003L).flags(4);
        model23.property("detail", 9).id(9, 4612414139239034223L);
        model23.entityDone();

        // Called once per createStore(), so each call rebuilds the same bytes from the ids above.
        return modelBuilder.build();
    }
}
