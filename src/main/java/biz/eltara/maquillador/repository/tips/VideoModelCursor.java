/*
 * Writes a VideoModel into ObjectBox. put gathers the four string properties and the four numeric
 * ones and sends them to the native cursor in two collect calls that together store one row. It
 * then copies the returned id onto the model. Property ids are read once from VideoModel_, and the
 * nested Factory lets ObjectBox create this cursor for a transaction.
 */
package biz.eltara.maquillador.repository.tips;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for entity VideoModel.
 */
final public class VideoModelCursor extends Cursor<VideoModel> {

    static private final VideoModel_.VideoModelIdGetter idGetter = VideoModel_.idGetter;

    // Property IDs are needed to write the entity to the database. 
    static private final int orderPropId = VideoModel_.orderProperty.id;
    static private final int categoryIdPropId = VideoModel_.categoryIdProperty.id;
    static private final int videoIdPropId = VideoModel_.videoIdProperty.id;
    static private final int titlePropId = VideoModel_.titleProperty.id;
    static private final int imagePropId = VideoModel_.imageProperty.id;
    static private final int durationPropId = VideoModel_.durationProperty.id;
    static private final int popularPropId = VideoModel_.popularProperty.id;
    static private final int ratingPropId = VideoModel_.ratingProperty.id;

    public VideoModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, VideoModel_.instance, boxStore);
    }

    public final long getId(VideoModel entity) {
        return idGetter.getId(entity);
    }

    /**
     * Writes the string properties first, then the numeric ones, and stores the id it was given on the entity.
     */
    public final long put(VideoModel model) {
			    String videoId = model.getVideoId();
    // Each null string gets property id 0 instead of its real id; for example, a model without an
    // image sends imageIndex 0 alongside a null image.
    int videoIdIndex = videoId != null ? videoIdPropId : 0;
    String title = model.getTitle();
    int titleIndex = title != null ? titlePropId : 0;
    String image = model.getImage();
    int imageIndex = image != null ? imagePropId : 0;
    String duration = model.getDuration();
    int durationIndex = duration != null ? durationPropId : 0;

        // This call passes id 0 and only the string slots, and its result is ignored.
        collect400000(cursor, 0, 1,
                videoIdIndex, videoId,
                titleIndex, title,
                imageIndex, image,
                durationIndex, duration);
        // This call carries the model's id and every numeric value, with popular sent as 1 or 0,
        // and returns the stored id, so it has to follow the string call.
        long id = collect004000(cursor, model.getId(),
                2, orderPropId, model.getOrder(),
                categoryIdPropId, model.getCategoryId(),
                ratingPropId, model.getRating(), popularPropId, model.getPopular() ? 1 : 0);
        model.setId(id);

        return id;
    }

    static final class Factory implements CursorFactory<VideoModel> {
        @Override
        public Cursor<VideoModel> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new VideoModelCursor(tx, rawCursor, boxStore);
        }
    }
}
