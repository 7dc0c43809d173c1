/*
 * Holds ObjectBox metadata for ImageCacheModel, which has only an id and a url: their Property
 * objects, the id as primary key, the factory creating ImageCacheModelCursor and an id getter that
 * reads getId(). The cursor reads urlProperty's id from here.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ImageCacheModel_ implements EntityInfo<ImageCacheModel> {
    public static final Class<ImageCacheModel> entityClass = ImageCacheModel.class;
    public static final Property<ImageCacheModel> idProperty;
    public static final Property<ImageCacheModel> urlProperty;
    public static final Property<ImageCacheModel>[] allProperties;
    public static final Property<ImageCacheModel> primaryKey;
    public static final CursorFactory<ImageCacheModel> cursorFactory = new ImageCacheModelCursor.ImageCacheCursorFactory();
    static final ImageCacheIdExtractor idExtractor = new ImageCacheIdExtractor();
    /**
     * Must stay ahead of the static block, which passes INSTANCE to both Property objects.
     */
    public static final ImageCacheModel_ INSTANCE = new ImageCacheModel_();

    @Override
    public Class<ImageCacheModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Returns the entity name, the same string as getDbName().
        return "ImageCacheModel";
    }

    @Override
    public int getEntityId() {
        // Fixed entity number, different from the 1, 2 and 3 of the brand, category and country
        // entity infos.
        return 15;
    }

    @Override
    public String getDbName() {
        return "ImageCacheModel";
    }

    @Override
    public Property<ImageCacheModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ImageCacheModel> getIdGetter() {
        return idExtractor;
    }

    @Override
    public CursorFactory<ImageCacheModel> getCursorFactory() {
        return cursorFactory;
    }

    static final class ImageCacheIdExtractor implements IdGetter<ImageCacheModel> {
        ImageCacheIdExtractor() {
        }

        @Override
        public long getId(ImageCacheModel object) {
            return object.getId();
        }
    }

    static {
        // After the entity come the ordinal, the property id, the Java type and the field name.
        // The trailing true and "id" mark the id property and its database name, so url has
        // ordinal 1 and id 2.
        idProperty = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        urlProperty = new Property<>(INSTANCE, 1, 2, String.class, "url");
        allProperties = new Property[]{idProperty, urlProperty};
        primaryKey = idProperty;

    }
}
