/*
 * Writes ClientModel objects into an ObjectBox store. ClientCursorFactory creates the cursor for a
 * transaction, and put passes each entity to writeFields. writeFields sends the entity's fields to
 * the native cursor in two calls and stores the resulting box id back on the entity. Column ids
 * come from the static Property definitions in ClientModel_, and getId reads the id through
 * ClientModel_'s idGetter.
 */
package biz.eltara.maquillador.core.user.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class ClientModelCursor extends Cursor<ClientModel> {
    private static final ClientModel_.ClientModelIdGetter idGetter = ClientModel_.idGetter;
    private static final int clientIdColumn = ClientModel_.clientIdProperty.id;
    private static final int firstNameColumn = ClientModel_.firstNameProperty.id;
    private static final int lastNameColumn = ClientModel_.lastNameProperty.id;
    private static final int emailColumn = ClientModel_.emailProperty.id;
    private static final int phoneColumn = ClientModel_.phoneProperty.id;
    private static final int birthDateColumn = ClientModel_.birthDateProperty.id;
    private static final int hasAllowedPromotionsColumn = ClientModel_.hasAllowedPromotionsProperty.id;
    private static final int hasAcceptedTermsColumn = ClientModel_.hasAcceptedTermsProperty.id;
    private static final int codeLoginColumn = ClientModel_.codeLoginProperty.id;

    public ClientModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ClientModel_.instance, boxStore);
    }

    /**
     * putModel only reads the entity's box id through idGetter, which calls get__id; it writes
     * nothing.
     */
    public final long putModel(ClientModel clientModel) {
        return idGetter.getId(clientModel);
    }

    @Override
    public long put(ClientModel entity) {
        return writeFields(entity);
    }

    @Override
    public long getId(ClientModel entity) {
        return putModel(entity);
    }

    public final long writeFields(ClientModel entity) {

        String id = entity.getId();
        // A column id of 0 marks a null value, so the native call skips that slot; for example, a
        // null email leaves email_offset at 0.
        int id_offset = id != null ? clientIdColumn : 0;
        String first_name = entity.getFirstName();
        int first_name_offset = first_name != null ? firstNameColumn : 0;
        String last_name = entity.getLastName();
        int last_name_offset = last_name != null ? lastNameColumn : 0;
        String email = entity.getEmail();
        int email_offset = email != null ? emailColumn : 0;

        // Flag 1 starts a put that spans several calls; this first call carries the four leading
        // strings.
        collect400000(cursor, 0, 1, id_offset, id, first_name_offset, first_name, last_name_offset, last_name, email_offset, email);

        String phone = entity.getPhone();
        int phone_offset = phone != null ? phoneColumn : 0;
        String code_login = entity.getCodeLogin();
        int code_login_offset = code_login != null ? codeLoginColumn : 0;
        Date birth_date = entity.getBirthDate();
        int birth_date_offset = birth_date != null ? birthDateColumn : 0;

        // Flag 2 completes the put, and the entity's current box id goes in with it; ObjectBox
        // assigns a new id when that id is 0. The booleans always carry their column ids and are
        // written as 1 or 0, so false is stored rather than skipped. A null birth date is sent as
        // offset 0 with value 0; any other date is sent as epoch milliseconds.
        long entityId = collect313311(cursor, entity.get__id(), 2,
                phone_offset, phone, code_login_offset, code_login, 0, null, 0, null,
                birth_date_offset, birth_date_offset != 0 ? birth_date.getTime() : 0,
                hasAllowedPromotionsColumn, entity.getHasAllowedPromotions() ? 1 : 0,
                hasAcceptedTermsColumn, entity.getHasAcceptedTermsAndConditions() ? 1 : 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);

        // Writing the returned id back lets a later put of the same object update it instead of
        // inserting a new one.
        entity.set__id(entityId);
        return entityId;
    }

    static final class ClientCursorFactory implements CursorFactory<ClientModel> {
        @Override
        public Cursor<ClientModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new biz.eltara.maquillador.core.user.models.ClientModelCursor(tx, cursor, boxStore);
        }
    }
}
