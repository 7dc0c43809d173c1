/*
 * Persists CategoryModel objects through a native ObjectBox cursor: put() sends name and image as
 * strings and order, type and status as longs in one collect call, then writes the returned id
 * onto the model. getId() only reads the current id through CategoryModel_'s extractor.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CategoryModelCursor extends Cursor<CategoryModel> {
    private static final CategoryModel_.CategoryIdExtractor factory = CategoryModel_.idExtractor;
    private static final int nameIdx = CategoryModel_.nameProperty.id;
    private static final int orderIdx = CategoryModel_.orderProperty.id;
    private static final int imageIdx = CategoryModel_.imageProperty.id;
    private static final int typeIdx = CategoryModel_.typeProperty.id;
    private static final int statusIdx = CategoryModel_.statusProperty.id;

    public CategoryModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, CategoryModel_.INSTANCE, boxStore);
    }

    public final long putModel(CategoryModel model) {
        return factory.getId(model);
    }

    @Override
    public long put(CategoryModel entity) {
        return this.insertModel(entity);
    }

    @Override
    public long getId(CategoryModel entity) {
        return this.putModel(entity);
    }

    public final long insertModel(CategoryModel model) {
        String name = model.getName();
        // A null name or image goes out with property id 0, so its slot is skipped rather than
        // written.
        int nameId = name != null ? nameIdx : 0;

        String image = model.getImage();
        int imageId = image != null ? imageIdx : 0;

        // Flag 3 joins the start and complete bits, so one call carries everything. The int order
        // and type widen to long and status becomes 1L or 0L, so order 4, type 2 and status true
        // write 4, 2 and 1.
        long id = collect313311(cursor,
                model.getId(), 3,
                nameId, name, imageId, image,
                0, null, 0, null,
                orderIdx, model.getOrder(), typeIdx, model.getType(),
                statusIdx, model.getStatus() ? 1L : 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        model.setId(id);
        return id;
    }

    static final class CategoryCursorFactory implements CursorFactory<CategoryModel> {
        @Override
        public Cursor<CategoryModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryModelCursor(tx, cursor, boxStore);
        }
    }

}
