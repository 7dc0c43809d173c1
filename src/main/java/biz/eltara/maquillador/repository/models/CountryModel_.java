/*
 * Holds ObjectBox metadata for CountryModel: one Property per field, the id as primary key, the
 * factory that builds CountryModelCursor and an id getter reading getId(). CountryModelCursor
 * copies its property ids from these fields when it initializes, so an id changed here moves the
 * slot the cursor writes.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CountryModel_ implements EntityInfo<CountryModel> {
    public static final Class<CountryModel> entityClass = CountryModel.class;
    public static final Property<CountryModel> idProperty;
    public static final Property<CountryModel> nameProperty;
    public static final Property<CountryModel> isoProperty;
    public static final Property<CountryModel> brandIdProperty;
    public static final Property<CountryModel> currencyProperty;
    public static final Property<CountryModel> statusProperty;
    public static final Property<CountryModel> selectedProperty;
    public static final Property<CountryModel> ecommerceStatusProperty;
    public static final Property<CountryModel>[] allProperties;
    public static final Property<CountryModel> primaryKey;
    public static final CursorFactory<CountryModel> cursorFactory = new CountryModelCursor.CountryCursorFactory();
    static final CountryIdExtractor idExtractor = new CountryIdExtractor();
    /**
     * Must stay ahead of the static block, which passes INSTANCE to every Property.
     */
    public static final CountryModel_ INSTANCE = new CountryModel_();

    @Override
    public Class<CountryModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Returns the entity name, the same string as getDbName().
        return "CountryModel";
    }

    @Override
    public int getEntityId() {
        // Fixed entity number, different from the 1, 2 and 15 of the brand, category and
        // image-cache entity infos.
        return 3;
    }

    @Override
    public String getDbName() {
        return "CountryModel";
    }

    @Override
    public Property<CountryModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<CountryModel> getIdGetter() {
        return idExtractor;
    }

    @Override
    public CursorFactory<CountryModel> getCursorFactory() {
        return cursorFactory;
    }

    static final class CountryIdExtractor implements IdGetter<CountryModel> {
        CountryIdExtractor() {
        }

        @Override
        public long getId(CountryModel object) {
            return object.getId();
        }
    }

    static {
        // After the entity come the ordinal, the property id, the Java type and the field name.
        // The trailing true and "id" mark the id property and give its database name.
        idProperty = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        nameProperty = new Property<>(INSTANCE, 1, 2, String.class, "name");
        isoProperty = new Property<>(INSTANCE, 2, 3, String.class, "iso");
        brandIdProperty = new Property<>(INSTANCE, 3, 4, Long.TYPE, "brand_id");
        currencyProperty = new Property<>(INSTANCE, 4, 5, String.class, "currency");
        statusProperty = new Property<>(INSTANCE, 5, 6, Boolean.TYPE, "status");
        // Ordinals match array positions but ids need not: selected has ordinal 6 and id 8, and
        // statusecommerce has ordinal 7 and id 7. So the cursor's selectedIdx is 8.
        selectedProperty = new Property<>(INSTANCE, 6, 8, Boolean.TYPE, "selected");
        ecommerceStatusProperty = new Property<>(INSTANCE, 7, 7, Boolean.TYPE, "statusecommerce");
        allProperties = new Property[]{idProperty, nameProperty, isoProperty, brandIdProperty, currencyProperty, statusProperty, selectedProperty, ecommerceStatusProperty};
        primaryKey = idProperty;

    }
}
