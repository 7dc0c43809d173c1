/*
 * Writes BrandModel objects through a native ObjectBox cursor: put() sends name and url with their
 * property ids in one collect call and stores the returned id on the model, while getId() only
 * reads the id through BrandModel_'s extractor.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BrandModelCursor extends Cursor<BrandModel> {
    private static final BrandModel_.BrandIdExtractor factory = BrandModel_.idExtractor;
    private static final int nameIdx = BrandModel_.nameProperty.id;
    private static final int urlIdx = BrandModel_.urlProperty.id;

    public BrandModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, BrandModel_.INSTANCE, boxStore);
    }

    public final long putModel(BrandModel model) {
        return factory.getId(model);
    }

    @Override
    public long put(BrandModel entity) {
        return this.insertModel(entity);
    }

    @Override
    public long getId(BrandModel entity) {
        return this.putModel(entity);
    }

    public final long insertModel(BrandModel model) {
        String name = model.getName();
        // A null string is sent with property id 0, which leaves its slot unused instead of
        // writing a value.
        int nameId = name != null ? nameIdx : 0;

        String url = model.getUrl();
        int urlId = url != null ? urlIdx : 0;

        // Flag 3 joins the start bit 1 and the complete bit 2, so one call writes the whole
        // object. Unused slots carry id 0, and a model id of 0 lets the store assign a new id.
        long id = collect313311(cursor,
                model.getId(), 3,
                nameId, name, urlId, url,
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        model.setId(id);
        return id;
    }

    static final class BrandCursorFactory implements CursorFactory<BrandModel> {
        @Override
        public Cursor<BrandModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BrandModelCursor(tx, cursor, boxStore);
        }
    }

}
