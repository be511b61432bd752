/*
 * Base class for the app's fragments that adds toast helpers; showLongToast calls showToast with
 * the long duration.
 */
package app.fragments;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected void showToast(String message, boolean isShort) {
        Toast.makeText(getActivity(), message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(String message) {
        showToast(message, false);
    }
}
