package androidx.activity;

// The back-press dispatcher under its obfuscated name; e() is updateEnabledCallbacks.
public class a {
    public void e() {
    }
}
