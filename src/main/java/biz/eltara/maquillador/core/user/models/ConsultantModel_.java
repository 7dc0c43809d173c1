/*
 * Describes the ConsultantModel entity to ObjectBox: its name, ten properties with their ordinals,
 * ids, types and database names, an id getter, and the factory for ConsultantModelCursor.
 * ConsultantModelCursor uses the ids of these Property fields as its column ids, so changing an id
 * here changes where each field is written.
 */
package biz.eltara.maquillador.core.user.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConsultantModel_ implements EntityInfo<ConsultantModel> {

    public static final Class<ConsultantModel> entityClass = ConsultantModel.class;
    public static final CursorFactory<ConsultantModel> cursorFactory = new ConsultantModelCursor.ConsultantCursorFactory();
    static final ConsultantModelIdGetter idGetter = new ConsultantModelIdGetter();
    /**
     * instance must stay above the Property fields, whose initializers take it; static fields
     * initialize in textual order, so a later declaration would pass null.
     */
    public static final ConsultantModel_ instance = new ConsultantModel_();

    /**
     * Only this property is flagged as the id; it maps the long __id field to the database name
     * id.
     */
    public static final Property<ConsultantModel> idProperty
        = new Property<>(instance, 0, 1, long.class, "__id", true, "id");
    public static final Property<ConsultantModel> consultantIdProperty
        = new Property<>(instance, 1, 2, String.class, "id", false, "consultant_id");
    public static final Property<ConsultantModel> codeProperty
        = new Property<>(instance, 2, 3, String.class, "code");
    public static final Property<ConsultantModel> isoProperty
        = new Property<>(instance, 3, 10, String.class, "iso");
    public static final Property<ConsultantModel> nameProperty
        = new Property<>(instance, 4, 4, String.class, "name");
    /**
     * Property ids do not follow ordinals: phone has ordinal 5 and id 7, while campaign has
     * ordinal 8 and id 5, and the cursor writes by id.
     */
    public static final Property<ConsultantModel> phoneProperty
        = new Property<>(instance, 5, 7, String.class, "phone", false, "telefono_celular");
    public static final Property<ConsultantModel> emailProperty
        = new Property<>(instance, 6, 8, String.class, "email");
    public static final Property<ConsultantModel> addressProperty
        = new Property<>(instance, 7, 9, String.class, "direccion");
    public static final Property<ConsultantModel> campaignProperty
        = new Property<>(instance, 8, 5, String.class, "campaign");
    /**
     * The close date is declared as String, so it is stored as text rather than as a date.
     */
    public static final Property<ConsultantModel> campaignCloseDateProperty
        = new Property<>(instance, 9, 12, String.class, "campaignCloseDate", false, "campaign_close_date");

    /**
     * The properties are ordered by ordinal 0 to 9, so each array index matches its property's
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ConsultantModel>[] allProperties = new Property[]{
        idProperty, consultantIdProperty, codeProperty, isoProperty, nameProperty,
        phoneProperty, emailProperty, addressProperty, campaignProperty,
        campaignCloseDateProperty
    };

    public static final Property<ConsultantModel> primaryKeyProperty = idProperty;

    @Override
    public Class<ConsultantModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ConsultantModel";
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public Property<ConsultantModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ConsultantModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ConsultantModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "ConsultantModel";
    }

    /**
     * Returns the box id from get__id; the value is 0 until a put writes the assigned id back.
     */
    static final class ConsultantModelIdGetter implements IdGetter<ConsultantModel> {
        @Override
        public long getId(ConsultantModel object) {
            return object.get__id();
        }
    }
}
