/*
 * Writes ImageCacheModel objects through a native ObjectBox cursor: put() sends the url in one
 * collect call and stores the returned id on the model, while getId() only reads the id through
 * ImageCacheModel_'s extractor.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ImageCacheModelCursor extends Cursor<ImageCacheModel> {
    private static final ImageCacheModel_.ImageCacheIdExtractor factory = ImageCacheModel_.idExtractor;
    private static final int urlIdx = ImageCacheModel_.urlProperty.id;

    public ImageCacheModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ImageCacheModel_.INSTANCE, boxStore);
    }

    public final long putModel(ImageCacheModel model) {
        return factory.getId(model);
    }

    @Override
    public long put(ImageCacheModel entity) {
        return this.insertModel(entity);
    }

    @Override
    public long getId(ImageCacheModel entity) {
        return this.putModel(entity);
    }

    public final long insertModel(ImageCacheModel model) {
        String url = model.getUrl();
        // A null url is sent with property id 0, so no url value is written for that object.
        int urlId = url != null ? urlIdx : 0;

        // Flag 3 joins the start and complete bits, so one call writes the object. Every slot
        // except the first string carries id 0, and a model id of 0 has the store assign a new id.
        long id = collect313311(cursor,
                model.getId(), 3,
                urlId, url, 0, null,
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        model.setId(id);
        return id;
    }

    static final class ImageCacheCursorFactory implements CursorFactory<ImageCacheModel> {
        @Override
        public Cursor<ImageCacheModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ImageCacheModelCursor(tx, cursor, boxStore);
        }
    }

}
