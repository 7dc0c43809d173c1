/*
 * Describes the HistoryModel entity to ObjectBox: the entity class, each stored property with its
 * position, property id, Java type and column name, the id getter and the cursor factory.
 * HistoryModelCursor reads the property ids and the id getter from these static fields when it
 * writes an entity.
 */
package biz.eltara.maquillador.repository.history;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HistoryModel_ implements EntityInfo<HistoryModel> {
  public static final Class<HistoryModel> entityClass = HistoryModel.class;

  /**
   * Returned by getCursorFactory(); ObjectBox calls it to create a HistoryModelCursor for a
   * transaction.
   */
  public static final CursorFactory<HistoryModel> cursorFactory = new HistoryModelCursor.HistoryModelCursorFactory();

  /**
   * Shared with HistoryModelCursor, which reads it to get entity ids.
   */
  static final HistoryModelIdGetter idGetter = new HistoryModelIdGetter();

  /**
   * Must be initialized before the Property fields below, because each of them passes instance to
   * its constructor; declaring it later would hand them null.
   */
  public static final HistoryModel_ instance = new HistoryModel_();

  /**
   * Arguments are the entity info, the position in allProperties, the property id, the Java type,
   * the field name, whether it is the id, and the database name.
   */
  public static final Property<HistoryModel> idProperty = new Property<>(instance, 0, 5, long.class, "id", true, "id");

  public static final Property<HistoryModel> skuProperty = new Property<>(instance, 1, 1, String.class, "sku");

  public static final Property<HistoryModel> guidProperty = new Property<>(instance, 2, 6, String.class, "guid");

  /**
   * The field name idCategory is stored under the column name id_category; idSubcategory and
   * idBrand below are renamed the same way.
   */
  public static final Property<HistoryModel> idCategoryProperty = new Property<>(instance, 3, 2, long.class, "idCategory", false, "id_category");

  public static final Property<HistoryModel> idSubcategoryProperty = new Property<>(instance, 4, 3, long.class, "idSubcategory", false, "id_subcategory");

  public static final Property<HistoryModel> idBrandProperty = new Property<>(instance, 5, 7, long.class, "idBrand", false, "id_brand");

  public static final Property<HistoryModel> typeProperty = new Property<>(instance, 6, 4, int.class, "type");

  public static final Property<HistoryModel> descriptionProperty = new Property<>(instance, 7, 8, String.class, "description");

  /**
   * Must follow all the property fields, since any of them still null at this point would be
   * stored as null; the array order matches each property's position argument, from 0 to 7.
   */
  public static final Property<HistoryModel>[] allProperties = new Property[]{idProperty, skuProperty, guidProperty, idCategoryProperty, idSubcategoryProperty, idBrandProperty, typeProperty, descriptionProperty};

  /**
   * The id property doubles as the primary key.
   */
  public static final Property<HistoryModel> primaryProperty = idProperty;

  @Override
  public Class<HistoryModel> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getEntityName() {
    return "HistoryModel";
  }

  @Override
  public Property<HistoryModel>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public IdGetter<HistoryModel> getIdGetter() {
    return idGetter;
  }

  @Override
  public CursorFactory<HistoryModel> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // A fixed entity id that has to stay stable for this entity; it is not derived from anything
    // in this class.
    return 18;
  }

  @Override
  public String getDbName() {
    return "HistoryModel";
  }

  /**
   * Reads an entity's id for ObjectBox through getId(), returned by getIdGetter().
   */
  static final class HistoryModelIdGetter implements IdGetter<HistoryModel> {
    @Override
    public long getId(HistoryModel object) {
      // HistoryModelCursor.put passes this same getId() value as its first entity value.
      return object.getId();
    }
  }
}
