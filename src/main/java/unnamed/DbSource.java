package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Context SyncWorker's game calls take: the host activity (HostActivity extends it).
 */
public abstract class DbSource extends AppCompatActivity {
}
