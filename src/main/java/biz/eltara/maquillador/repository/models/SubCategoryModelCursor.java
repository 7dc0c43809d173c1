/*
 * Writes SubCategoryModel objects into the store. put fits every property into one collect313311
 * call, with name and image in string slots and category id, order and status in long slots, and
 * then copies the returned id back onto the object.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SubCategoryModelCursor extends Cursor<SubCategoryModel> {

    private static final SubCategoryModel_.SubCategoryModelIdGetter idGetter = SubCategoryModel_.idGetter;

    public SubCategoryModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, SubCategoryModel_.INSTANCE, boxStore);
    }

    private static final int __ID_idCategoryProperty = SubCategoryModel_.idCategoryProperty.id;

    private static final int __ID_nameProperty = SubCategoryModel_.nameProperty.id;

    private static final int __ID_orderProperty = SubCategoryModel_.orderProperty.id;

    private static final int __ID_imageProperty = SubCategoryModel_.imageProperty.id;

    private static final int __ID_statusProperty = SubCategoryModel_.statusProperty.id;

    // Returns the entity's id
    @Override
    public final long getId(SubCategoryModel model) {
        return idGetter.getId(model);
    }

    // Writes the entity's properties and stores the assigned id on it
    @Override
    public final long put(SubCategoryModel model) {
        String name = model.getName();
        // A null name or image is sent with property id 0, so the collect call skips that slot.
        int nameId = name != null ? __ID_nameProperty : 0;
        String image = model.getImage();
        int imageId = image != null ? __ID_imageProperty : 0;
        // Flag 3 starts and completes the put in this one call; order goes in a long slot, and
        // status is sent as 1L for true or 0L for false.
        long id = collect313311(cursor, model.getId(), 3, nameId, name, imageId, image, 0, null, 0, null, __ID_idCategoryProperty, model.getIdCategory(), __ID_orderProperty, model.getOrder(), __ID_statusProperty, model.getStatus() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        model.setId(id);
        return id;
    }

    /**
     * Handed to the store through SubCategoryModel_.cursorFactory to build a cursor for a given
     * transaction.
     */
    static final class SubCategoryModelCursorFactory implements CursorFactory<SubCategoryModel> {
        @Override
        public Cursor<SubCategoryModel> createCursor(Transaction transaction, long cursor, BoxStore boxStoreForEntities) {
            return new SubCategoryModelCursor(transaction, cursor, boxStoreForEntities);
        }
    }
}
