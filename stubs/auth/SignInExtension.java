// Stand-in for a Google sign-in options extension (not served here): an extension identified by its type.
package auth;

public final class SignInExtension {
    public final int type;

    public SignInExtension(int type) {
        this.type = type;
    }
}
