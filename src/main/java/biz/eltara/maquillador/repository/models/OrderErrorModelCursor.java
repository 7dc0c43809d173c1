/*
 * Writes OrderErrorModel entities with one collect313311 call that carries the detail string and
 * the idOrder long, passes flag 3 and returns the stored id, which put copies back into the
 * entity.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OrderErrorModelCursor extends Cursor<OrderErrorModel> {
    static final class OrderErrorCursorFactory implements CursorFactory<OrderErrorModel> {
        @Override
        public Cursor<OrderErrorModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderErrorModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reuses the getter instance held by OrderErrorModel_.
     */
    private static final OrderErrorModel_.OrderErrorIdGetter ID_GETTER = OrderErrorModel_.__ID_GETTER;

    private final static int __ID_idOrder = OrderErrorModel_.idOrder.id;
    private final static int __ID_detail = OrderErrorModel_.detail.id;

    public OrderErrorModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderErrorModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderErrorModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OrderErrorModel entity) {

        // A null detail gets property id 0, so that string slot carries no value.
        int __id4 = entity.getDetail() != null ? __ID_detail : 0;

        // Single-part put: writes all properties and returns the entity id
        long __idHashtag = collect313311(cursor, entity.getId(), 3,
                __id4, entity.getDetail(), 0, null, 0, null, 0, null,
                __ID_idOrder, entity.getIdOrder(),
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Keeping the returned id on the entity makes a second put of it update the same row.
        entity.setId(__idHashtag);
        return __idHashtag;
    }


}
