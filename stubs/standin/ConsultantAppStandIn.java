package standin;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the brand's consultant app, another program that signs consultants in: its content provider
 * (authority {@code <package>.provider.data}, guarded by {@code <package>.provider.data.READ_DATABASE}) answers
 * {@code User} with the signed-in consultant (no row while nobody is signed in) and {@code Order} with the order
 * lines it holds; its login screen (intent action {@code <package>.login}) signs in the account it holds and answers
 * with the boolean extra {@code logueo_consultora}. Tests install it into Robolectric as Android would.
 */
public final class ConsultantAppStandIn {

    public static final String[] USER_COLUMNS = {
            "ConsultantId", "CountryId", "CountryISO", "ConsultantName", "ConsultantCode", "Campaing", "BillingEndDate"};
    public static final String[] ORDER_COLUMNS = {
            "CUV", "Descripcion", "Cantidad", "PrecioCatalogo", "Tono", "MarcaID", "MarcaDescripcion", "ClienteID",
            "ClienteDescripcion", "URLImagen", "IdOrder", "CodigoRespuesta", "MensajeRespuesta"};

    /** The account the login screen signs in (consultant 040100101 of Peru in standin-data.json). */
    public static Object[] account = {"9001", "1", "PE", "Maria Quispe Huaman", "040100101", "202618", "2026-12-28T23:59:59"};
    /** The signed-in consultant, a row of USER_COLUMNS; null while nobody is signed in. */
    public static Object[] signedIn;
    /** Order lines, rows of ORDER_COLUMNS. */
    public static final List<Object[]> orders = new ArrayList<>();

    private ConsultantAppStandIn() {
    }

    public static void reset() {
        signedIn = null;
        orders.clear();
    }

    public static class Provider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String table = uri.getLastPathSegment();
            if ("User".equals(table)) {
                MatrixCursor cursor = new MatrixCursor(USER_COLUMNS);
                if (signedIn != null) cursor.addRow(signedIn);
                return cursor;
            }
            if ("Order".equals(table)) {
                MatrixCursor cursor = new MatrixCursor(ORDER_COLUMNS);
                for (Object[] row : orders) cursor.addRow(row);
                return cursor;
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The login screen: signs in the account when the caller's country is the account's, and answers. */
    public static class LoginActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String country = getIntent().getStringExtra("country");
            boolean ok = getIntent().getBooleanExtra("app_caller", false) && account[2].equals(country);
            if (ok) signedIn = account.clone();
            setResult(RESULT_OK, new Intent().putExtra("logueo_consultora", ok));
            finish();
        }
    }
}
