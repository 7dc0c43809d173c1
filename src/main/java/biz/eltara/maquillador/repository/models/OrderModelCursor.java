/*
 * Writes OrderModel entities with one collect313311 call carrying both timestamps, userType,
 * quantity, status and total. The call passes flag 3, so the same call starts and completes the
 * put and returns the stored id, which put writes back into the entity.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OrderModelCursor extends Cursor<OrderModel> {
    static final class OrderCursorFactory implements CursorFactory<OrderModel> {
        @Override
        public Cursor<OrderModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shares the getter instance held by OrderModel_.
     */
    private static final OrderModel_.OrderIdGetter ID_GETTER = OrderModel_.__ID_GETTER;

    private final static int __ID_quantity = OrderModel_.quantity.id;
    private final static int __ID_total = OrderModel_.total.id;
    private final static int __ID_createAt = OrderModel_.createAt.id;
    private final static int __ID_updateAt = OrderModel_.updateAt.id;
    private final static int __ID_userType = OrderModel_.userType.id;
    /**
     * Property ids, not positions: status sits at position 6 with id 6, but userType sits at
     * position 5 with id 7.
     */
    private final static int __ID_status = OrderModel_.status.id;

    public OrderModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OrderModel entity) {
        // A null timestamp gets property id 0 and value 0, so nothing is stored for it; a non-null
        // one is unboxed only when __id7 is non-zero.
        Long createAt = entity.getCreateAt();
        int __id7 = createAt != null ? __ID_createAt : 0;

        Long updateAt = entity.getUpdateAt();
        int __id8 = updateAt != null ? __ID_updateAt : 0;

        // Single-part put: writes all properties and returns the entity id
        long __idHashtag = collect313311(cursor, entity.getId(), 3,
                0, null, 0, null, 0, null, 0, null,
                __id7, __id7 != 0 ? createAt : 0,
                __id8, __id8 != 0 ? updateAt : 0,
                __ID_userType, entity.getUserType(), __ID_quantity, entity.getQuantity(), __ID_status, entity.getStatus() ? 1 : 0, 0, 0,
                0, 0.0F, __ID_total, entity.getTotal());

        // Writing the returned id back lets later puts of the same object update its row.
        entity.setId(__idHashtag);
        return __idHashtag;
    }


}
