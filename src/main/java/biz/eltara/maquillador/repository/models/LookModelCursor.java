/*
 * Writes LookModel objects through a native ObjectBox cursor. Its seven strings and two doubles do
 * not fit one collect call, so put() chains three calls, sets the returned id on the model,
 * attaches the store and applies pending changes to the products relation. getId() only reads the
 * id through LookModel_'s id getter.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LookModelCursor extends Cursor<LookModel> {
    private static final LookModel_.LookModelIdGetter factory = LookModel_.__ID_GETTER;
    private static final int priceOldIdx = LookModel_.priceOld.id;
    private static final int imageIdx = LookModel_.image.id;
    private static final int cuvIdx = LookModel_.cuv.id;
    private static final int urlIdx = LookModel_.url.id;
    private static final int brandIdx = LookModel_.brandId.id;
    private static final int categoryIdx = LookModel_.categoryId.id;
    private static final int nameIdx = LookModel_.name.id;
    private static final int guidIdx = LookModel_.guid.id;
    private static final int priceNewIdx = LookModel_.priceNew.id;
    private static final int skuIdx = LookModel_.sku.id;
    private static final int statusIdx = LookModel_.status.id;
    private static final int descriptionIdx = LookModel_.description.id;
    private static final int enableIdx = LookModel_.enable.id;

    public LookModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, LookModel_.__INSTANCE, boxStore);
    }

    public final long putModel(LookModel model) {
        return factory.getId(model);
    }

    @Override
    public long put(LookModel entity) {
        return this.insertModel(entity);
    }

    @Override
    public long getId(LookModel entity) {
        return this.putModel(entity);
    }

    public final long insertModel(LookModel model) {
        // collect400000 takes four strings and collect313311 three, so image, cuv, url and name go
        // in the first call and guid, sku and description in the second. Each null string is sent
        // with property id 0 and skipped.
        String image = model.getImage();
        int imageId = image != null ? imageIdx : 0;

        String cuv = model.getCuv();
        int cuvId = cuv != null ? cuvIdx : 0;

        String url = model.getUrl();
        int urlId = url != null ? urlIdx : 0;

        String name = model.getName();
        int nameId = name != null ? nameIdx : 0;

        // The put spans several native calls: flag 1 starts it, 0 continues it, 2 completes it
        collect400000(cursor, 0L, 1,
                imageId, image, cuvId, cuv, urlId, url, nameId, name);

        String guid = model.getGuid();
        int guidId = guid != null ? guidIdx : 0;

        String sku = model.getSku();
        int skuId = sku != null ? skuIdx : 0;

        String description = model.getDescription();
        int descriptionId = description != null ? descriptionIdx : 0;

        // This continuation call passes key 0. Brand, category and status (as 1L or 0L) use the
        // long slots, enable (as 1 or 0) the first int slot, and priceOld the call's only double
        // slot.
        collect313311(cursor, 0L, 0,
                guidId, guid, skuId, sku, descriptionId, description,
                0, null, brandIdx, model.getBrandId(),
                categoryIdx, model.getCategoryId(), statusIdx, model.getStatus() ? 1L : 0L,
                enableIdx, model.getEnable() ? 1 : 0, 0, 0,
                0, 0, 0, 0.0F,
                priceOldIdx, model.getPriceOld());

        // Only this completing call passes the model's id and gets the stored id back. Its single
        // used slot is priceNew, because each collect313311 carries just one double.
        long id = collect313311(cursor,
                model.getId(), 2,
                0, null, 0, null,
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, priceNewIdx, model.getPriceNew());

        // The id is set before the relation step so that the products relation can be stored
        // against this look's id.
        model.setId(id);
        // Hands the model the cursor's store so that its relation fields can reach the database
        // after the put.
        attachBoxStore(model);
        checkApplyToManyToDb(model.getProducts(), ProductLookModel.class);
        return id;
    }

    private void attachBoxStore(LookModel model) {
        BoxStore boxStore = this.boxStoreForEntities;
        model.__boxStore = boxStore;
    }

    static final class LookCursorFactory implements CursorFactory<LookModel> {
        @Override
        public Cursor<LookModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LookModelCursor(tx, cursor, boxStore);
        }
    }

}
