/*
 * Turns a byte count into a short size label and finds the MediaStore content URI for a file path.
 * formatSize picks its unit from how many characters the decimal form of the count has. getFileUri
 * queries the external files collection for the row whose DATA column equals the path, then
 * rebuilds a URI from that row's id.
 */
package app.backup.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PdfInfoFragment extends androidx.fragment.app.Fragment {
    // Format PDF file size
    @SuppressLint("DefaultLocale")
    public final String formatSize(long size) {
        String hrSize;
        // The unit comes from the length of the decimal string, so 999 gives "999BYTE" and 1536
        // has four characters, giving 1.536 and then "1.54KB"; units step by 1000, not 1024.
        // Thirteen or more characters return "". The "%.2f" format follows the device locale for
        // the decimal separator.
        int digit = String.valueOf(size).length();
        switch (digit) {
            case 1:
            case 2:
            case 3:
                return size+"BYTE";
            case 4:
            case 5:
            case 6:
                hrSize = String.format("%.2f", (double) size / 1000);
                hrSize+="KB";
                break;
            case 7:
            case 8:
            case 9:
                hrSize = String.format("%.2f", (double) size / (1000 * 1000));
                hrSize += "MB";
                break;
            case 10:
            case 11:
            case 12:
                hrSize = String.format("%.2f", (double) size / (1000 * 1000 * 1000));
                hrSize += "GB";
                break;
            default:
                return "";
        }
        return hrSize;
    }
    // Look up the MediaStore URI for a file path
    public final Uri getFileUri(ContentResolver contentResolver, String filePath) {
        Uri collection = MediaStore.Files.getContentUri("external");
        // Only the id column is requested, and the match is exact equality on the stored file
        // path.
        Cursor cursor = contentResolver.query(
                collection,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath},
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                // The first matching row wins, and its id is read as an int. A missing cursor or
                // an empty result returns null.
                int idValue = cursor.getInt(idColumn);
                cursor.close();
                return MediaStore.Files.getContentUri("external",idValue);
            } else {
                cursor.close();
                return null;
            }
        } else {
            return null;
        }
    }

}
