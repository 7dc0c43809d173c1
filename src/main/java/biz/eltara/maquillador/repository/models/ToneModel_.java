/*
 * Describes the ToneModel entity to ObjectBox: its class, names, fixed entity id, id getter and
 * cursor factory. It also holds one Property per field, giving the ordinal, model id, Java type,
 * field name and, where given, a separate database name. ToneModelCursor reads the model ids from
 * these Property objects to address columns during put, and the public Property fields can also be
 * used in queries. All members are static singletons initialized in declaration order when the
 * class loads.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ToneModel_ implements EntityInfo<ToneModel> {

    public final static Class<ToneModel> __ENTITY_CLASS = ToneModel.class;

    public final static CursorFactory<ToneModel> __CURSOR_FACTORY = new ToneModelCursor.ToneModelCursorFactory();

    final static ToneModelIdGetter __ID_GETTER = new ToneModelIdGetter();

    /**
     * __INSTANCE must be declared before the Property fields, since each receives it during static
     * initialization; placed below them, they would get null.
     */
    public final static ToneModel_ __INSTANCE = new ToneModel_();

    /**
     * Arguments are entity, ordinal, model id, type, field name, then whether it is the id and the
     * database name; id is the only property marked as the id.
     */
    public final static Property<ToneModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The seven-argument form gives a stored name that differs from the field name, e.g. idProduct
     * is stored as product_id.
     */
    public final static Property<ToneModel> idProduct = new Property<>(__INSTANCE, 1, 2, long.class, "idProduct", false, "product_id");
    /**
     * Ordinal and model id need not match: idSubcategories sits at ordinal 2 but has id 16, and
     * ToneModelCursor addresses it by 16.
     */
    public final static Property<ToneModel> idSubcategories = new Property<>(__INSTANCE, 2, 16, String.class, "idSubcategories", false, "subcategories");
    public final static Property<ToneModel> idCategory = new Property<>(__INSTANCE, 3, 19, long.class, "idCategory", false, "category");
    /**
     * The five-argument form gives no separate database name.
     */
    public final static Property<ToneModel> name = new Property<>(__INSTANCE, 4, 3, String.class, "name");
    public final static Property<ToneModel> productName = new Property<>(__INSTANCE, 5, 17, String.class, "productName", false, "product_name");
    public final static Property<ToneModel> brandId = new Property<>(__INSTANCE, 6, 18, long.class, "brandId", false, "brand_id");
    public final static Property<ToneModel> colorCode = new Property<>(__INSTANCE, 7, 4, String.class, "colorCode", false, "color_code");
    public final static Property<ToneModel> colorImage = new Property<>(__INSTANCE, 8, 5, String.class, "colorImage", false, "color_image");
    public final static Property<ToneModel> priceOld = new Property<>(__INSTANCE, 9, 6, double.class, "priceOld", false, "price_old");
    public final static Property<ToneModel> priceNew = new Property<>(__INSTANCE, 10, 7, double.class, "priceNew", false, "price_new");
    public final static Property<ToneModel> guid = new Property<>(__INSTANCE, 11, 8, String.class, "guid");
    public final static Property<ToneModel> url = new Property<>(__INSTANCE, 12, 9, String.class, "url");
    public final static Property<ToneModel> image = new Property<>(__INSTANCE, 13, 10, String.class, "image");
    public final static Property<ToneModel> sku = new Property<>(__INSTANCE, 14, 11, String.class, "sku");
    public final static Property<ToneModel> cuv = new Property<>(__INSTANCE, 15, 12, String.class, "cuv");
    public final static Property<ToneModel> volume = new Property<>(__INSTANCE, 16, 14, String.class, "volume", false, "volumen");
    public final static Property<ToneModel> status = new Property<>(__INSTANCE, 17, 13, boolean.class, "status");
    public final static Property<ToneModel> enable = new Property<>(__INSTANCE, 18, 15, boolean.class, "enable");
    public final static Property<ToneModel> description = new Property<>(__INSTANCE, 19, 20, String.class, "description");

    /**
     * Entries follow the ordinals 0 through 19, so a property's ordinal is its index here.
     */
    public final static Property<ToneModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            idProduct,
            idSubcategories,
            idCategory,
            name,
            productName,
            brandId,
            colorCode,
            colorImage,
            priceOld,
            priceNew,
            guid,
            url,
            image,
            sku,
            cuv,
            volume,
            status,
            enable,
            description
    };

    public final static Property<ToneModel> __ID_PROPERTY = id;

    @Override
    public Class<ToneModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "ToneModel";
    }

    @Override
    public Property<ToneModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ToneModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ToneModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public String getDbName() {
        return "ToneModel";
    }

    /**
     * Used by getIdGetter and directly by ToneModelCursor.getId; it reads the id through the
     * entity's getId.
     */
    static final class ToneModelIdGetter implements IdGetter<ToneModel> {
        @Override
        public long getId(ToneModel object) {
            return object.getId();
        }
    }

}
