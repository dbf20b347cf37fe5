package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's sections: the real three-argument onCreateView hands on to the two-argument
 * one each section writes.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public final HostActivity getHostActivity() {
        return (HostActivity) getActivity();
    }
}
