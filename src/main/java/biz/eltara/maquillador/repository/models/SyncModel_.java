/*
 * Describes SyncModel to the ObjectBox store: two long properties, with id as the primary key and
 * syncTime stored under sync_time. SyncModelCursor reads syncTimeProperty.id and shares idGetter,
 * and the store gets cursors through cursorFactory.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SyncModel_ implements EntityInfo<SyncModel> {

    public static final Class<SyncModel> entityClass = SyncModel.class;

    public static final CursorFactory<SyncModel> cursorFactory =
            new SyncModelCursor.SyncModelCursorFactory();

    static final SyncModelIdGetter idGetter = new SyncModelIdGetter();

    /**
     * Created before the Property fields because they are built with INSTANCE as owner and static
     * fields initialise in declaration order.
     */
    public static final SyncModel_ INSTANCE = new SyncModel_();

    // region Properties

    public static final Property<SyncModel> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * syncTime is the only value property; its id is the one SyncModelCursor passes in its single
     * used long slot.
     */
    public static final Property<SyncModel> syncTimeProperty =
            new Property<>(INSTANCE, 1, 2, long.class, "syncTime", false, "sync_time");
    public static final Property<SyncModel>[] allProperties =
            new Property[] { idProperty, syncTimeProperty };
    public static final Property<SyncModel> primaryKey = idProperty;

    // endregion

    @Override
    public Class<SyncModel> getEntityClass() {
        return entityClass;
    }

    // Entity name
    @Override
    public String getEntityName() {
        return "SyncModel";
    }

    // Entity id
    @Override
    public int getEntityId() {
        return 9;
    }

    // Entity name
    @Override
    public String getDbName() {
        // Returns the same string as getEntityName, so the stored name is the entity name.
        return "SyncModel";
    }

    @Override
    public Property<SyncModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<SyncModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SyncModel> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the key from the object; SyncModelCursor.getId delegates here.
     */
    static final class SyncModelIdGetter implements IdGetter<SyncModel> {
        @Override
        public long getId(SyncModel object) {
            return object.getId();
        }
    }
}
