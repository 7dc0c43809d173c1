/*
 * Describes the BrandModel entity to ObjectBox: Property objects for id, name and url, the id
 * property as primary key, the factory that creates BrandModelCursor and an id getter that reads
 * getId(). BrandModelCursor takes its property ids from these fields.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BrandModel_ implements EntityInfo<BrandModel> {
    public static final Class<BrandModel> entityClass = BrandModel.class;
    public static final Property<BrandModel> idProperty;
    public static final Property<BrandModel> nameProperty;
    public static final Property<BrandModel> urlProperty;
    public static final Property<BrandModel>[] allProperties;
    public static final Property<BrandModel> primaryKey;
    public static final CursorFactory<BrandModel> cursorFactory = new BrandModelCursor.BrandCursorFactory();
    static final BrandIdExtractor idExtractor = new BrandIdExtractor();
    /**
     * This line must stay ahead of the static block, which passes INSTANCE to every Property it
     * builds.
     */
    public static final BrandModel_ INSTANCE = new BrandModel_();

    @Override
    public Class<BrandModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "BrandModel";
    }

    @Override
    public int getEntityId() {
        // Fixed entity number, different from the 2, 3 and 15 returned by the category, country
        // and image-cache entity infos.
        return 1;
    }

    @Override
    public String getDbName() {
        return "BrandModel";
    }

    @Override
    public Property<BrandModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<BrandModel> getIdGetter() {
        return idExtractor;
    }

    @Override
    public CursorFactory<BrandModel> getCursorFactory() {
        return cursorFactory;
    }

    static final class BrandIdExtractor implements IdGetter<BrandModel> {
        BrandIdExtractor() {
        }

        @Override
        public long getId(BrandModel object) {
            return object.getId();
        }
    }

    static {
        // After the entity come the ordinal, the property id, the Java type and the name. The
        // extra true and "id" mark the id property and give its database name.
        idProperty = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
        urlProperty = new Property<>(INSTANCE, 2, 3, String.class, "url");
        allProperties = new Property[]{idProperty, nameProperty, urlProperty};
        primaryKey = idProperty;

    }
}
