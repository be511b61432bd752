/*
 * Lists the account's voicemails in a RecyclerView, fetched from the API with the stored
 * credentials, showing a loading indicator as well as swipe-to-refresh. refresh runs when the view
 * is created, on a swipe and from the refresh menu item; with no network it only stops the
 * indicators. Otherwise loadVoicemails empties the list, shows the indicator and enqueues the
 * request. The callback replaces the voicemails field with the API's list, hides the indicators
 * and hands the list to the adapter through updateList. The adapter keeps a reference to the same
 * list object as the field, so clearing the field's list also empties the adapter's rows.
 */
package app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import f.a.a.a.a.viewholders.VoicemailViewHolder;
import app.network.api.ApiResponse;
import app.network.api.VoipmsClient;
import app.settings.AppPrefs;
import app.ui.DividerItemDecoration;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;
import io.github.dalsavan.voipmstools.networking.bean.Voicemail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class VoicemailFragment extends BaseFragment {

    private VoicemailAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VoipmsClient apiClient;
    private ProgressBar loadingIndicator;


    private Call<ApiResponse> pendingCall;

    /**
     * Starts as an empty list rather than null, so an adapter made before any response has a size
     * of zero to report.
     */
    private List<Voicemail> voicemails = new ArrayList<>();


    private void loadVoicemails() {
        // Empties the very list the adapter holds, so the updateList just below shows an empty
        // list at once.
        voicemails.clear();
        // Uses the view from onCreateView, so this method must not run before a view exists.
        loadingIndicator.setVisibility(View.VISIBLE);
        updateList();

        String apiEmail = AppPrefs.getApiEmail(getActivity());
        String apiPassword = AppPrefs.getApiPassword(getActivity());

        // Kept in a field so onDestroy() can cancel it.
        pendingCall = apiClient.getService().getVoicemails(apiEmail, apiPassword);
        pendingCall.enqueue(new Callback<ApiResponse>() {


            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();

                if (apiResponse == null) {
                    showLongToast(getString(R.string.response_error));
                } else {
                    if (apiResponse.getStatus().equalsIgnoreCase("success")) {
                        Log.e("VoicemailFragment", voicemails.toString());
                        // Swaps the field for the API's list rather than copying into it; the next
                        // clear() then empties that list.
                        voicemails = apiResponse.getVoicemails();

                    } else {
                        showLongToast(getString(R.string.api_error, apiResponse.getStatus()));
                    }
                }
                // Both the response and the error branches end here, so the indicators always hide
                // once a reply arrives.
                stopRefreshing();
                updateList();

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Skips all UI work once the fragment is detached, which covers the failure
                // Retrofit reports after onDestroy cancels the call.
                if (isAdded()) {
                    showLongToast(getString(R.string.retrofit_error, t.getMessage()));
                    stopRefreshing();
                    updateList();
                }
            }
        });
    }


    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // INVISIBLE keeps the indicator's space in the layout.
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    private void refresh() {
        boolean isNetworkConnected = ((DetailedInfoActivity)getActivity()).isNetworkConnected();
        // Without a network the current list is left as shown; only the indicators are stopped.
        if (!isNetworkConnected) {
            showLongToast(getString(R.string.no_internet));
            stopRefreshing();
        } else {
            loadVoicemails();
        }
    }

    /**
     * Does nothing while isAdded() is false. The first call creates the adapter around the current list;
     * later calls swap in the current list.
     */
    private void updateList() {
        if (!isAdded()) {
            return;
        }

        if (adapter == null) {
            adapter = new VoicemailAdapter(voicemails);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateVoicemails(voicemails);
        }
    }

    @Override
    public void onDestroy() {
        if (pendingCall != null) {
            Log.i("VoicemailFragment", "request cancelled");
            // Cancelling stops the request's result from reaching this fragment's UI after it is
            // gone.
            pendingCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        ((DetailedInfoActivity)getActivity()).showSubtitle(getString(R.string.voicemail_title));
        View view = layoutInflater.inflate(R.layout.fragment_voicemails, container, false);
        swipeRefreshLayout = view.findViewById(R.id.voicemail_swipe_refresh);
        recyclerView = view.findViewById(R.id.voicemail_recycler_view);
        loadingIndicator = view.findViewById(R.id.voicemail_loading);

        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2);

        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(dividerDrawable);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A view made again, as on a return from the back stack, takes the adapter kept so far.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Each view creation starts a fresh load, so coming back to this screen fetches again.
        refresh();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.generic, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.generic_refresh:
                // recyclerView is null until the first onCreateView, and loadVoicemails needs
                // views from it, so a menu tap before then is consumed without refreshing.
                if (recyclerView != null) {
                    refresh();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = VoipmsClient.getInstance();
        // Without this the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Holds whatever list it is given without copying, so later changes to that list appear on the
     * next rebind.
     */
    private class VoicemailAdapter extends RecyclerView.Adapter<VoicemailViewHolder> {
        private List<Voicemail> items;

        public VoicemailAdapter(List<Voicemail> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VoicemailViewHolder holder, int position) {
            holder.bindVoicemail(items.get(position));
        }

        public void updateVoicemails(List<Voicemail> items) {
            this.items = items;
            // A full rebind, since the new list may share nothing with the old one.
            notifyDataSetChanged();
        }

        @Override
        public VoicemailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The fragment itself is passed to each view holder along with the inflater and
            // parent.
            return new VoicemailViewHolder(VoicemailFragment.this, inflater, parent);
        }
    }
}
