/*
 * Describes the OrderModel entity to the ObjectBox store with seven properties: id, quantity,
 * total, two nullable timestamps, userType and status. Ids follow positions until userType and
 * status, which swap: userType is position 5 with id 7 and status is position 6 with id 6.
 * OrderModelCursor reads these ids to tag each value it writes, and the store reads the rest
 * through the EntityInfo getters.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OrderModel_ implements EntityInfo<OrderModel> {

    public final static Class<OrderModel> __ENTITY_CLASS = OrderModel.class;

    public final static CursorFactory<OrderModel> __CURSOR_FACTORY =
            new OrderModelCursor.OrderCursorFactory();

    final static OrderIdGetter __ID_GETTER = new OrderIdGetter();

    /**
     * Must precede the Property fields, whose initialisers take it, since statics run in textual
     * order.
     */
    public final static OrderModel_ __INSTANCE = new OrderModel_();

    /**
     * The true flag makes this the id property; __ID_PROPERTY refers to it.
     */
    public final static Property<OrderModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    /**
     * Declared as int, so the cursor sends it in an int slot rather than a long one.
     */
    public final static Property<OrderModel> quantity =
            new Property<>(__INSTANCE, 1, 2, int.class, "quantity");
    public final static Property<OrderModel> total =
            new Property<>(__INSTANCE, 2, 3, double.class, "total");

    /**
     * Boxed Long allows null; the cursor then sends property id 0 so nothing is written.
     */
    public final static Property<OrderModel> createAt =
            new Property<>(__INSTANCE, 3, 4, Long.class, "createAt", false, "create_at");

    public final static Property<OrderModel> updateAt =
            new Property<>(__INSTANCE, 4, 5, Long.class, "updateAt", false, "update_at");

    public final static Property<OrderModel> userType =
            new Property<>(__INSTANCE, 5, 7, long.class, "userType", false, "user_type");

    public final static Property<OrderModel> status =
            new Property<>(__INSTANCE, 6, 6, boolean.class, "status");

    /**
     * Must list the properties in the order of their position arguments, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OrderModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            quantity,
            total,
            createAt,
            updateAt,
            userType,
            status

    };

    public final static Property<OrderModel> __ID_PROPERTY = id;


    @Override
    public Property<OrderModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<OrderModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "OrderModel";
    }

    @Override
    public Class<OrderModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id for OrderModel, distinct from 4, 11 and 17 used by the other entities
        // shown.
        return 5;
    }

    @Override
    public String getEntityName() {
        return "OrderModel";
    }



    /**
     * Returns the entity's own id for the store and for OrderModelCursor.getId.
     */
    static final class OrderIdGetter implements IdGetter<OrderModel> {
        @Override
        public long getId(OrderModel object) {
            return object.getId();
        }
    }
}
