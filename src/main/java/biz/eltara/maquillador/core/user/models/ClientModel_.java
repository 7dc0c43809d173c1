/*
 * Describes the ClientModel entity to ObjectBox: its name, its properties with their ordinals,
 * ids, types and database names, its id getter, and the factory that makes ClientModelCursor
 * objects. ClientModelCursor also reads these static Property fields to pick the column ids it
 * writes, so the two classes must agree on every property id.
 */
package biz.eltara.maquillador.core.user.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class ClientModel_ implements EntityInfo<ClientModel> {
    public static final Class<ClientModel> entityClass = ClientModel.class;
    public static final CursorFactory<ClientModel> cursorFactory = new ClientModelCursor.ClientCursorFactory();
    static final ClientModelIdGetter idGetter = new ClientModelIdGetter();
    /**
     * instance is declared before the Property fields because their initializers pass it in;
     * static fields initialize from top to bottom, so moving it lower would hand them null.
     */
    public static final ClientModel_ instance = new ClientModel_();

    /**
     * The arguments are the entity info, the ordinal, the property id, the Java type, the field
     * name, whether this is the id, and the database name; for example, clientIdProperty has
     * ordinal 1 and id 2, and the cursor writes to id 2.
     */
    public static final Property<ClientModel> idProperty = new Property<>(instance, 0, 1, long.class, "__id", true, "id");
    public static final Property<ClientModel> clientIdProperty = new Property<>(instance, 1, 2, String.class, "id", false, "client_id");
    public static final Property<ClientModel> firstNameProperty = new Property<>(instance, 2, 3, String.class, "firstName", false, "first_name");
    public static final Property<ClientModel> lastNameProperty = new Property<>(instance, 3, 4, String.class, "lastName", false, "last_name");
    public static final Property<ClientModel> emailProperty = new Property<>(instance, 4, 5, String.class, "email");
    public static final Property<ClientModel> phoneProperty = new Property<>(instance, 5, 9, String.class, "phone");
    public static final Property<ClientModel> birthDateProperty = new Property<>(instance, 6, 6, Date.class, "birthDate", false, "birth_date");
    public static final Property<ClientModel> hasAllowedPromotionsProperty = new Property<>(instance, 7, 11, boolean.class, "hasAllowedPromotions", false, "has_allowed_promotions");
    public static final Property<ClientModel> hasAcceptedTermsProperty = new Property<>(instance, 8, 8, boolean.class, "hasAcceptedTermsAndConditions", false, "has_accepted_terms_and_conditions");
    public static final Property<ClientModel> codeLoginProperty = new Property<>(instance, 9, 10, String.class, "codeLogin", false, "code_login");

    /**
     * The properties are listed in ordinal order 0 to 9, so each element's array index equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ClientModel>[] allProperties = new Property[]{
            idProperty, clientIdProperty, firstNameProperty, lastNameProperty, emailProperty, phoneProperty, birthDateProperty, hasAllowedPromotionsProperty, hasAcceptedTermsProperty, codeLoginProperty
    };

    /**
     * The box id, which idGetter reads through get__id().
     */
    public static final Property<ClientModel> primaryKeyProperty = idProperty;

    @Override
    public Class<ClientModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ClientModel";
    }

    @Override
    public int getEntityId() {
        return 13;
    }

    @Override
    public Property<ClientModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<ClientModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ClientModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "ClientModel";
    }

    /**
     * Reads the box id from get__id; the value is 0 until a put writes the assigned id back.
     */
    static final class ClientModelIdGetter implements IdGetter<ClientModel> {
        @Override
        public long getId(ClientModel object) {
            return object.get__id();
        }
    }
}
