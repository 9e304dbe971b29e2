// Stand-in for the app store's in-app update library (not served here): what the store says about one package.
package i6;

/** The store's answer for a package: {@code a} is {@link #UPDATE_AVAILABLE} or {@link #UPDATE_NOT_AVAILABLE}. */
public final class a_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public final int a;
    public final String packageName;

    public a_2(int a, String packageName) {
        this.a = a;
        this.packageName = packageName;
    }
}
