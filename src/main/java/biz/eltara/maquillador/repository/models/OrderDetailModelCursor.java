/*
 * Writes OrderDetailModel entities into a native ObjectBox cursor. put spreads the entity's fields
 * over four collect calls: two collect400000 calls carry eight strings, then two collect313311
 * calls carry the last string plus the long, int and double values. The first call passes flag 1
 * and the last passes flag 2 together with the entity id, and only that last call returns the
 * stored id, which put writes back into the entity. Property ids are read once from
 * OrderDetailModel_ into static fields.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OrderDetailModelCursor extends Cursor<OrderDetailModel> {
    /**
     * Handed to the store through OrderDetailModel_.__CURSOR_FACTORY so each transaction gets its
     * own cursor.
     */
    static final class OrderDetailCursorFactory implements CursorFactory<OrderDetailModel> {
        @Override
        public Cursor<OrderDetailModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderDetailModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shares the getter instance held by OrderDetailModel_, so both read the id the same way.
     */
    private static final OrderDetailModel_.OrderDetailIdGetter ID_GETTER = OrderDetailModel_.__ID_GETTER;

    /**
     * These are property ids, not array positions; for example toneName.id is 10 even though it
     * sits at position 3.
     */
    private final static int __ID_idOrder = OrderDetailModel_.idOrder.id;
    private final static int __ID_idTone = OrderDetailModel_.idTone.id;
    private final static int __ID_toneName = OrderDetailModel_.toneName.id;
    private final static int __ID_toneSKU = OrderDetailModel_.toneSKU.id;
    private final static int __ID_cuv = OrderDetailModel_.cuv.id;
    private final static int __ID_quantity = OrderDetailModel_.quantity.id;
    private final static int __ID_price = OrderDetailModel_.price.id;
    private final static int __ID_total = OrderDetailModel_.total.id;
    private final static int __ID_createAt = OrderDetailModel_.createAt.id;
    private final static int __ID_updateAt = OrderDetailModel_.updateAt.id;
    private final static int __ID_userType = OrderDetailModel_.userType.id;
    private final static int __ID_volume = OrderDetailModel_.volume.id;
    private final static int __ID_urlImage = OrderDetailModel_.urlImage.id;
    private final static int __ID_description = OrderDetailModel_.description.id;
    private final static int __ID_brand = OrderDetailModel_.brand.id;
    private final static int __ID_name = OrderDetailModel_.name.id;
    private final static int __ID_type = OrderDetailModel_.type.id;
    private final static int __ID_status = OrderDetailModel_.status.id;

    public OrderDetailModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderDetailModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderDetailModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OrderDetailModel entity) {

        // A null string gets property id 0, which leaves that slot without a value instead of
        // writing null.
        int __id20 = entity.getToneName() != null ? __ID_toneName : 0;
        int __id21 = entity.getToneSKU() != null ? __ID_toneSKU : 0;
        int __id6 = entity.getCuv() != null ? __ID_cuv : 0;
        int __id13 = entity.getVolume() != null ? __ID_volume : 0;

        // First part of a multi-part put
        collect400000(cursor, 0L, 1,
                __id20, entity.getToneName(),
                __id21, entity.getToneSKU(),
                __id6, entity.getCuv(),
                __id13, entity.getVolume());

        int __id14 = entity.getUrlImage() != null ? __ID_urlImage : 0;
        int __id15 = entity.getDescription() != null ? __ID_description : 0;
        int __id16 = entity.getBrand() != null ? __ID_brand : 0;
        int __id17 = entity.getName() != null ? __ID_name : 0;

        // Flag 0 marks a middle part: the put stays open and nothing is returned yet.
        collect400000(cursor, 0L, 0,
                __id14, entity.getUrlImage(),
                __id15, entity.getDescription(),
                __id16, entity.getBrand(),
                __id17, entity.getName());
        int __id18 = entity.getType() != null ? __ID_type : 0;

        // Only type uses a string slot here; idOrder, idTone and quantity go in long slots, status
        // is sent as 1 or 0 in an int slot, and price goes in the double slot.
        collect313311(cursor, 0L, 0,
                __id18, entity.getType(), 0, null, 0, null, 0, null,
                __ID_idOrder, entity.getIdOrder(),
                __ID_idTone, entity.getIdTone(), __ID_quantity, entity.getQuantity(), __ID_status, entity.getStatus() ? 1 : 0, 0, 0,
                0, 0, 0, 0.0F, __ID_price, entity.getPrice());

        // Timestamps are boxed Longs; a null createAt gives __id7 = 0 and value 0, so the property
        // is skipped rather than stored as 0.
        Long createAt = entity.getCreateAt();
        int __id7 = createAt != null ? __ID_createAt : 0;

        Long updateAt = entity.getUpdateAt();
        int __id8 = updateAt != null ? __ID_updateAt : 0;

        // Last part: completes the put and returns the entity id
        long __idHashtag = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __id7, __id7 != 0 ? createAt : 0,
                __id8, __id8 != 0 ? updateAt : 0,
                __ID_userType, entity.getUserType(), 0, 0, 0, 0, 0, 0,
                0, 0.0F, __ID_total, entity.getTotal());

        // Writing the returned id back means a later put of the same object updates this row
        // instead of adding a new one.
        entity.setId(__idHashtag);
        return __idHashtag;
    }


}
