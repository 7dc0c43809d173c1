/*
 * Describes ProductModel to the ObjectBox store: its class, its thirteen properties with ids and,
 * for some, a separate stored name, and its primary key. ProductModelCursor reads the property ids
 * from these constants and reuses idGetter, and the store obtains cursors through cursorFactory.
 * No relation is declared, so only properties and the key link this entity to the store.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductModel_ implements EntityInfo<ProductModel> {

  public static final Class<ProductModel> entityClass = ProductModel.class;

  public static final CursorFactory<ProductModel> cursorFactory =
      new ProductModelCursor.ProductModelCursorFactory();

  /**
   * Shared with ProductModelCursor, which copies this reference into its own static field.
   */
  static final ProductModelIdGetter idGetter = new ProductModelIdGetter();

  /**
   * Created before the Property fields below because each of them is built with INSTANCE as owner
   * and static fields initialise in declaration order.
   */
  public static final ProductModel_ INSTANCE = new ProductModel_();

  // region Properties

  public static final Property<ProductModel> idProperty =
      new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Ordinals run from 0 to 12 in the same order as allProperties, and here each id is its ordinal
   * plus one, for example name has ordinal 1 and id 2.
   */
  public static final Property<ProductModel> nameProperty =
      new Property<>(INSTANCE, 1, 2, String.class, "name");
  public static final Property<ProductModel> descriptionProperty =
      new Property<>(INSTANCE, 2, 3, String.class, "description");
  public static final Property<ProductModel> benefitsProperty =
      new Property<>(INSTANCE, 3, 4, String.class, "benefits");
  public static final Property<ProductModel> idBrandProperty =
      new Property<>(INSTANCE, 4, 5, long.class, "idBrand", false, "brand_id");
  public static final Property<ProductModel> idCategoryProperty =
      new Property<>(INSTANCE, 5, 6, long.class, "idCategory", false, "category_id");
  public static final Property<ProductModel> idSubCategoryProperty =
      new Property<>(INSTANCE, 6, 7, String.class, "idSubCategory", false, "subcategory_id");
  /**
   * Both prices are declared as double, while ProductLookModel_ declares its prices as Integer.
   */
  public static final Property<ProductModel> priceOldProperty =
      new Property<>(INSTANCE, 7, 8, double.class, "priceOld", false, "price_old");
  public static final Property<ProductModel> priceNewProperty =
      new Property<>(INSTANCE, 8, 9, double.class, "priceNew", false, "price_new");
  public static final Property<ProductModel> skuProperty =
      new Property<>(INSTANCE, 9, 10, String.class, "sku");
  public static final Property<ProductModel> cuvProperty =
      new Property<>(INSTANCE, 10, 11, String.class, "cuv");
  public static final Property<ProductModel> imageProperty =
      new Property<>(INSTANCE, 11, 12, String.class, "image");
  /**
   * status is a primitive boolean, which ProductModelCursor writes as 1 for true and 0 for false.
   */
  public static final Property<ProductModel> statusProperty =
      new Property<>(INSTANCE, 12, 13, boolean.class, "status");
  public static final Property<ProductModel>[] allProperties =
      new Property[] {
          idProperty,
          nameProperty,
          descriptionProperty,
          benefitsProperty,
          idBrandProperty,
          idCategoryProperty,
          idSubCategoryProperty,
          priceOldProperty,
          priceNewProperty,
          skuProperty,
          cuvProperty,
          imageProperty,
          statusProperty
      };
  public static final Property<ProductModel> primaryKey = idProperty;

  // endregion

  @Override
  public Class<ProductModel> getEntityClass() {
    return entityClass;
  }

  // Entity name
  @Override
  public String getEntityName() {
    return "ProductModel";
  }

  // Entity id
  @Override
  public int getEntityId() {
    return 6;
  }

  // Entity name
  @Override
  public String getDbName() {
    // Returns the same string as getEntityName, so the stored name matches the entity name.
    return "ProductModel";
  }

  @Override
  public Property<ProductModel>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public IdGetter<ProductModel> getIdGetter() {
    return idGetter;
  }

  @Override
  public CursorFactory<ProductModel> getCursorFactory() {
    return cursorFactory;
  }

  /**
   * Reads the key from the object; ProductModelCursor.getId goes through this same instance.
   */
  static final class ProductModelIdGetter implements IdGetter<ProductModel> {
    @Override
    public long getId(ProductModel object) {
      return object.getId();
    }
  }
}
