/*
 * Writes ConsultantModel objects into an ObjectBox store. ConsultantCursorFactory builds the
 * cursor, and put hands each entity to writeFields. writeFields sends the nine string fields to
 * the native cursor in three calls and then stores the returned box id on the entity. Column ids
 * come from the Property fields of ConsultantModel_.
 */
package biz.eltara.maquillador.core.user.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConsultantModelCursor extends Cursor<ConsultantModel> {

    private static final ConsultantModel_.ConsultantModelIdGetter idGetter = ConsultantModel_.idGetter;
    private static final int consultantIdColumn = ConsultantModel_.consultantIdProperty.id;
    private static final int codeColumn = ConsultantModel_.codeProperty.id;
    private static final int isoColumn = ConsultantModel_.isoProperty.id;
    private static final int nameColumn = ConsultantModel_.nameProperty.id;
    private static final int phoneColumn = ConsultantModel_.phoneProperty.id;
    private static final int emailColumn = ConsultantModel_.emailProperty.id;
    private static final int addressColumn = ConsultantModel_.addressProperty.id;
    private static final int campaignColumn = ConsultantModel_.campaignProperty.id;
    private static final int campaignCloseDateColumn = ConsultantModel_.campaignCloseDateProperty.id;

    /**
     * putModel only returns the box id that idGetter reads through get__id; it writes nothing.
     */
    public final long putModel(ConsultantModel consultantModel) {
            return idGetter.getId(consultantModel);
    }

    @Override
    public long put(ConsultantModel entity) {
        return writeFields(entity);
    }

    @Override
    public long getId(ConsultantModel entity) {
        return putModel(entity);
    }

    public final long writeFields(ConsultantModel entity) {

        String consultant_id = entity.getId();
        // Each string gets its column id when present and 0 when null, and 0 makes the native call
        // skip that slot; for example, an absent iso leaves iso_offset at 0.
        int consultant_id_offset = consultant_id != null ? consultantIdColumn : 0;
        String code = entity.getCode();
        int code_offset = code != null ? codeColumn : 0;
        String iso = entity.getIso();
        int iso_offset = iso != null ? isoColumn : 0;
        String name = entity.getName();
        int name_offset = name != null ? nameColumn : 0;

        // Flag 1 starts a put that spans several calls; this call carries the id, code, iso and
        // name strings.
        collect400000(cursor, 0, 1, consultant_id_offset, consultant_id, code_offset, code, iso_offset, iso, name_offset, name);

        String phone = entity.getPhone();
        int phone_offset = phone != null ? phoneColumn : 0;
        String email = entity.getEmail();
        int email_offset = email != null ? emailColumn : 0;
        String direccion = entity.getDireccion();
        // getDireccion feeds addressColumn, the property whose field name is direccion.
        int direccion_offset = direccion != null ? addressColumn : 0;
        String campaign = entity.getCampaign();
        int campaign_offset = campaign != null ? campaignColumn : 0;
        // Flag 0 marks a middle call of the same put, between the opening and closing calls; it
        // carries phone, email, direccion and campaign.
        collect400000(cursor, 0, 0, phone_offset, phone, email_offset, email, direccion_offset, direccion, campaign_offset, campaign);

        String campaign_close_date = entity.getCampaignCloseDate();
        int campaign_close_date_offset = campaign_close_date != null ? campaignCloseDateColumn : 0;

        // Flag 2 completes the put with the last string, campaignCloseDate, which is stored as
        // text; the remaining zero and null slots write nothing. The entity's current id goes in,
        // and ObjectBox assigns a new one when it is 0.
        long entityId = collect313311(cursor, entity.get__id(), 2,
                campaign_close_date_offset, campaign_close_date, 0, null,
                0, null, 0, null, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Storing the returned id on the entity makes a later put of the same object update that
        // record.
        entity.set__id(entityId);
        return entityId;
    }

    public ConsultantModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConsultantModel_.instance, boxStore);
    }

    static final class ConsultantCursorFactory implements CursorFactory<ConsultantModel> {
        @Override
        public Cursor<ConsultantModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConsultantModelCursor(tx, cursor, boxStore);
        }
    }
}
