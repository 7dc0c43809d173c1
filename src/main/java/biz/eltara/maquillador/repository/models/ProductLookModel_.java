/*
 * Describes the ProductLookModel entity to the ObjectBox store: its class, its fourteen properties
 * with their ids and, for some, a separate stored name, its primary key and a to-one link to
 * LookModel. The store gets cursors through cursorFactory and reads object ids through idGetter,
 * while queries and relation code use the public Property and RelationInfo constants. All of these
 * are static and built once, top to bottom, when the class loads, which is why INSTANCE exists
 * before any Property that points at it.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ProductLookModel_ implements EntityInfo<ProductLookModel> {

  public static final Class<ProductLookModel> entityClass = ProductLookModel.class;

  /**
   * The factory builds a ProductLookModelCursor bound to a given transaction; getCursorFactory
   * hands out this one shared instance.
   */
  public static final CursorFactory<ProductLookModel> cursorFactory =
      new ProductLookModelCursor.ProductLookCursorFactory();
  static final ProductLookModelIdGetter idGetter = new ProductLookModelIdGetter();

  /**
   * Single shared descriptor; it must be created before the Property and RelationInfo fields
   * below, since static fields initialise in declaration order and those fields receive INSTANCE
   * as their owner.
   */
  public static final ProductLookModel_ INSTANCE = new ProductLookModel_();

  // region Properties

  public static final Property<ProductLookModel> priceOldProperty =
      new Property<>(INSTANCE, 0, 1, Integer.class, "priceOld", false, "price_old");
  /**
   * In each Property the first number is its ordinal, equal to its index in allProperties, and the
   * second is the property id that cursors read through .id; ids here do not follow the ordinals.
   */
  public static final Property<ProductLookModel> imageProperty =
      new Property<>(INSTANCE, 1, 2, String.class, "image");
  public static final Property<ProductLookModel> cuvProperty =
      new Property<>(INSTANCE, 2, 3, String.class, "cuv");
  public static final Property<ProductLookModel> productIdProperty =
      new Property<>(INSTANCE, 3, 4, long.class, "productId", false, "product_id");
  public static final Property<ProductLookModel> nameProperty =
      new Property<>(INSTANCE, 4, 5, String.class, "name");
  public static final Property<ProductLookModel> priceNewProperty =
      new Property<>(INSTANCE, 5, 6, Integer.class, "priceNew", false, "price_new");
  /**
   * The true flag and primaryKey below mark id as the key, even though it sits at ordinal 6 rather
   * than first.
   */
  public static final Property<ProductLookModel> idProperty =
      new Property<>(INSTANCE, 6, 7, long.class, "id", true, "id");
  public static final Property<ProductLookModel> colorNameProperty =
      new Property<>(INSTANCE, 7, 8, String.class, "colorName", false, "color_name");
  public static final Property<ProductLookModel> skuProperty =
      new Property<>(INSTANCE, 8, 9, String.class, "sku");
  public static final Property<ProductLookModel> colorCodeProperty =
      new Property<>(INSTANCE, 9, 10, String.class, "colorCode", false, "color_code");
  public static final Property<ProductLookModel> urlProperty =
      new Property<>(INSTANCE, 10, 11, String.class, "url");
  public static final Property<ProductLookModel> statusProperty =
      new Property<>(INSTANCE, 11, 12, Boolean.class, "status");
  /**
   * description has ordinal 12 but id 16, above lookId's 15, so an id cannot be worked out from a
   * position.
   */
  public static final Property<ProductLookModel> descriptionProperty =
      new Property<>(INSTANCE, 12, 16, String.class, "description");
  /**
   * Holds the id of the linked LookModel; lookRelation uses this property as its link column.
   */
  public static final Property<ProductLookModel> lookIdProperty =
      new Property<>(INSTANCE, 13, 15, long.class, "lookId", true);
  public static final Property<ProductLookModel>[] allProperties =
      new Property[] {
          priceOldProperty,
          imageProperty,
          cuvProperty,
          productIdProperty,
          nameProperty,
          priceNewProperty,
          idProperty,
          colorNameProperty,
          skuProperty,
          colorCodeProperty,
          urlProperty,
          statusProperty,
          descriptionProperty,
          lookIdProperty
      };
  public static final Property<ProductLookModel> primaryKey = idProperty;
  /**
   * Connects each ProductLookModel to one LookModel: the target id lives in lookIdProperty and the
   * ToOne object comes from getLook().
   */
  public static final RelationInfo<ProductLookModel, LookModel> lookRelation =
      new RelationInfo<>(INSTANCE, LookModel_.__INSTANCE,
          lookIdProperty,
          new ToOneGetter<ProductLookModel>() {
            @Override
            public ToOne<LookModel> getToOne(ProductLookModel object) {
              return object.getLook();
            }
          });

  // endregion

  @Override
  public Class<ProductLookModel> getEntityClass() {
    return entityClass;
  }

  // Entity name
  @Override
  public String getEntityName() {
    return "ProductLookModel";
  }

  // Entity id
  @Override
  public int getEntityId() {
    return 16;
  }

  // Entity name
  @Override
  public String getDbName() {
    return "ProductLookModel";
  }

  @Override
  public Property<ProductLookModel>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public IdGetter<ProductLookModel> getIdGetter() {
    return idGetter;
  }

  @Override
  public CursorFactory<ProductLookModel> getCursorFactory() {
    return cursorFactory;
  }

  static final class ProductLookModelIdGetter implements IdGetter<ProductLookModel> {
    @Override
    public long getId(ProductLookModel object) {
      return object.getId();
    }
  }
}
