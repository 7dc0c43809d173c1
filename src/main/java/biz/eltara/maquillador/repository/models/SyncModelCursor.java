/*
 * Writes SyncModel objects, which carry only an id and syncTime, into the store with one
 * collect004000 call and copies the returned id back onto the object.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SyncModelCursor extends Cursor<SyncModel> {

    private static final SyncModel_.SyncModelIdGetter idGetter = SyncModel_.idGetter;

    public SyncModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, SyncModel_.INSTANCE, boxStore);
    }

    private static final int __ID_syncTimeProperty = SyncModel_.syncTimeProperty.id;

    // Returns the entity's id
    @Override
    public final long getId(SyncModel model) {
        return idGetter.getId(model);
    }

    // Writes the entity's properties and stores the assigned id on it
    @Override
    public final long put(SyncModel model) {
        // Flag 3 opens and completes the put at once; syncTime fills the first of four long slots,
        // and the other three are skipped with property id 0.
        long id = collect004000(cursor, model.getId(), 3, __ID_syncTimeProperty, model.getSyncTime(), 0, 0L, 0, 0L, 0, 0L);
        model.setId(id);
        return id;
    }

    /**
     * Used by SyncModel_.cursorFactory to create a cursor bound to a given transaction.
     */
    static final class SyncModelCursorFactory implements CursorFactory<SyncModel> {
        @Override
        public Cursor<SyncModel> createCursor(Transaction transaction, long cursor, BoxStore boxStoreForEntities) {
            return new SyncModelCursor(transaction, cursor, boxStoreForEntities);
        }
    }
}
