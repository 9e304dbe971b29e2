/*
 * A RecyclerView adapter that lists Google Drive files, showing each one's name, size and creation
 * time in an ItemPdfBinding row for BrowseBackupActivity. It holds no rows until setFiles supplies
 * a list and a label, and each setFiles call redraws every row. Each row's menu button gets a
 * DriveFileMenuClickListener that carries this adapter, the row position and the file, and that
 * listener reads listener and label back from the adapter. The context passed in must be a
 * BrowseBackupActivity, because size formatting goes through it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.api.services.drive.model.File;

import app.databinding.ItemPdfBinding;
import app.scroll.PageIndicatorProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class BackupListAdapter extends RecyclerView.Adapter implements PageIndicatorProvider {
    public Context context;
    public BackupListListener listener;
    public BrowseBackupActivity activity;
    public List<File> files;
    public String label;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BackupViewHolder backupViewHolder = (BackupViewHolder) holder;

        final File file = this.files.get(position);

        backupViewHolder.binding.menuButton.setOnClickListener(new DriveFileMenuClickListener(this, position, file));
        backupViewHolder.binding.markIcon.setVisibility(View.GONE);
        backupViewHolder.binding.nameText.setText(file.getName());
        // The raw byte count is unboxed to a long and formatted by the activity.
        backupViewHolder.binding.sizeText.setText(activity.formatFileSize(file.getSize().longValue()));

        Date date = new Date(file.getCreatedTime().getValue());
        // Because of the fixed pattern, the first 10 characters are always the "dd-MM-yyyy" date
        // and character 10 is the separating space.
        final String dateString = new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(date);

        // Splits the formatted text at that space, so the date goes on the first line and the
        // "hh:mm a" time with its AM/PM marker on the second.
        backupViewHolder.binding.dateText.setText(dateString.substring(0, 10) + "\n" + dateString.substring(11));
    }

    public BackupListAdapter(Context context, BackupListListener listener) {
        // Any context that is not a BrowseBackupActivity throws ClassCastException here.
        this.activity = (BrowseBackupActivity) context;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final String getPageIndicator(int position) {
        // The position is not shifted by one, so row 4 of a 10-file list reads "4/10".
        return position + "/" + files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackupViewHolder(ItemPdfBinding.inflate(LayoutInflater.from(context), parent));
    }

    @Override
    public final int getItemCount() {
        // files stays null until setFiles is first called, and this reports an empty list until
        // then.
        return files == null ? 0 : files.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setFiles(List<File> files, String label) {
        this.label = label;
        this.files = files;
        // The whole list is redrawn rather than only the changed rows, since the old and new lists
        // are not compared.
        notifyDataSetChanged();
    }

    /**
     * Declares no methods; DriveFileMenuClickListener casts the stored listener to CallbackHandler
     * to reach the activity.
     */
    public interface BackupListListener {
    }

    public static final class BackupViewHolder extends RecyclerView.ViewHolder {
        public ItemPdfBinding binding;

        public BackupViewHolder(final ItemPdfBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
