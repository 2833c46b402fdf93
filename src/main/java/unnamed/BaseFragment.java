/*
 * Adds nothing to android.app.Fragment, so subclasses get the platform Fragment's behaviour
 * unchanged.
 */
package unnamed;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
