/*
 * Describes the CategoryTipModel entity to ObjectBox: its class and names, its fixed entity id,
 * and four properties with their ids. It also supplies the id getter and cursor factory that
 * CategoryTipModelCursor uses to read ids and write rows. Every member is a static constant, and
 * the EntityInfo methods simply return them.
 */
package biz.eltara.maquillador.repository.tips;

/**
 * ObjectBox generated properties for entity CategoryTipModel.
 */
public final class CategoryTipModel_ implements io.objectbox.EntityInfo<CategoryTipModel> {

    public final static java.lang.Class<CategoryTipModel> entityClass = CategoryTipModel.class;

    /**
     * ObjectBox uses this to create a CategoryTipModelCursor for a transaction.
     */
    public final static io.objectbox.internal.CursorFactory<CategoryTipModel> cursorFactory = new CategoryTipModelCursor.Factory();

    final static CategoryTipModelIdGetter idGetter = new CategoryTipModelIdGetter();

    /**
     * Must stay declared before the Property fields: static fields initialise in textual order,
     * and each Property receives this instance, which would still be null if it came later.
     */
    public final static CategoryTipModel_ instance = new CategoryTipModel_();

    /**
     * The first number is the position in allProperties and the second is the property id the
     * cursor reads through .id; true marks id as the primary key.
     */
    public final static io.objectbox.Property<CategoryTipModel> idProperty = new io.objectbox.Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<CategoryTipModel> orderProperty = new io.objectbox.Property<>(instance, 1, 2, int.class, "order");
    public final static io.objectbox.Property<CategoryTipModel> nameProperty = new io.objectbox.Property<>(instance, 2, 3, String.class, "name");
    public final static io.objectbox.Property<CategoryTipModel> selectedProperty = new io.objectbox.Property<>(instance, 3, 4, boolean.class, "selected");

    /**
     * Listed in the same order as the first numbers given to each Property above, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<CategoryTipModel>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            orderProperty,
            nameProperty,
            selectedProperty};

    public final static io.objectbox.Property<CategoryTipModel> primaryKeyProperty = idProperty;

    @Override
    public java.lang.Class<CategoryTipModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public java.lang.String getEntityName() {
        return "CategoryTipModel";
    }

    @Override
    public io.objectbox.Property<CategoryTipModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.internal.IdGetter<CategoryTipModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<CategoryTipModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        // Must match the entity id of CategoryTipModel in the store's model and differ from the 21
        // that VideoModel_ returns.
        return 20;
    }

    @Override
    public java.lang.String getDbName() {
        return "CategoryTipModel";
    }

    static final class CategoryTipModelIdGetter implements io.objectbox.internal.IdGetter<CategoryTipModel> {
        @Override
        public long getId(CategoryTipModel object) {
            return object.getId();
        }
    }

}
