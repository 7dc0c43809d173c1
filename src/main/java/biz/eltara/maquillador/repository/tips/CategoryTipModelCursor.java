/*
 * Turns a CategoryTipModel into one native ObjectBox write. put reads the name, order and selected
 * flag and sends them, with their cached property ids, in a single collect call on the underlying
 * cursor. It then copies the returned id back onto the model. The nested Factory is what
 * CategoryTipModel_ hands to ObjectBox so it can build this cursor for a transaction.
 */
package biz.eltara.maquillador.repository.tips;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for entity CategoryTipModel.
 */
final public class CategoryTipModelCursor extends Cursor<CategoryTipModel> {

    /**
     * Shared with CategoryTipModel_; it reads the id straight from the model's getId.
     */
    static private final CategoryTipModel_.CategoryTipModelIdGetter idGetter = CategoryTipModel_.idGetter;

    // Property IDs are needed to write the entity to the database. 
    static private final int orderPropId = CategoryTipModel_.orderProperty.id;
    static private final int namePropId = CategoryTipModel_.nameProperty.id;
    static private final int selectedPropId = CategoryTipModel_.selectedProperty.id;

    public CategoryTipModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, CategoryTipModel_.instance, boxStore);
    }

    public final long getId(CategoryTipModel entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the entity and stores the id it was given on it.
     */
    public final long put(CategoryTipModel model) {
			    String name = model.getName();
    // A null name is sent with property id 0, the same id every unused slot in the call below
    // carries, instead of the name property's id.
    int nameIndex = name != null ? namePropId : 0;

        // The selected flag travels as 1 or 0 in a long slot, paired with its own property id, so
        // the slot position does not have to follow the property order.
        long id = collect313311(cursor, model.getId(),
                3, nameIndex, name, 0, null,
                0, null, 0, null,
                orderPropId, model.getOrder(),
                selectedPropId, model.getSelected() ? 1L : 0L,
                0, 0L,
                0, 0, 0,
                0, 0, 0,
                0, 0.0F,
                0, 0.0);
        // The returned id is stored on the model, so an object put for the first time afterwards
        // carries the id the store gave it.
        model.setId(id);

        return id;
    }

    static final class Factory implements CursorFactory<CategoryTipModel> {
        @Override
        public Cursor<CategoryTipModel> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new CategoryTipModelCursor(tx, rawCursor, boxStore);
        }
    }
}
