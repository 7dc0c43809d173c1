/*
 * Describes the LookModel entity to the ObjectBox store: its class, a cursor factory, an id getter
 * and one Property for each persisted field. Each Property is built from a position in
 * __ALL_PROPERTIES, a property id, a Java type, a name and, for some, an id flag and a database
 * column name. The store reads this metadata through the EntityInfo getters and writes rows
 * through the cursors the factory creates. Static fields initialise top to bottom, so __INSTANCE
 * must exist before the Property fields that take it. A RelationInfo ties each look to its
 * ProductLookModel rows through their look id property.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class LookModel_ implements EntityInfo<LookModel> {

    public final static Class<LookModel> __ENTITY_CLASS = LookModel.class;

    /**
     * The store calls this factory for each transaction that needs a cursor over LookModel rows;
     * the factory's class lives in LookModelCursor.
     */
    public final static CursorFactory<LookModel> __CURSOR_FACTORY = new LookModelCursor.LookCursorFactory();

    /**
     * Package-private so cursor code in this package can reuse the same getter for reading ids.
     */
    final static LookModelIdGetter __ID_GETTER = new LookModelIdGetter();

    /**
     * Must stay above the Property fields: Java runs static initialisers in textual order, so
     * moving it below them would hand each Property a null entity.
     */
    public final static LookModel_ __INSTANCE = new LookModel_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id;
     * they drift apart after sku, for example description has position 12 but id 14, so the two
     * numbers are not interchangeable.
     */
    public final static Property<LookModel> priceOld =
        new Property<>(__INSTANCE, 0, 1, double.class, "priceOld", false, "price_old");

    public final static Property<LookModel> image =
        new Property<>(__INSTANCE, 1, 2, String.class, "image");

    public final static Property<LookModel> cuv =
        new Property<>(__INSTANCE, 2, 3, String.class, "cuv");

    public final static Property<LookModel> url =
        new Property<>(__INSTANCE, 3, 4, String.class, "url");

    public final static Property<LookModel> brandId =
        new Property<>(__INSTANCE, 4, 5, long.class, "brandId", false, "brand_id");

    public final static Property<LookModel> categoryId =
        new Property<>(__INSTANCE, 5, 6, long.class, "categoryId", false, "category_id");

    public final static Property<LookModel> name =
        new Property<>(__INSTANCE, 6, 7, String.class, "name");

    public final static Property<LookModel> guid =
        new Property<>(__INSTANCE, 7, 8, String.class, "guid");

    public final static Property<LookModel> priceNew =
        new Property<>(__INSTANCE, 8, 9, double.class, "priceNew", false, "price_new");

    /**
     * The true flag marks this as the id property, and __ID_PROPERTY below points to the same
     * object.
     */
    public final static Property<LookModel> id =
        new Property<>(__INSTANCE, 9, 10, long.class, "id", true, "id");

    public final static Property<LookModel> sku =
        new Property<>(__INSTANCE, 10, 11, String.class, "sku");

    public final static Property<LookModel> status =
        new Property<>(__INSTANCE, 11, 12, boolean.class, "status");

    public final static Property<LookModel> description =
        new Property<>(__INSTANCE, 12, 14, String.class, "description");

    public final static Property<LookModel> enable =
        new Property<>(__INSTANCE, 13, 15, boolean.class, "enable");

    /**
     * Element order must match each Property's position argument, 0 through 13.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LookModel>[] __ALL_PROPERTIES = new Property[]{
        priceOld,
            image,
            cuv,
            url,
            brandId,
            categoryId,
            name,
            guid,
            priceNew,
            id,
            sku,
            status,
            description,
            enable
    };

    public final static Property<LookModel> __ID_PROPERTY = id;

    // Backlink from a look to its products through ProductLookModel's look relation.
    public static final RelationInfo<LookModel,ProductLookModel> productLookModelRelationRelInfo =
            new RelationInfo<>(LookModel_.__INSTANCE, ProductLookModel_.INSTANCE,new ToManyGetter<LookModel>() {
                @Override
                public List<ProductLookModel> getToMany(LookModel entity) {
                    // The to-many side: the look's own list of product rows.
                    return entity.getProducts();
                }
            },ProductLookModel_.lookIdProperty,new ToOneGetter<ProductLookModel>() {
                @Override
                public ToOne<LookModel> getToOne(ProductLookModel entity) {
                    // The to-one side: each product row's reference back to its look, whose target
                    // id is stored in lookIdProperty.
                    return entity.getLook();
                }
            });


    @Override
    public Property<LookModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<LookModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LookModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "LookModel";
    }

    @Override
    public Class<LookModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id reported to the store; the other entity infos shown use 4, 5 and 11, so
        // each entity has its own number.
        return 17;
    }

    @Override
    public String getEntityName() {
        return "LookModel";
    }



    /**
     * Reads the id straight from the entity; the store uses this to tell new objects from stored
     * ones.
     */
    static final class LookModelIdGetter implements IdGetter<LookModel> {
        @Override
        public long getId(LookModel object) {
            return object.getId();
        }
    }
}
