package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import model.PdfFileModel;
import pager.PageAdapter;
import prefs.PreferenceStore;

public final class PdfPagerAdapter extends PageAdapter {

	public Context context;
	public PreferenceStore favoritePrefs;
	public PreferenceStore scrollPrefs;
	/**
	 * Holds the caller's list, not a copy, so changes to it show up in getCount.
	 */
	public ArrayList<PdfFileModel> items;
	public androidx.activity.result.c_2<Intent> activityLauncher;

	public PdfPagerAdapter(Context context, ArrayList<PdfFileModel> items,
	                androidx.activity.result.c_2<Intent> activityLauncher) {
		this.context = context;
		this.items = items;
		this.activityLauncher = activityLauncher;
		favoritePrefs = new PreferenceStore(context, "preferencePassword");
		scrollPrefs = new PreferenceStore(context, "preferenceScrolledPage");
	}

	@Override
	public void destroyItem(ViewGroup container, Object object) {
		View parent = (View) object;
		// object must be a View previously added to this container.
		container.removeView(parent);
	}

	@Override
	public int getCount() {
		// items must be non-null.
		return items.size();
	}
}
