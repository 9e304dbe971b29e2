package app.pdf.ui;

/**
 * Ends a load: clears isLoading and restores retryDelay to its initial value.
 */
public final class HomeResetTask implements Runnable {
    public final app.pdf.ui.HomeFragment homeFragment;

    public HomeResetTask(app.pdf.ui.HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void run() {
        this.homeFragment.isLoading = false;
        this.homeFragment.retryDelay = 5;
    }
}
