/*
 * Describes the VideoModel entity to ObjectBox: its class and names, its fixed entity id, and nine
 * properties with their ids. It also supplies the id getter and cursor factory that
 * VideoModelCursor relies on. The property ids defined here are what the cursor copies into its
 * static fields, so changing one changes what put writes. The EntityInfo methods just return these
 * static constants.
 */
package biz.eltara.maquillador.repository.tips;

/**
 * ObjectBox generated properties for entity VideoModel.
 */
public final class VideoModel_ implements io.objectbox.EntityInfo<VideoModel> {

    public final static java.lang.Class<VideoModel> entityClass = VideoModel.class;

    /**
     * ObjectBox uses this to create VideoModelCursor instances for a transaction.
     */
    public final static io.objectbox.internal.CursorFactory<VideoModel> cursorFactory = new VideoModelCursor.Factory();

    final static VideoModelIdGetter idGetter = new VideoModelIdGetter();

    /**
     * Kept above the Property fields because statics initialise in textual order and each Property
     * takes this instance; moved below, they would receive null.
     */
    public final static VideoModel_ instance = new VideoModel_();

    /**
     * The first number is the position in allProperties, the second is the property id the cursor
     * reads, and true marks the primary key.
     */
    public final static io.objectbox.Property<VideoModel> idProperty = new io.objectbox.Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<VideoModel> orderProperty = new io.objectbox.Property<>(instance, 1, 2, int.class, "order");
    public final static io.objectbox.Property<VideoModel> categoryIdProperty = new io.objectbox.Property<>(instance, 2, 3, int.class, "categoryId");
    public final static io.objectbox.Property<VideoModel> videoIdProperty = new io.objectbox.Property<>(instance, 3, 4, String.class, "videoId");
    public final static io.objectbox.Property<VideoModel> titleProperty = new io.objectbox.Property<>(instance, 4, 5, String.class, "title");
    public final static io.objectbox.Property<VideoModel> imageProperty = new io.objectbox.Property<>(instance, 5, 6, String.class, "image");
    public final static io.objectbox.Property<VideoModel> durationProperty = new io.objectbox.Property<>(instance, 6, 7, String.class, "duration");
    public final static io.objectbox.Property<VideoModel> popularProperty = new io.objectbox.Property<>(instance, 7, 8, boolean.class, "popular");
    public final static io.objectbox.Property<VideoModel> ratingProperty = new io.objectbox.Property<>(instance, 8, 9, int.class, "rating");

    /**
     * The order must follow the first numbers given to each Property above, 0 through 8.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<VideoModel>[] allProperties = new io.objectbox.Property[]{
            idProperty,
            orderProperty,
            categoryIdProperty,
            videoIdProperty,
            titleProperty,
            imageProperty,
            durationProperty,
            popularProperty,
            ratingProperty};

    public final static io.objectbox.Property<VideoModel> primaryKeyProperty = idProperty;

    @Override
    public java.lang.Class<VideoModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public java.lang.String getEntityName() {
        return "VideoModel";
    }

    @Override
    public io.objectbox.Property<VideoModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.internal.IdGetter<VideoModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<VideoModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        // Must match VideoModel's entity id in the store's model and differ from the 20 that
        // CategoryTipModel_ returns.
        return 21;
    }

    @Override
    public java.lang.String getDbName() {
        return "VideoModel";
    }

    /**
     * VideoModelCursor.getId delegates here, reading the id through the model's getter.
     */
    static final class VideoModelIdGetter implements io.objectbox.internal.IdGetter<VideoModel> {
        @Override
        public long getId(VideoModel object) {
            return object.getId();
        }
    }

}
