/*
 * Writes ProductModel objects into the store within a transaction. put packs the twelve non-key
 * properties into a chain of three native collect calls, because no single call has enough string
 * and double slots, and then copies the returned id back onto the object. Property ids come from
 * the static fields of ProductModel_ and are read once when this class loads.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ProductModelCursor extends Cursor<ProductModel> {

  private static final ProductModel_.ProductModelIdGetter idGetter = ProductModel_.idGetter;

  public ProductModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
    super(transaction, cursor, ProductModel_.INSTANCE, boxStore);
  }

  /**
   * Property ids are cached as ints so that put does not read them through ProductModel_ on every
   * call.
   */
  private static final int __ID_nameProperty = ProductModel_.nameProperty.id;

  private static final int __ID_descriptionProperty = ProductModel_.descriptionProperty.id;

  private static final int __ID_benefitsProperty = ProductModel_.benefitsProperty.id;

  private static final int __ID_idBrandProperty = ProductModel_.idBrandProperty.id;

  private static final int __ID_idCategoryProperty = ProductModel_.idCategoryProperty.id;

  private static final int __ID_idSubCategoryProperty = ProductModel_.idSubCategoryProperty.id;

  private static final int __ID_priceOldProperty = ProductModel_.priceOldProperty.id;

  private static final int __ID_priceNewProperty = ProductModel_.priceNewProperty.id;

  private static final int __ID_skuProperty = ProductModel_.skuProperty.id;

  private static final int __ID_cuvProperty = ProductModel_.cuvProperty.id;

  private static final int __ID_imageProperty = ProductModel_.imageProperty.id;

  private static final int __ID_statusProperty = ProductModel_.statusProperty.id;

  // Returns the entity's id
  @Override
  public final long getId(ProductModel model) {
    return idGetter.getId(model);
  }

  // Writes the entity's properties and stores the assigned id on it
  @Override
  public final long put(ProductModel model) {
    String name = model.getName();
    // A null string gets property id 0, which makes the collect call skip that slot instead of
    // writing a value; the same pattern applies to each string below.
    int nameId = name != null ? __ID_nameProperty : 0;
    String description = model.getDescription();
    int descriptionId = description != null ? __ID_descriptionProperty : 0;
    String benefits = model.getBenefits();
    int benefitsId = benefits != null ? __ID_benefitsProperty : 0;
    String idSubCategory = model.getIdSubCategory();
    int idSubCategoryId = idSubCategory != null ? __ID_idSubCategoryProperty : 0;
    // Flag 1 opens the put with id 0; this call carries the four strings name, description,
    // benefits and idSubCategory.
    collect400000(cursor, 0L, 1, nameId, name, descriptionId, description, benefitsId, benefits, idSubCategoryId, idSubCategory);
    String sku = model.getSku();
    int skuId = sku != null ? __ID_skuProperty : 0;
    String cuv = model.getCuv();
    int cuvId = cuv != null ? __ID_cuvProperty : 0;
    String image = model.getImage();
    int imageId = image != null ? __ID_imageProperty : 0;
    // Flag 0 continues the same put with sku, cuv and image, the brand and category ids, status as
    // 1 or 0, and priceOld in the only double slot.
    collect313311(cursor, 0L, 0, skuId, sku, cuvId, cuv, imageId, image, 0, null, __ID_idBrandProperty, model.getIdBrand(), __ID_idCategoryProperty, model.getIdCategory(), __ID_statusProperty, model.getStatus() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_priceOldProperty, model.getPriceOld());
    // Flag 2 completes the put with the model's own id and priceNew, which needs a second double
    // slot; the store returns the id it used, for example a newly assigned one when getId() was 0.
    long id = collect313311(cursor, model.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_priceNewProperty, model.getPriceNew());
    model.setId(id);
    return id;
  }

  static final class ProductModelCursorFactory implements CursorFactory<ProductModel> {
    @Override
    public Cursor<ProductModel> createCursor(Transaction transaction, long cursor, BoxStore boxStoreForEntities) {
      return new ProductModelCursor(transaction, cursor, boxStoreForEntities);
    }
  }
}
