/*
 * Describes SubCategoryModel to the ObjectBox store: six properties with their ids, one stored
 * under category_id, and id as the primary key. SubCategoryModelCursor caches the property ids
 * from these constants and shares idGetter, and the store builds cursors through cursorFactory.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SubCategoryModel_ implements EntityInfo<SubCategoryModel> {

    public static final Class<SubCategoryModel> entityClass = SubCategoryModel.class;

    public static final CursorFactory<SubCategoryModel> cursorFactory =
            new SubCategoryModelCursor.SubCategoryModelCursorFactory();

    static final SubCategoryModelIdGetter idGetter = new SubCategoryModelIdGetter();

    /**
     * Created before the Property fields because they receive INSTANCE as their owner during
     * static initialisation, which runs from top to bottom.
     */
    public static final SubCategoryModel_ INSTANCE = new SubCategoryModel_();

    // region Properties

    public static final Property<SubCategoryModel> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Each id here is the ordinal plus one, for example order has ordinal 3 and id 4, and
     * allProperties lists the properties in ordinal order.
     */
    public static final Property<SubCategoryModel> idCategoryProperty =
            new Property<>(INSTANCE, 1, 2, long.class, "idCategory", false, "category_id");
    public static final Property<SubCategoryModel> nameProperty =
            new Property<>(INSTANCE, 2, 3, String.class, "name");
    /**
     * order is an int here but is written through a long slot in SubCategoryModelCursor.put.
     */
    public static final Property<SubCategoryModel> orderProperty =
            new Property<>(INSTANCE, 3, 4, int.class, "order");
    public static final Property<SubCategoryModel> imageProperty =
            new Property<>(INSTANCE, 4, 5, String.class, "image");
    public static final Property<SubCategoryModel> statusProperty =
            new Property<>(INSTANCE, 5, 6, boolean.class, "status");
    public static final Property<SubCategoryModel>[] allProperties =
            new Property[] { idProperty, idCategoryProperty, nameProperty, orderProperty, imageProperty, statusProperty };
    public static final Property<SubCategoryModel> primaryKey = idProperty;

    // endregion

    @Override
    public Class<SubCategoryModel> getEntityClass() {
        return entityClass;
    }

    // Entity name
    @Override
    public String getEntityName() {
        return "SubCategoryModel";
    }

    // Entity id
    @Override
    public int getEntityId() {
        return 8;
    }

    // Entity name
    @Override
    public String getDbName() {
        // Returns the same string as getEntityName.
        return "SubCategoryModel";
    }

    @Override
    public Property<SubCategoryModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<SubCategoryModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SubCategoryModel> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the key from the object; the cursor's getId delegates here.
     */
    static final class SubCategoryModelIdGetter implements IdGetter<SubCategoryModel> {
        @Override
        public long getId(SubCategoryModel object) {
            return object.getId();
        }
    }
}
