/*
 * Screen fragment that, when created, sets the host activity's toolbar subtitle to the help string
 * and inflates the help layout.
 */
package io.github.dalsavan.voipmstools.nav_drawer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.github.dalsavan.voipmstools.R;

public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((NavDrawerActivity) getActivity()).showSubtitle(getString(R.string.help));
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
}
