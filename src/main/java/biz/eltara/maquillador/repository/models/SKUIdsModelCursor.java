package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes SKUIdsModel objects together with their detail link to ToneModel.
 */
public final class SKUIdsModelCursor extends Cursor<SKUIdsModel> {

  private static final SKUIdsModel_.SKUIdsModelIdGetter idGetter = SKUIdsModel_.idGetter;

  public SKUIdsModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
    super(transaction, cursor, SKUIdsModel_.INSTANCE, boxStore);
  }

  private static final int __ID_skuProperty = SKUIdsModel_.skuProperty.id;

  private static final int __ID_idSubcategoryProperty = SKUIdsModel_.idSubcategoryProperty.id;

  private static final int __ID_idCategoryProperty = SKUIdsModel_.idCategoryProperty.id;

  private static final int __ID_idBrandProperty = SKUIdsModel_.idBrandProperty.id;

  private static final int __ID_enableProperty = SKUIdsModel_.enableProperty.id;

  private static final int __ID_detailPropertyId = SKUIdsModel_.detailIdProperty.id;

  // Returns the entity's id
  @Override
  public final long getId(SKUIdsModel model) {
    return idGetter.getId(model);
  }

  // Puts a pending detail target first, then writes the entity and stores the assigned id on it
  @Override
  public final long put(SKUIdsModel model) {
    Cursor targetCursor;
    // A ToneModel cursor is opened only when detail is non-null and detail.internalRequiresPutTarget() returns true.
    // Otherwise no target is put.
    if (model.detail != null && model.detail.internalRequiresPutTarget()) {
      targetCursor = getRelationTargetCursor(ToneModel.class);
    } else {
      targetCursor = null;
    }

    if (targetCursor != null) {
      // The target is put in this transaction before the owner row is written. The finally block
      // closes the target cursor even if that put throws.
      try {
        model.detail.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String sku = model.getSku();
    int skuId = sku != null ? __ID_skuProperty : 0;
    // Flag 1 starts the put. enable is sent as 1 or 0, and a null sku is skipped with id 0.
    collect313311(cursor, 0L, 1, skuId, sku, 0, null, 0, null, 0, null, __ID_idSubcategoryProperty, model.getIdSubcategory(), __ID_idCategoryProperty, model.getIdCategory(), __ID_idBrandProperty, model.getIdBrand(), __ID_enableProperty, model.getEnable() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
    // Flag 2 completes the put. It carries the model id and the value from detail.getTargetId() in the
    // detailId slot, and returns the stored id.
    long id = collect313311(cursor, model.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_detailPropertyId, model.detail.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
    model.setId(id);
    // After the put, the entity keeps this cursor's store in __boxStore, alongside the id written
    // back just above.
    model.__boxStore = this.boxStoreForEntities;

    return id;
  }

  static final class SKUIdsModelCursorFactory implements CursorFactory<SKUIdsModel> {
    @Override
    public Cursor<SKUIdsModel> createCursor(Transaction transaction, long cursor, BoxStore boxStoreForEntities) {
      return new SKUIdsModelCursor(transaction, cursor, boxStoreForEntities);
    }
  }
}
