/*
 * Describes SKUIdsModel to the ObjectBox store: seven properties, id as the key, and a to-one link
 * named detail that points at ToneModel. SKUIdsModelCursor reads the property ids from here, puts
 * a pending ToneModel through that link before writing its own row, and stores the target id in
 * detailIdProperty. The store reaches cursors through cursorFactory and object ids through
 * idGetter.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SKUIdsModel_ implements EntityInfo<SKUIdsModel> {

  public static final Class<SKUIdsModel> entityClass = SKUIdsModel.class;

  public static final CursorFactory<SKUIdsModel> cursorFactory =
      new SKUIdsModelCursor.SKUIdsModelCursorFactory();
  static final SKUIdsModelIdGetter idGetter = new SKUIdsModelIdGetter();

  /**
   * Must exist before the Property and RelationInfo fields, which take it as their owner during
   * static initialisation.
   */
  public static final SKUIdsModel_ INSTANCE = new SKUIdsModel_();

  // region Properties

  public static final Property<SKUIdsModel> idProperty =
      new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Ids here are not ordinal plus one: sku is 6, detailId 7 and enable 8, and no property uses 2,
   * so an id cannot be derived from an ordinal.
   */
  public static final Property<SKUIdsModel> skuProperty =
      new Property<>(INSTANCE, 1, 6, String.class, "sku");
  public static final Property<SKUIdsModel> idSubcategoryProperty =
      new Property<>(INSTANCE, 2, 3, long.class, "idSubcategory", false, "id_subcategory");
  public static final Property<SKUIdsModel> idCategoryProperty =
      new Property<>(INSTANCE, 3, 4, long.class, "idCategory", false, "id_category");
  public static final Property<SKUIdsModel> idBrandProperty =
      new Property<>(INSTANCE, 4, 5, long.class, "idBrand", false, "id_brand");
  public static final Property<SKUIdsModel> enableProperty =
      new Property<>(INSTANCE, 5, 8, boolean.class, "enable");
  /**
   * Target id column of the detail link; the cursor fills it from detail.getTargetId().
   */
  public static final Property<SKUIdsModel> detailIdProperty =
      new Property<>(INSTANCE, 6, 7, long.class, "detailId", true);
  public static final Property<SKUIdsModel>[] allProperties =
      new Property[] {
          idProperty,
          skuProperty,
          idSubcategoryProperty,
          idCategoryProperty,
          idBrandProperty,
          enableProperty,
          detailIdProperty
      };
  public static final Property<SKUIdsModel> primaryKey = idProperty;
  /**
   * Links each SKUIdsModel to one ToneModel; the getter returns the public detail field itself
   * rather than calling an accessor method.
   */
  public static final RelationInfo<SKUIdsModel, ToneModel> detailRelation =
      new RelationInfo<>(INSTANCE, ToneModel_.__INSTANCE,
          detailIdProperty,
          new ToOneGetter<SKUIdsModel>() {
            @Override
            public ToOne<ToneModel> getToOne(SKUIdsModel object) {
              return object.detail;
            }
          });

  // endregion

  @Override
  public Class<SKUIdsModel> getEntityClass() {
    return entityClass;
  }

  // Entity name
  @Override
  public String getEntityName() {
    return "SKUIdsModel";
  }

  // Entity id
  @Override
  public int getEntityId() {
    return 19;
  }

  // Entity name
  @Override
  public String getDbName() {
    // Returns the same string as getEntityName.
    return "SKUIdsModel";
  }

  @Override
  public Property<SKUIdsModel>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public IdGetter<SKUIdsModel> getIdGetter() {
    return idGetter;
  }

  @Override
  public CursorFactory<SKUIdsModel> getCursorFactory() {
    return cursorFactory;
  }

  static final class SKUIdsModelIdGetter implements IdGetter<SKUIdsModel> {
    @Override
    public long getId(SKUIdsModel object) {
      return object.getId();
    }
  }
}
