/*
 * Shows an account's usage summary as seven label and value rows in a RecyclerView, fetched from
 * the API with the stored credentials. refreshSummary runs when the view is created, on a swipe
 * and from the menu item. It either starts fetchSummary or, with no network, ends the refresh and
 * redraws what it has. fetchSummary clears usageSummary and loaded so rows show blank values with
 * spinners, then its callback stores the result, sets loaded through stopRefreshing and rebuilds
 * the rows through updateList. The view holders read the outer loaded field when they bind, so it
 * must be set before updateList triggers a rebind.
 */
package app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import f.a.a.a.a.items.SummaryItem;
import app.network.api.ApiResponse;
import app.network.api.VoipmsClient;
import app.settings.AppPrefs;
import app.ui.DividerItemDecoration;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;
import io.github.dalsavan.voipmstools.networking.bean.UsageSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UsageSummaryFragment extends BaseFragment {

    /**
     * Held by the fragment, so it outlives a destroyed view; stays null until updateList first
     * runs while the fragment is added.
     */
    private SummaryAdapter adapter;
    /**
     * Holds only the most recently enqueued request.
     */
    private Call<ApiResponse> pendingCall;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null means no data yet or a failed request; buildSummaryItems then gives every row an empty
     * value.
     */
    private UsageSummary usageSummary;
    private VoipmsClient apiClient;

    // true once the last request has finished; hides the per-row progress bars
    private Boolean loaded = false;


    /**
     * Always yields the same seven rows in fixed order, so labels show even before data arrives.
     * Money uses US currency format, so a balance of 12.5 becomes "$12.50".
     */
    private List<SummaryItem> buildSummaryItems(UsageSummary usageSummary) {
        boolean gotAPI = usageSummary != null;
        List<SummaryItem> items = new ArrayList<>();
        NumberFormat dollarFormat = NumberFormat.getCurrencyInstance(Locale.US);

        items.add(new SummaryItem(getString(R.string.current_balance), gotAPI ? dollarFormat.format(usageSummary.getCurrentBalance()) : ""));
        items.add(new SummaryItem(getString(R.string.spent_today), gotAPI ? dollarFormat.format(usageSummary.getSpentToday()): ""));
        // Call counts become plain digit strings, while the time values are used exactly as
        // returned.
        items.add(new SummaryItem(getString(R.string.calls_today), gotAPI ? String.valueOf(usageSummary.getCallsToday()): ""));
        items.add(new SummaryItem(getString(R.string.time_today), gotAPI ? usageSummary.getTimeToday() : ""));
        items.add(new SummaryItem(getString(R.string.spent_total), gotAPI ? dollarFormat.format(usageSummary.getSpentTotal()) : ""));
        items.add(new SummaryItem(getString(R.string.calls_total), gotAPI ? String.valueOf(usageSummary.getCallsTotal()): ""));
        items.add(new SummaryItem(getString(R.string.time_total), gotAPI ? usageSummary.getTimeTotal() : ""));

        return items;
    }

    /**
     * On the no-network path the existing usageSummary is kept, and loaded is set so the spinners
     * hide.
     */
    private void refreshSummary() {
        // The cast requires the host activity to be a DetailedInfoActivity; any other host throws
        // ClassCastException here.
        boolean isNetworkConnected = ((DetailedInfoActivity)getActivity()).isNetworkConnected();
        if (!isNetworkConnected) {
            showLongToast(getString(R.string.no_internet));
            stopRefreshing();
            updateList();
        } else {
            fetchSummary();
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Set on success and on every failure path alike, so spinners hide whether or not values
        // arrived.
        loaded = true;

    }

    private void fetchSummary() {
        // Reset before the request so the list is redrawn with blank values and visible progress
        // bars while waiting.
        loaded = false;
        usageSummary = null;
        updateList();
        String apiEmail = AppPrefs.getApiEmail(getActivity());
        String apiPassword = AppPrefs.getApiPassword(getActivity());

        // Kept in a field so onDestroy() can cancel it.
        pendingCall = apiClient.getService().getBalance(apiEmail, apiPassword);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // Retrofit gives a null body for an unsuccessful HTTP status; that case shows a
                // generic error and leaves usageSummary null.
                ApiResponse apiResponse = response.body();
                if (apiResponse == null) {
                    showLongToast(getString(R.string.response_error));
                } else {
                    // The status is compared ignoring case; any other status is put into the toast
                    // and the summary stays null.
                    if (apiResponse.getStatus().equalsIgnoreCase("success")) {
                        usageSummary = apiResponse.getBalance();
                    } else {
                        showLongToast(getString(R.string.api_error, apiResponse.getStatus()));
                    }
                }
                // Every outcome ends here, and stopRefreshing must come first because the rebind
                // reads loaded.
                stopRefreshing();
                updateList();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Skips all UI work once the fragment is detached, which covers the failure
                // Retrofit reports after onDestroy cancels the call.
                if (isAdded()) {
                    stopRefreshing();
                    showLongToast(getString(R.string.retrofit_error, t.getMessage()));
                    updateList();
                }
            }
        });
    }

    /**
     * Does nothing while isAdded() is false. The first call creates the adapter; later calls rebuild its
     * rows from the current usageSummary.
     */
    private void updateList() {
        if (!isAdded()) {
            return;
        }

        if (adapter == null) {
            adapter = new SummaryAdapter(usageSummary);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateSummary(usageSummary);
        }
    }

    @Override
    public void onDestroy() {
        if (pendingCall != null) {
            // Cancelling stops the request's result from reaching this fragment's UI after it is
            // gone.
            pendingCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {

        ((DetailedInfoActivity)getActivity()).showSubtitle(getString(R.string.usage_summary_title));

        View view = layoutInflater.inflate(R.layout.fragment_usage_summary, container, false);

        swipeRefreshLayout = view.findViewById(R.id.usage_summary_swipe_refresh);
        recyclerView = view.findViewById(R.id.usage_summary_recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);

        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dividerDrawable);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A view made again, as on a return from the back stack, takes the adapter kept so far.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSummary();
            }
        });
        // Each view creation starts a fresh load, so coming back to this screen fetches again.
        refreshSummary();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_usage_summary, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Same path as a swipe, including the network check.
            case R.id.menu_usage_summary_refresh:
                refreshSummary();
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
     * One summary row: a label, a value and a per-row progress bar.
     */
    private class SummaryViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private TextView valueView;
        private ProgressBar progressBar;

        public SummaryViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.list_item_usage_summary, container, false));
            descriptionView = itemView.findViewById(R.id.usage_summary_description);
            valueView = itemView.findViewById(R.id.usage_summary_value);
            progressBar = itemView.findViewById(R.id.summary_progress);
        }

        public void bind(SummaryItem summaryItem) {
            descriptionView.setText(summaryItem.getDescription());
            valueView.setText(summaryItem.getValue());
            // INVISIBLE rather than GONE keeps the bar's space, so the row layout does not shift
            // when loading ends.
            if (loaded) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Owns its own item list, rebuilt from a summary on each update rather than edited in place.
     */
    private class SummaryAdapter extends RecyclerView.Adapter<SummaryViewHolder> {
        private List<SummaryItem> items;

        public SummaryAdapter(UsageSummary usageSummary) {
            items = buildSummaryItems(usageSummary);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(SummaryViewHolder holder, int position) {
            SummaryItem item = items.get(position);
            holder.bind(item);
        }

        public void updateSummary(UsageSummary summary) {
            items = buildSummaryItems(summary);
            // A full rebind of all seven rows, which also updates each progress bar from loaded.
            notifyDataSetChanged();
        }

        @Override
        public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new SummaryViewHolder(inflater, parent);
        }
    }

}
