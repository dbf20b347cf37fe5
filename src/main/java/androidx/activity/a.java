package androidx.activity;

// The back-press dispatcher as CallbackAdapter reaches it; e() is its updateEnabledCallbacks,
// which the library's OnBackPressedDispatcher does not make public.
public class a {
    public void e() {
    }
}
