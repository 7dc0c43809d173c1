/*
 * Describes the OrderErrorModel entity to the ObjectBox store: an id, the order id it belongs to
 * (column order_id) and a detail string. Each property's id is its position plus one, and
 * OrderErrorModelCursor reads the idOrder and detail ids from here when it writes a row. The
 * EntityInfo getters hand the store these properties, the id getter, the cursor factory and the
 * entity id 11.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OrderErrorModel_ implements EntityInfo<OrderErrorModel> {

    public final static Class<OrderErrorModel> __ENTITY_CLASS = OrderErrorModel.class;

    public final static CursorFactory<OrderErrorModel> __CURSOR_FACTORY =
            new OrderErrorModelCursor.OrderErrorCursorFactory();

    final static OrderErrorIdGetter __ID_GETTER = new OrderErrorIdGetter();

    /**
     * Declared before the Property fields because their initialisers pass it in and Java runs
     * statics in order.
     */
    public final static OrderErrorModel_ __INSTANCE = new OrderErrorModel_();

    /**
     * The true flag marks the id property; __ID_PROPERTY below refers to it.
     */
    public final static Property<OrderErrorModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OrderErrorModel> idOrder =
            new Property<>(__INSTANCE, 1, 2, long.class, "idOrder", false, "order_id");

    public final static Property<OrderErrorModel> detail =
            new Property<>(__INSTANCE, 2, 3, String.class, "detail");

    /**
     * Three elements in position order; the trailing comma is allowed by Java and adds no element.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OrderErrorModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            idOrder,
            detail,

    };

    public final static Property<OrderErrorModel> __ID_PROPERTY = id;


    @Override
    public Property<OrderErrorModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<OrderErrorModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderErrorModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "OrderErrorModel";
    }

    @Override
    public Class<OrderErrorModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id for OrderErrorModel, distinct from those of the other entities shown.
        return 11;
    }

    @Override
    public String getEntityName() {
        return "OrderErrorModel";
    }



    /**
     * Returns the entity's own id for the store and for OrderErrorModelCursor.getId.
     */
    static final class OrderErrorIdGetter implements IdGetter<OrderErrorModel> {
        @Override
        public long getId(OrderErrorModel object) {
            return object.getId();
        }
    }
}
