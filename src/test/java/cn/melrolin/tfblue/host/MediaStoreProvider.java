package cn.melrolin.tfblue.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store a device has (authority "media"), which Robolectric lacks: rows of pictures and videos kept in
 * memory, each with its _id, the uri it was inserted under and its columns (DATA: the file's path). The app deletes
 * the rows of files it removes and reads a picked video's path from its row; a test inserts the row of a file it
 * hands to the app as if the gallery held it.
 */
public class MediaStoreProvider extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
        row.put("uri", uri.toString());
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** The rows of the uri (a table, or one row by id) whose column equals the one argument of "COLUMN=?". */
    private List<ContentValues> select(Uri uri, String selection, String[] args) {
        List<ContentValues> out = new ArrayList<>();
        for (ContentValues row : rows) {
            boolean inUri = row.getAsString("uri").equals(uri.toString())
                    || ContentUris.withAppendedId(Uri.parse(row.getAsString("uri")), row.getAsLong(MediaStore.MediaColumns._ID)).equals(uri);
            String column = selection == null ? null : selection.split("=")[0].trim();
            if (inUri && (column == null || String.valueOf(args[0]).equals(row.getAsString(column)))) {
                out.add(row);
            }
        }
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : select(uri, selection, args)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> gone = select(uri, selection, args);
        rows.removeAll(gone);
        return gone.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> changed = select(uri, selection, args);
        for (ContentValues row : changed) {
            row.putAll(values);
        }
        return changed.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
