package biz.eltara.maquillador.repository.history;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes HistoryModel rows through the ObjectBox native cursor. Property ids are read from
 * HistoryModel_ once, when this class loads.
 */
public final class HistoryModelCursor extends Cursor<HistoryModel> {
  private static final HistoryModel_.HistoryModelIdGetter idGetter = HistoryModel_.idGetter;

  private static final int skuProperty = HistoryModel_.skuProperty.id;

  private static final int guidProperty = HistoryModel_.guidProperty.id;

  private static final int idCategoryProperty = HistoryModel_.idCategoryProperty.id;

  private static final int idSubcategoryProperty = HistoryModel_.idSubcategoryProperty.id;

  private static final int idBrandProperty = HistoryModel_.idBrandProperty.id;

  private static final int typeProperty = HistoryModel_.typeProperty.id;

  private static final int descriptionProperty = HistoryModel_.descriptionProperty.id;

  @Override
  public long getId(HistoryModel entity) {
    return idGetter.getId(entity);
  }

  @Override
  public long put(HistoryModel entity) {
    // The entity.getId() value passed first below is the same value the id getter reads.
    String sku = entity.getSku();
    // A null string passes property id 0 so that the native write skips it. For example, a null
    // sku gives skuOffset 0, while a set sku gives skuProperty's id.
    int skuOffset = sku != null ? skuProperty : 0;
    String guid = entity.getGuid();
    int guidOffset = guid != null ? guidProperty : 0;
    String description = entity.getDescription();
    int descriptionOffset = description != null ? descriptionProperty : 0;
    // Writes all properties in one native call; a zero property id marks an unused slot
    long i = collect313311(cursor, entity.getId(), 3, skuOffset, sku, guidOffset, guid, descriptionOffset, description, 0, null, idCategoryProperty, entity.getIdCategory(), idSubcategoryProperty, entity.getIdSubcategory(), idBrandProperty, entity.getIdBrand(), typeProperty, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0);
    // The value returned by the native write is handed to setId(...) and also returned to the caller.
    entity.setId(i);
    return i;
  }

  public HistoryModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, HistoryModel_.instance, boxStore);
  }

  /**
   * ObjectBox reaches this through HistoryModel_.cursorFactory to open a cursor inside a
   * transaction.
   */
  static final class HistoryModelCursorFactory implements CursorFactory<HistoryModel> {
    @Override
    public Cursor<HistoryModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new HistoryModelCursor(tx, cursor, boxStore);
    }
  }
}
