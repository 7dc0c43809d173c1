/*
 * Writes a UbigeoModel into an ObjectBox store. put sends the four nullable strings in one opening
 * batch, then detail, level and status with the entity id in a completing batch, and copies the
 * returned id back onto the entity. Column ids come from the static UbigeoModel_ properties, and
 * UbigeoModelCursorFactory creates cursors for the store.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UbigeoModelCursor extends Cursor<UbigeoModel> {
    private static final UbigeoModel_.UbigeoModelIdGetter ID_GETTER = UbigeoModel_.__ID_GETTER;
    /**
     * Column ids are model ids from UbigeoModel_, not ordinals; country, for example, has ordinal
     * 4 but id 7.
     */
    private static final int codUbigeoColumn = UbigeoModel_.codUbigeo.id;
    private static final int codPadreColumn = UbigeoModel_.codPadre.id;
    private static final int localidadColumn = UbigeoModel_.localidad.id;
    private static final int countryColumn = UbigeoModel_.country.id;
    private static final int statusColumn = UbigeoModel_.status.id;
    private static final int levelColumn = UbigeoModel_.level.id;
    private static final int detailColumn = UbigeoModel_.detail.id;

    public UbigeoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UbigeoModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UbigeoModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UbigeoModel entity) {
        // Properties are written in batches; only the last call completes the put and returns the id.
        String ocodUbigeo = entity.getCod_ubigeo();
        // A column id of 0 makes a null string be skipped rather than written.
        int codUbigeo = ocodUbigeo != null ? codUbigeoColumn : 0;
        String ocodPadre = entity.getCod_padre();
        int codPadre = ocodPadre != null ? codPadreColumn : 0;
        String oLocalidad = entity.getLocalidad();
        int localidad = oLocalidad != null ? localidadColumn : 0;
        String oCountry = entity.getCountry();
        int country = oCountry != null ? countryColumn : 0;
        // collect400000 holds four strings, so detail, the fifth, moves to the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                codUbigeo, ocodUbigeo,
                codPadre, ocodPadre,
                localidad, oLocalidad,
                country, oCountry);

        String oDetail = entity.getDetail();
        int detail = oDetail != null ? detailColumn : 0;

        // level goes in the first long slot and status in the second as 1 or 0; every other slot
        // has id 0 and is left unused. For an entity id of 0 the store assigns a new id, which is
        // returned.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            detail, oDetail,
            0, null,
            0, null,
            0, null,
            levelColumn, entity.getLevel(),
            statusColumn, entity.getStatus() ? 1 : 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0.0f,
            0, 0.0);
        // Storing the id lets a later put of this object update the same record.
        entity.setId(id);

        return id;
    }

    static final class UbigeoModelCursorFactory implements CursorFactory<UbigeoModel> {
        @Override
        public Cursor<UbigeoModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new UbigeoModelCursor(tx, cursorHandle, boxStore);
        }
    }
}
