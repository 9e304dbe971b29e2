package app.pdf.ui;

/**
 * Ends the tap count: clears countingTaps and restores tapsLeft to its initial value.
 */
public final class HomeResetTask implements Runnable {
    public final app.pdf.ui.HomeFragment homeFragment;

    public HomeResetTask(app.pdf.ui.HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void run() {
        this.homeFragment.countingTaps = false;
        this.homeFragment.tapsLeft = 5;
    }
}
