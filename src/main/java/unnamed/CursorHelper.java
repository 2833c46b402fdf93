/*
 * Reads the _ID of the cursor's current row, which the caller must position first. If the
 * projection lacks _ID, getColumnIndexOrThrow throws.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

public class CursorHelper {

    // The row's _ID as text, for appending to a content URI.
    public static String getVideoId(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        return String.valueOf(id);
    }
}
