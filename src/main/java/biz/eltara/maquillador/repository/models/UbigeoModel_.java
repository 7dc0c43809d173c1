/*
 * Supplies the ObjectBox metadata for UbigeoModel: entity class and names, a fixed entity id, the
 * id getter, the cursor factory and one Property per field. The property ids feed
 * UbigeoModelCursor's column constants, and the array of all properties lists them by ordinal.
 * Every member is a static singleton set up in declaration order.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UbigeoModel_ implements EntityInfo<UbigeoModel> {

    public final static Class<UbigeoModel> __ENTITY_CLASS = UbigeoModel.class;

    public final static CursorFactory<UbigeoModel> __CURSOR_FACTORY = new UbigeoModelCursor.UbigeoModelCursorFactory();

    final static UbigeoModelIdGetter __ID_GETTER = new UbigeoModelIdGetter();

    /**
     * Declared ahead of the Property fields because each passes it to its constructor; further
     * down, they would receive null.
     */
    public final static UbigeoModel_ __INSTANCE = new UbigeoModel_();

    /**
     * id is the only property flagged as the id; the others use the five-argument form with no
     * separate database name.
     */
    public final static Property<UbigeoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The property name is cod_ubigeo while the static field is codUbigeo; the cursor reads the
     * value through getCod_ubigeo.
     */
    public final static Property<UbigeoModel> codUbigeo = new Property<>(__INSTANCE, 1, 2, String.class, "cod_ubigeo");
    public final static Property<UbigeoModel> codPadre = new Property<>(__INSTANCE, 2, 3, String.class, "cod_padre");
    public final static Property<UbigeoModel> localidad = new Property<>(__INSTANCE, 3, 4, String.class, "localidad");
    /**
     * Model ids are not in ordinal order: country, at ordinal 4, has id 7, while status at ordinal
     * 5 has id 5.
     */
    public final static Property<UbigeoModel> country = new Property<>(__INSTANCE, 4, 7, String.class, "country");
    public final static Property<UbigeoModel> status = new Property<>(__INSTANCE, 5, 5, boolean.class, "status");
    public final static Property<UbigeoModel> level = new Property<>(__INSTANCE, 6, 8, int.class, "level");
    public final static Property<UbigeoModel> detail = new Property<>(__INSTANCE, 7, 9, String.class, "detail");

    /**
     * Listed in ordinal order 0 to 7, so each property's ordinal is its index.
     */
    public final static Property<UbigeoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            codUbigeo,
            codPadre,
            localidad,
            country,
            status,
            level,
            detail
    };

    public final static Property<UbigeoModel> __ID_PROPERTY = id;

    @Override
    public Class<UbigeoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UbigeoModel";
    }

    @Override
    public Property<UbigeoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<UbigeoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UbigeoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 12;
    }

    @Override
    public String getDbName() {
        return "UbigeoModel";
    }

    /**
     * Shared with UbigeoModelCursor through __ID_GETTER; returns the id read by the entity's
     * getId.
     */
    static final class UbigeoModelIdGetter implements IdGetter<UbigeoModel> {
        @Override
        public long getId(UbigeoModel object) {
            return object.getId();
        }
    }

}
