package app.pdf.ui;

import android.net.Uri;
import android.util.Log;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

/**
 * Runs on the fragment's executor. It loads every value in the favorites preferences into a new
 * list, then posts it to the main thread, where the refresh puts it in allPdfs.
 */
public final class FavoriteLoadTask implements Runnable {

    public final BookmarkFragment bookmarkFragment;
    public final boolean showResult;

    public FavoriteLoadTask(BookmarkFragment fragment, boolean show) {
        this.bookmarkFragment = fragment;
        this.showResult = show;
    }

    @Override
    public void run() {
        BookmarkFragment fragment = this.bookmarkFragment;
        boolean show = this.showResult;
        try {
            // A new list, so the one the adapter and the search read is not changed off the main
            // thread.
            ArrayList<PdfFileModel> loaded = new ArrayList<>();
            Map<String, ?> map = fragment.requireContext().getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String path = entry.getValue().toString();
                Uri contentUri = fragment.getFileUri(fragment.requireContext().getContentResolver(), entry.getValue().toString());
                File file = new File(path);
                // Removes ".pdf" wherever it appears, not only at the end: "a.pdfb.pdf" becomes
                // "ab".
                String name = file.getName().replace(".pdf", "");
                // For a file that does not exist, lastModified() and length() return 0, giving the
                // epoch date and a zero size.
                Date date = new Date(file.lastModified());
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                String dateText = sdf.format(date);
                String size = fragment.formatSize(file.length());
                loaded.add(new PdfFileModel(name, dateText, size, contentUri, path, "yes"));
            }
            // The refresh is posted only if every entry loaded. An exception skips it.
            fragment.mainHandler.post(new ListRefreshTask(fragment, show, loaded));
        } catch (Exception e) {
            Log.d("TAG", new StringBuilder("getAllFavoritePdf error: ").append(e.getLocalizedMessage())
                    .toString());
            e.printStackTrace();
        }
    }
}
