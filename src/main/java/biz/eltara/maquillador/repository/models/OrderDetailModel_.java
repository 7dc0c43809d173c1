/*
 * Describes the OrderDetailModel entity to the ObjectBox store with 19 properties, from the id
 * through order and tone references, amounts, timestamps and text fields. Each Property carries a
 * position in __ALL_PROPERTIES and a separate property id, and from toneName on the ids do not
 * follow the positions, for example status is last but has id 9. OrderDetailModelCursor reads the
 * .id of these properties to tag each value it writes, so the two files must agree. createAt and
 * updateAt are declared as Long so they can be absent, while the other numbers are primitives.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OrderDetailModel_ implements EntityInfo<OrderDetailModel> {

    public final static Class<OrderDetailModel> __ENTITY_CLASS = OrderDetailModel.class;

    /**
     * Produces OrderDetailModelCursor instances, whose put method writes the entity field by
     * field.
     */
    public final static CursorFactory<OrderDetailModel> __CURSOR_FACTORY =
            new OrderDetailModelCursor.OrderDetailCursorFactory();

    /**
     * Package-private because OrderDetailModelCursor reads this field for its own getId.
     */
    final static OrderDetailIdGetter __ID_GETTER = new OrderDetailIdGetter();

    /**
     * Must be declared before the Property fields, since Java initialises statics in order and
     * they all reference it.
     */
    public final static OrderDetailModel_ __INSTANCE = new OrderDetailModel_();

    /**
     * The true flag makes this the id property; __ID_PROPERTY points to the same object.
     */
    public final static Property<OrderDetailModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OrderDetailModel> idOrder =
            new Property<>(__INSTANCE, 1, 2, long.class, "idOrder", false, "order_id");

    public final static Property<OrderDetailModel> idTone =
            new Property<>(__INSTANCE, 2, 3, long.class, "idTone", false, "tone_id");

    /**
     * Position 3 but property id 10; the cursor tags values by the id, so changing it would store
     * toneName under another property.
     */
    public final static Property<OrderDetailModel> toneName =
            new Property<>(__INSTANCE, 3, 10, String.class, "toneName", false, "tone_name");

    public final static Property<OrderDetailModel> toneSKU =
            new Property<>(__INSTANCE, 4, 11, String.class, "toneSKU", false, "tone_sku");

    public final static Property<OrderDetailModel> cuv =
            new Property<>(__INSTANCE, 5, 13, String.class, "cuv");

    public final static Property<OrderDetailModel> quantity =
            new Property<>(__INSTANCE, 6, 4, long.class, "quantity");
    public final static Property<OrderDetailModel> price =
            new Property<>(__INSTANCE, 7, 5, double.class, "price");
    public final static Property<OrderDetailModel> total =
            new Property<>(__INSTANCE, 8, 6, double.class, "total");

    /**
     * Boxed Long lets the value be null; the cursor then sends property id 0 and skips it.
     */
    public final static Property<OrderDetailModel> createAt =
            new Property<>(__INSTANCE, 9, 7, Long.class, "createAt", false, "create_at");

    public final static Property<OrderDetailModel> updateAt =
            new Property<>(__INSTANCE, 10, 8, Long.class, "updateAt", false, "update_at");

    /**
     * Declared as long, so the cursor always writes userType, with 0 when unset.
     */
    public final static Property<OrderDetailModel> userType =
            new Property<>(__INSTANCE, 11, 12, long.class, "userType", false, "user_type");

    public final static Property<OrderDetailModel> volume =
            new Property<>(__INSTANCE, 12, 14, String.class, "volume", false, "volumen");

    public final static Property<OrderDetailModel> urlImage =
            new Property<>(__INSTANCE, 13, 15, String.class, "urlImage", false, "url_image");

    public final static Property<OrderDetailModel> description =
            new Property<>(__INSTANCE, 14, 16, String.class, "description");

    public final static Property<OrderDetailModel> brand =
            new Property<>(__INSTANCE, 15, 17, String.class, "brand");

    public final static Property<OrderDetailModel> name =
            new Property<>(__INSTANCE, 16, 18, String.class, "name");

    public final static Property<OrderDetailModel> type =
            new Property<>(__INSTANCE, 17, 19, String.class, "type");

    /**
     * Last in the array at position 18 yet property id 9; the cursor stores it as 1 or 0.
     */
    public final static Property<OrderDetailModel> status =
            new Property<>(__INSTANCE, 18, 9, boolean.class, "status");

    /**
     * Order must match each Property's position argument, 0 through 18.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OrderDetailModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            idOrder,
            idTone,
            toneName,
            toneSKU,
            cuv,
            quantity,
            price,
            total,
            createAt,
            updateAt,
            userType,
            volume,
            urlImage,
            description,
            brand,
            name,
            type,
            status
    };

    public final static Property<OrderDetailModel> __ID_PROPERTY = id;


    @Override
    public Property<OrderDetailModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<OrderDetailModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderDetailModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "OrderDetailModel";
    }

    @Override
    public Class<OrderDetailModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id for OrderDetailModel, distinct from 5 for OrderModel and 11 for
        // OrderErrorModel.
        return 4;
    }

    @Override
    public String getEntityName() {
        return "OrderDetailModel";
    }



    /**
     * Returns the entity's own id; used by the store and by OrderDetailModelCursor.getId.
     */
    static final class OrderDetailIdGetter implements IdGetter<OrderDetailModel> {
        @Override
        public long getId(OrderDetailModel object) {
            return object.getId();
        }
    }
}
