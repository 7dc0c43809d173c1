/*
 * Writes a ToneModel into an ObjectBox store through a native cursor handle. put spreads the
 * entity's properties over five collect calls: twelve strings first, then the longs, ints and
 * doubles. It copies the id returned by the last call back onto the entity. Column ids are read
 * once from the static ToneModel_ property table, so ToneModel_ is initialized before any cursor
 * runs, and ToneModelCursorFactory is how the store obtains a cursor for a transaction.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ToneModelCursor extends Cursor<ToneModel> {
    /**
     * Id reads go through the shared getter in ToneModel_, which calls getId on the entity.
     */
    private static final ToneModel_.ToneModelIdGetter ID_GETTER = ToneModel_.__ID_GETTER;
    /**
     * Each column value is the Property's model id, not its ordinal; for example description has
     * ordinal 19 but id 20, so descriptionColumn is 20.
     */
    private static final int idProductColumn = ToneModel_.idProduct.id;
    private static final int idSubcategoriesColumn = ToneModel_.idSubcategories.id;
    private static final int idCategoryColumn = ToneModel_.idCategory.id;
    private static final int nameColumn = ToneModel_.name.id;
    private static final int productNameColumn = ToneModel_.productName.id;
    private static final int brandIdColumn = ToneModel_.brandId.id;
    private static final int colorCodeColumn = ToneModel_.colorCode.id;
    private static final int colorImageColumn = ToneModel_.colorImage.id;
    private static final int priceOldColumn = ToneModel_.priceOld.id;
    private static final int priceNewColumn = ToneModel_.priceNew.id;
    private static final int guidColumn = ToneModel_.guid.id;
    private static final int urlColumn = ToneModel_.url.id;
    private static final int imageColumn = ToneModel_.image.id;
    private static final int skuColumn = ToneModel_.sku.id;
    private static final int cuvColumn = ToneModel_.cuv.id;
    private static final int volumeColumn = ToneModel_.volume.id;
    private static final int statusColumn = ToneModel_.status.id;
    private static final int enableColumn = ToneModel_.enable.id;
    private static final int descriptionColumn = ToneModel_.description.id;

    public ToneModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ToneModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ToneModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ToneModel entity) {
        // Properties are written in batches; only the last call completes the put and returns the id.
        String otitle = entity.getIdSubcategories();
        // A column id of 0 leaves the slot unused, so a null string is simply not written.
        int idSubcategories = otitle != null ? idSubcategoriesColumn : 0;
        String oTexto = entity.getName();
        int name = oTexto != null ? nameColumn : 0;
        String oMedia = entity.getProductName();
        int productName = oMedia != null ? productNameColumn  : 0;
        String ocolorCode = entity.getColorCode();
        int colorCode = ocolorCode != null ? colorCodeColumn  : 0;
        // PUT_FLAG_FIRST opens the put with key 0; each collect400000 call takes up to four
        // strings, so the twelve strings need three calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                idSubcategories, otitle,
                name, oTexto,
                productName, oMedia,
                colorCode, ocolorCode);

        String oColorImage = entity.getColorImage();
        int colorImage =  oColorImage != null ? colorImageColumn : 0;
        String oGuidImage = entity.getGuid();
        int guid = oGuidImage != null ? guidColumn : 0;
        String oUrl = entity.getUrl();
        int url = oUrl != null ? urlColumn : 0;
        String oImage = entity.getImage();
        int image = oImage != null ? imageColumn : 0;
        // Flag 0 marks a middle batch that neither opens nor completes the put.
        collect400000(cursor, 0, 0, colorImage, oColorImage, guid, oGuidImage, url, oUrl, image, oImage);

        String osku = entity.getSku();
        int sku = osku != null ? skuColumn : 0;
        String ocuv = entity.getCuv();
        int cuv = ocuv != null ? cuvColumn : 0;
        String oVolume = entity.getVolume();
        int volume = oVolume != null ? volumeColumn : 0;
        String oDescription = entity.getDescription();
        int description = oDescription != null ? descriptionColumn : 0;
        collect400000(cursor, 0, 0, sku, osku, cuv, ocuv, volume, oVolume, description, oDescription);

        // Carries the three long columns, the two booleans as 1 or 0 in int slots, and priceOld in
        // the single double slot; the string, byte array, third int and float slots are skipped
        // because their ids are 0.
        collect313311(cursor, 0, 0,
            0, null,
            0, null,
            0, null,
            0, null,
            idProductColumn, entity.getIdProduct(),
            idCategoryColumn, entity.getIdCategory(),
            brandIdColumn, entity.getBrandId(),
            statusColumn, entity.getStatus() ? 1 : 0,
            enableColumn, entity.getEnable() ? 1 : 0,
            0, 0,
            0, 0.0f,
            priceOldColumn, entity.getPriceOld()
        );

        // Each call has only one double slot, so priceNew needs this second call; it passes the
        // entity's current id as key with PUT_FLAG_COMPLETE, and for an id of 0 the store assigns
        // a new one, which is returned.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            0, null,
            0, null,
            0, null,
            0, null,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0.0f,
            priceNewColumn, entity.getPriceNew());
        // With the id written back, a later put of the same object updates that record instead of
        // inserting another.
        entity.setId(id);

        return id;
    }

    /**
     * Referenced by ToneModel_.__CURSOR_FACTORY; each call wraps the given handle in a new cursor.
     */
    static final class ToneModelCursorFactory implements CursorFactory<ToneModel> {
        @Override
        public Cursor<ToneModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ToneModelCursor(tx, cursorHandle, boxStore);
        }
    }
}
