package unnamed;

/**
 * The host type the sections are attached to: MainActivity through AppCompatBase.
 */
public abstract class HostActivity extends DbSource {
}
