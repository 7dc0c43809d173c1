package biz.eltara.maquillador.repository.models;

import android.app.Application;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The in-memory ObjectBox stand-in driven through the app's generated EntityInfo and Cursor classes, with the
 * calls the repositories make (ObjectBoxStoreFactory and the repositories do not compile yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MaquilladorApp is not built yet
public class ObjectBoxStandInTest {

    private BoxStore store;

    @Before
    public void openStore() {
        BoxStoreBuilder builder = new BoxStoreBuilder(new ModelBuilder().build());
        builder.entity(OrderModel_.__INSTANCE);
        builder.entity(UbigeoModel_.__INSTANCE);
        builder.entity(SubCategoryModel_.INSTANCE);
        store = builder.androidContext(RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void closeStore() {
        store.close();
    }

    @Test
    public void ordersAreStoredQueriedAndRemoved() {
        Box<OrderModel> orders = store.boxFor(OrderModel.class);
        OrderModel client = new OrderModel(0, 1, 10.5, 100L, null, 0L, true);
        OrderModel consultant = new OrderModel(0, 2, 20.0, 200L, null, 1L, false);

        orders.put(Arrays.asList(client, consultant));

        assertEquals(1L, client.getId());
        assertEquals(2L, consultant.getId());
        assertEquals(Collections.singletonList(consultant),
                orders.query().equal(OrderModel_.userType, 1L).build().find());
        assertEquals(1L, orders.query().equal(OrderModel_.status, true).build().count());

        client.setQuantity(3);
        orders.put(client);
        assertEquals(2L, orders.count());
        assertEquals(3, orders.get(1L).getQuantity());

        assertTrue(orders.remove(client));
        assertNull(orders.get(1L));
        assertEquals(Collections.singletonList(consultant), orders.getAll());

        orders.removeAll();
        assertEquals(0L, orders.count());
        OrderModel next = new OrderModel(0, 0, 0.0, 300L, null, 0L, true);
        orders.put(next);
        assertEquals("ids are not reused", 3L, next.getId());
    }

    @Test
    public void ubigeosOfACountryComeOrderedByLocality() {
        Box<UbigeoModel> ubigeos = store.boxFor(UbigeoModel.class);
        ubigeos.put(Arrays.asList(
                new UbigeoModel(0, "15", null, "Lima", "PE", true, 1, ""),
                new UbigeoModel(0, "04", null, "Arequipa", "PE", true, 1, ""),
                new UbigeoModel(0, "11", null, "Bogota", "CO", true, 1, "")));

        List<UbigeoModel> peru = ubigeos.query()
                .equal(UbigeoModel_.country, "PE")
                .order(UbigeoModel_.localidad)
                .build().find();

        assertEquals(Arrays.asList("Arequipa", "Lima"), Arrays.asList(peru.get(0).getLocalidad(), peru.get(1).getLocalidad()));
        assertTrue(ubigeos.query().equal(UbigeoModel_.country, "EC").build().find().isEmpty());
        assertEquals(2L, ubigeos.query().equal(UbigeoModel_.country, "PE").build().remove());
        assertEquals(1L, ubigeos.count());
    }

    @Test
    public void assignedIdsAreKept() {
        Box<SubCategoryModel> subCategories = store.boxFor(SubCategoryModel.class);
        SubCategoryModel all = new SubCategoryModel(7L, 7L, "Todos", 0, "", true);

        assertEquals(7L, subCategories.put(all));
        assertSame(all, subCategories.get(7L));

        store.close();
        assertTrue(store.isClosed());
        try {
            subCategories.getAll();
            fail("a closed store cannot be read");
        } catch (IllegalStateException expected) {
        }
    }
}
