/*
 * Holds the ObjectBox metadata for CategoryModel: one Property per field, the id property as
 * primary key, a factory for CategoryModelCursor and an id getter that reads getId(). The cursor
 * reads its property ids from these fields, so changing an id here changes which slot it writes.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CategoryModel_ implements EntityInfo<CategoryModel> {
    public static final Class<CategoryModel> entityClass = CategoryModel.class;
    public static final Property<CategoryModel> idProperty;
    public static final Property<CategoryModel> nameProperty;
    public static final Property<CategoryModel> orderProperty;
    public static final Property<CategoryModel> imageProperty;
    public static final Property<CategoryModel> typeProperty;
    public static final Property<CategoryModel> statusProperty;
    public static final Property<CategoryModel>[] allProperties;
    public static final Property<CategoryModel> primaryKey;
    public static final CursorFactory<CategoryModel> cursorFactory = new CategoryModelCursor.CategoryCursorFactory();
    static final CategoryIdExtractor idExtractor = new CategoryIdExtractor();
    /**
     * Must stay ahead of the static block, which passes INSTANCE to every Property.
     */
    public static final CategoryModel_ INSTANCE = new CategoryModel_();

    @Override
    public Class<CategoryModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Returns the entity name, the same string as getDbName().
        return "CategoryModel";
    }

    @Override
    public int getEntityId() {
        // Fixed entity number, different from the 1, 3 and 15 of the brand, country and
        // image-cache entity infos.
        return 2;
    }

    @Override
    public String getDbName() {
        return "CategoryModel";
    }

    @Override
    public Property<CategoryModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<CategoryModel> getIdGetter() {
        return idExtractor;
    }

    @Override
    public CursorFactory<CategoryModel> getCursorFactory() {
        return cursorFactory;
    }

    static final class CategoryIdExtractor implements IdGetter<CategoryModel> {
        CategoryIdExtractor() {
        }

        @Override
        public long getId(CategoryModel object) {
            return object.getId();
        }
    }

    static {
        // After the entity come the ordinal, the property id, the Java type and the name. The
        // trailing true and "id" mark the id property and give its database name.
        idProperty = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
        orderProperty = new Property<>(INSTANCE, 2, 3, Integer.TYPE, "order");
        imageProperty = new Property<>(INSTANCE, 3, 4, String.class, "image");
        // Ordinals follow the array order but ids do not: type has ordinal 4 and id 6, and status
        // has ordinal 5 and id 5. So the cursor's typeIdx is 6 and its statusIdx is 5.
        typeProperty = new Property<>(INSTANCE, 4, 6, Integer.TYPE, "type");
        statusProperty = new Property<>(INSTANCE, 5, 5, Boolean.TYPE, "status");
        allProperties = new Property[]{idProperty, nameProperty, orderProperty, imageProperty, typeProperty, statusProperty};
        primaryKey = idProperty;

    }
}
