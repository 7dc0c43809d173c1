/*
 * Persists CountryModel objects through a native ObjectBox cursor. put() packs name, iso and
 * currency into string slots, brand_id, status and selected into long slots and statusecommerce
 * into an int slot in one collect call, then sets the returned id on the model. getId() only reads
 * the id.
 */
package biz.eltara.maquillador.repository.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CountryModelCursor extends Cursor<CountryModel> {
    private static final CountryModel_.CountryIdExtractor factory = CountryModel_.idExtractor;
    private static final int nameIdx = CountryModel_.nameProperty.id;
    private static final int isoIdx = CountryModel_.isoProperty.id;
    private static final int brandIdx = CountryModel_.brandIdProperty.id;
    private static final int currencyIdx = CountryModel_.currencyProperty.id;
    private static final int statusIdx = CountryModel_.statusProperty.id;
    private static final int selectedIdx = CountryModel_.selectedProperty.id;
    private static final int ecommerceStatusIdx = CountryModel_.ecommerceStatusProperty.id;

    public CountryModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, CountryModel_.INSTANCE, boxStore);
    }

    public final long putModel(CountryModel model) {
        return factory.getId(model);
    }

    @Override
    public long put(CountryModel entity) {
        return this.insertModel(entity);
    }

    @Override
    public long getId(CountryModel entity) {
        return this.putModel(entity);
    }

    public final long insertModel(CountryModel model) {
        String name = model.getName();
        // Each of the three strings that is null goes out with property id 0, so its slot is
        // skipped rather than written.
        int nameId = name != null ? nameIdx : 0;

        String iso = model.getIso();
        int isoId = iso != null ? isoIdx : 0;

        String currency = model.getCurrency();
        int currencyId = currency != null ? currencyIdx : 0;

        // Flag 3 joins the start and complete bits, so one call writes the object. The booleans
        // become 1 or 0, so status true, selected false and statusecommerce true write 1, 0 and 1,
        // the last as an int rather than a long.
        long id = collect313311(cursor,
                model.getId(), 3,
                nameId, name, isoId, iso,
                currencyId, currency, 0, null,
                brandIdx, model.getBrand_id(), statusIdx, model.getStatus() ? 1L : 0L,
                selectedIdx, model.getSelected() ? 1L : 0L, ecommerceStatusIdx,
                model.getStatusecommerce() ? 1 : 0, 0, 0, 0,
                0, 0, 0.0F,
                0, 0.0);

        model.setId(id);
        return id;
    }

    static final class CountryCursorFactory implements CursorFactory<CountryModel> {
        @Override
        public Cursor<CountryModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CountryModelCursor(tx, cursor, boxStore);
        }
    }

}
