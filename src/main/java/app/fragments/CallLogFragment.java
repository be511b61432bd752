/*
 * Shows call records for a chosen period in a swipe-to-refresh list, fetched asynchronously
 * through the API client. A new view, a swipe, the refresh menu item or a period change each run
 * refreshCallLogs, which checks the host's network state and then calls fetchCallLogs. That method
 * clears the list, shows the spinner, builds the date range from the saved length and enqueues the
 * request. The callback swaps in the parsed items, then calls hideLoading and updateList. The
 * request in flight is kept in pendingCall so that onDestroyView can cancel it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import f.a.a.a.a.items.ListItem;
import f.a.a.a.a.viewholders.BaseViewHolder;
import f.a.a.a.a.viewholders.CallLogViewHolder;
import f.a.a.a.a.viewholders.DateViewHolder;
import app.network.api.ApiResponse;
import app.network.api.VoipmsClient;
import app.settings.AppPrefs;
import app.ui.BaseActivity;
import app.ui.SectionHeaderDecoration;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CallLogFragment extends BaseFragment {

	private RecyclerView recyclerView;
	private CallLogAdapter adapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ProgressBar progressBar;
	private VoipmsClient apiClient;
	/**
	 * Starts empty and is the same list object the adapter holds, until a successful response
	 * replaces it with a new list.
	 */
	private List<ListItem> callLogs = new ArrayList<>();
	/**
	 * Holds only the most recently enqueued request, because each fetch overwrites it.
	 */
	private Call<ApiResponse> pendingCall;

	private class CallLogAdapter extends RecyclerView.Adapter<BaseViewHolder<ListItem>> {

		private List<ListItem> callLogs;

		public CallLogAdapter(List<ListItem> callLogs) {
			this.callLogs = callLogs;
		}

		@Override
		public int getItemCount() {
			return callLogs.size();
		}

		@Override
		public void onBindViewHolder(BaseViewHolder<ListItem> holder, int position) {
			ListItem callLog = callLogs.get(position);
			holder.bind(callLog);
		}

		/**
		 * Swaps in the new list and redraws every row, since no per-item change events are sent.
		 */
		void setCallLogs(List<ListItem> callLogs) {
			this.callLogs = callLogs;
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			return callLogs.get(position).getType();
		}

		@NonNull
		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			switch (viewType) {
				case ListItem.TYPE_DATE:
					return new DateViewHolder(inflater, parent);
				case ListItem.TYPE_GENERAL:
					return new CallLogViewHolder(getActivity(), inflater, parent);
				default:
					// Any item type other than TYPE_DATE and TYPE_GENERAL fails here instead of
					// binding to the wrong holder.
					throw new IllegalArgumentException("Invalid list item with view type: " + viewType);
			}
		}
	}

	/**
	 * Saves the new period before refreshing so that the fetch reads it; 0 means the last 15 days
	 * and 1 to 3 mean months.
	 */
	private void setCallLength(int length) {
		AppPrefs.setCallLogLength(getActivity(), length);
		refreshCallLogs();
	}

	private void hideLoading() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
		progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * The host must be a DetailedInfoActivity or the cast throws; when offline, the request is
	 * skipped and only the indicators are cleared.
	 */
	private void refreshCallLogs() {
		if (((DetailedInfoActivity) getActivity()).isNetworkConnected()) {
			fetchCallLogs();
		} else {
			showLongToast(getString(R.string.no_internet));
			progressBar.setVisibility(View.INVISIBLE);
			hideLoading();
		}
	}

	/**
	 * Returns early when detached, because getResources and getActivity need an attached fragment.
	 * The first call creates the adapter; later calls pass it the list, which is a new object
	 * after a successful fetch.
	 */
	private void updateList() {
		if (!isAdded()) {
			return;
		}
		if (adapter == null) {
			adapter = new CallLogAdapter(callLogs);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.setCallLogs(callLogs);
		}
		BaseActivity activity = (DetailedInfoActivity) getActivity();
		int logLength = AppPrefs.getCallLogLength(getActivity());
		String subtitle;
		// Length 0 uses the half-month text; any other value selects the plural form and also
		// fills in the count, so 2 is passed both as quantity and as the format argument.
		if (logLength == 0) {
			subtitle = getResources().getString(R.string.call_log_half_month_subtitle);
		} else {
			subtitle = getResources().getQuantityString(R.plurals.call_log_subtitle, logLength, logLength);
		}
		activity.showTitle(subtitle);
	}

	@Override
	public void onDestroyView() {
		// Retrofit reports a cancelled call through onFailure, where the isAdded check applies.
		if (pendingCall != null) {
			pendingCall.cancel();
		}
		super.onDestroyView();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((DetailedInfoActivity) getActivity()).showSubtitle(getString(R.string.call_log_title));
		// Inflate the view for this fragment
		View view = inflater.inflate(R.layout.fragment_call_log, container, false);
		swipeRefreshLayout = view.findViewById(R.id.call_log_swipe_refresh);
		swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
		recyclerView = view.findViewById(R.id.call_log_recycler_view);
		progressBar = view.findViewById(R.id.call_log_loading);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// A view made again, as on a return from the back stack, takes the adapter kept so far.
		recyclerView.setAdapter(adapter);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshCallLogs();
			}
		});
		final Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
		SectionHeaderDecoration decoration = new SectionHeaderDecoration(divider);
		recyclerView.addItemDecoration(decoration);
		refreshCallLogs();
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_call_log, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.call_length_1_month:
				setCallLength(1);
				return true;
			case R.id.call_length_2_months:
				setCallLength(2);
				return true;
			case R.id.call_length_3_months:
				setCallLength(3);
				return true;
			case R.id.call_log_half_month:
				setCallLength(0);
				return true;
			case R.id.menu_call_log_refresh:
				// The refresh item does nothing until onCreateView has set up the views that the
				// fetch uses.
				if (recyclerView != null) {
					refreshCallLogs();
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
		// Without this call, the menu callbacks above are never invoked.
		setHasOptionsMenu(true);
	}

	void fetchCallLogs() {
		// Clearing in place also empties the adapter, which holds this same list object, so old
		// rows disappear while loading.
		callLogs.clear();
		progressBar.setVisibility(View.VISIBLE);
		updateList();
		String email = AppPrefs.getApiEmail(getActivity());
		String password = AppPrefs.getApiPassword(getActivity());
		Calendar calendar = new GregorianCalendar();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// Gives the raw offset in whole hours, ignoring daylight saving and truncating toward
		// zero: UTC-5 gives -5, and UTC+5:30 gives 5.
		int timezone = calendar.getTimeZone().getRawOffset() / (60 * 60 * 1000);
		// End is formatted before the calendar is moved back, so it stays at today.
		String end = formatter.format(calendar.getTime());
		int callLogLength = AppPrefs.getCallLogLength(getActivity());
		// 0 steps back 15 days; any other value steps back that many months, so 3 puts begin three
		// months before end.
		if (callLogLength == 0) {
			calendar.add(Calendar.DATE, -15);
		} else {
			calendar.add(Calendar.MONTH, -callLogLength);
		}
		String begin = formatter.format(calendar.getTime());
		pendingCall = apiClient.getService().getCallRecords(email, password, begin, end, timezone);
		pendingCall.enqueue(new Callback<ApiResponse>() {
			@Override
			public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
				ApiResponse apiResponse = response.body();
				// Retrofit leaves the body null for non-success HTTP statuses, and that case is
				// reported as a generic response error.
				if (apiResponse == null) {
					showLongToast(getString(R.string.response_error));
				} else {
					// Only a status equal to success, ignoring case, replaces the list; any other
					// status is shown to the user and the cleared list stays empty.
					if (apiResponse.getStatus().equalsIgnoreCase("success")) {
						callLogs = apiResponse.buildCallLogItems();
					} else {
						showLongToast(getString(R.string.api_error, apiResponse.getStatus()));
					}
				}
				hideLoading();
				updateList();
			}

			@Override
			public void onFailure(Call<ApiResponse> call, Throwable t) {
				// A detached fragment has no context for getString or the toast, so the failure is
				// dropped.
				if (!isAdded()) {
					return;
				}
				showLongToast(getString(R.string.retrofit_error, t.getMessage()));
				hideLoading();
				updateList();
			}
		});
	}

}
