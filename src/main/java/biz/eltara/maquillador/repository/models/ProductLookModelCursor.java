/*
 * Writes ProductLookModel rows into a native ObjectBox cursor. Before writing, put stores the
 * related LookModel through the entity's ToOne when that target still needs a put, so the look has
 * an id to reference. It then sends eight strings in two collect400000 calls and finishes with one
 * collect313311 call carrying the product id, the look's target id, both prices and the status.
 * After the put it writes the returned id back and attaches the cursor's box store to the entity's
 * __boxStore field.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ProductLookModelCursor extends Cursor<ProductLookModel> {
    static final class ProductLookCursorFactory implements CursorFactory<ProductLookModel> {
        @Override
        public Cursor<ProductLookModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductLookModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * In ProductLookModel_ the getter field is named idGetter rather than __ID_GETTER.
     */
    private static final ProductLookModel_.ProductLookModelIdGetter ID_GETTER = ProductLookModel_.idGetter;

    private final static int __ID_priceOld = ProductLookModel_.priceOldProperty.id;
    private final static int __ID_image = ProductLookModel_.imageProperty.id;
    private final static int __ID_cuv = ProductLookModel_.cuvProperty.id;
    private final static int __ID_productId = ProductLookModel_.productIdProperty.id;
    private final static int __ID_name = ProductLookModel_.nameProperty.id;
    private final static int __ID_priceNew = ProductLookModel_.priceNewProperty.id;
    private final static int __ID_colorName = ProductLookModel_.colorNameProperty.id;
    private final static int __ID_sku = ProductLookModel_.skuProperty.id;
    private final static int __ID_colorCode = ProductLookModel_.colorCodeProperty.id;
    private final static int __ID_url = ProductLookModel_.urlProperty.id;
    private final static int __ID_status = ProductLookModel_.statusProperty.id;
    private final static int __ID_description = ProductLookModel_.descriptionProperty.id;

    /**
     * The property that holds the look's id; the final collect call fills it from the ToOne's
     * target id.
     */
    private final static int __ID_lookId = ProductLookModel_.lookIdProperty.id;

    public ProductLookModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductLookModel_.INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductLookModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ProductLookModel entity) {


        // The ToOne holding this row's link to a LookModel.
        ToOne<LookModel> look = entity.getLook();
        // The null check on look runs before internalRequiresPutTarget() is called.
        if (look != null && look.internalRequiresPutTarget()) {
            // Put the related look first so its id is available
            Cursor<LookModel> targetCursor = this.getRelationTargetCursor(LookModel.class);
            try {
                // The look is written through a cursor on the LookModel box opened in the same
                // transaction.
                look.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released even when putting the look
                // throws.
                targetCursor.close();
            }
        }


        // Prices and status are boxed, so each can be null; null gives property id 0 and the value
        // is skipped.
        int __id0 = entity.getPriceOld() != null ? __ID_priceOld : 0;
        int __id3 = entity.getPriceNew() != null ? __ID_priceNew : 0;
        int __id12 = entity.getStatus() != null ? __ID_status : 0;
        int __id10 = entity.getDescription()!= null ? __ID_description : 0;

        int __id2 = entity.getImage() != null ? __ID_image : 0;
        int __id6 = entity.getCuv() != null ? __ID_cuv : 0;
        int __id5 = entity.getName() != null ? __ID_name : 0;

        int __id11 = entity.getColorName() != null ? __ID_colorName : 0;
        int __id4 = entity.getSku() != null ? __ID_sku : 0;
        int __id9 = entity.getColorCode() != null ? __ID_colorCode : 0;
        int __id8 = entity.getUrl() != null ? __ID_url : 0;

        // First part of a multi-part put
        collect400000(cursor, 0L, 1,
                __id2, entity.getImage(),
                __id6, entity.getCuv(),
                __id5, entity.getName(),
                __id11, entity.getColorName());

        // Flag 0 marks a middle part that adds four more strings without finishing the put.
        collect400000(cursor, 0L, 0,
                __id4, entity.getSku(),
                __id9, entity.getColorCode(),
                __id8, entity.getUrl(),
                __id10, entity.getDescription());


        // Last part: completes the put and returns the entity id
        long __idHashtag = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_productId, entity.getProductId(),
                __ID_lookId, entity.getLook().getTargetId(), __id0, __id0 != 0 ? entity.getPriceOld() : 0L, __id3, __id3 != 0 ? entity.getPriceNew() : 0, __id12,
                __id12 != 0 && entity.getStatus() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Storing the returned id on the entity makes a later put update this row.
        entity.setId(__idHashtag);
        // Done after the id is set, so the attached entity already carries its stored id.
        attachStore(entity);
        return __idHashtag;
    }

    /**
     * Gives the entity the store this cursor serves, through its __boxStore field.
     */
    private void attachStore(ProductLookModel entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
