/*
 * Supplies ViewPager pages, one per PdfFileModel, each rendering its file with the PDF viewer
 * library. Saved page numbers and passwords are looked up by file path in two preference stores
 * opened in the constructor. A password failure is handled by MultiTask, which hides the viewer
 * and shows the locked layout. Each page is the returned view itself, so isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager.widget.PagerAdapter;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.soltavo.pdfreadereditor.R;

import java.io.File;
import java.util.ArrayList;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import prefs.PreferenceStore;

public final class PdfPagerAdapter extends PagerAdapter {

	public Context context;
	public PreferenceStore passwordPrefs;
	public PreferenceStore scrollPrefs;
	public ArrayList<PdfFileModel> items;
	public ActivityResultLauncher<Intent> activityLauncher;

	public PdfPagerAdapter(Context context, ArrayList<PdfFileModel> items,
	                ActivityResultLauncher<Intent> activityLauncher) {
		this.context = context;
		this.items = items;
		this.activityLauncher = activityLauncher;
		passwordPrefs = new PreferenceStore(context, "preferencePassword");
		scrollPrefs = new PreferenceStore(context, "preferenceScrolledPage");
	}

	/**
	 * One page per file: the file shown at its saved page and opened with its saved password; a file
	 * that needs another password shows the locked view instead. A tap opens it in the viewer.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PdfFileModel pdfFile = items.get(position);
		View page = LayoutInflater.from(context).inflate(R.layout.item_pdf_pager, container, false);
		PDFView pdfView = page.findViewById(R.id.pdfView);
		LinearLayout lockedView = page.findViewById(R.id.ll_locked);
		PDFView.Configurator configurator = pdfView.new Configurator(new FileSource(new File(pdfFile.path), 3));
		// MultiTask's onError ignores kind and uses the viewer and the locked layout as first and
		// second.
		configurator.onErrorListener = new MultiTask(pdfView, lockedView, 0);
		// Both lookups use the file path as the key, so a file at a different path starts without
		// a saved page or password.
		configurator.defaultPage = scrollPrefs.getInt(pdfFile.path);
		configurator.password = passwordPrefs.getString(pdfFile.path);
		configurator.load();
		page.setOnClickListener(new OpenPdfClickListener(this, pdfFile, 1));
		// The page must be added to the container here; destroyItem removes it again when the
		// pager drops it.
		container.addView(page);
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View page = (View) object;
		container.removeView(page);
	}

	@Override
	public int getCount() {
		return items.size();
	}
}
