/*
 * Lists one SummaryCard per entry of the main_settings_title string array. Tapping a card opens
 * DetailedInfoActivity and passes the card's type as a title extra. Once the activity exists, a
 * credentials warning dialog is shown, unless the opt-out preference is set or credentials are
 * already saved.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import f.a.a.a.a.dialogs.CredentialsWarningDialog;
import app.settings.AppPrefs;
import app.settings.Credentials;
import app.ui.SummaryCard;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class InfoListFragment extends BaseFragment {

	private RecyclerView recyclerView;

	private class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		/**
		 * Set on each bind, because holders are recycled and onClick must send the card that is
		 * currently shown.
		 */
		private String title;
		private TextView titleView;
		private TextView descriptionView;
		private ImageView iconView;

		public InfoViewHolder(LayoutInflater inflater, ViewGroup container) {
			super(inflater.inflate(R.layout.list_item_info, container, false));
			titleView = itemView.findViewById(R.id.list_title);
			descriptionView = itemView.findViewById(R.id.list_description);
			iconView = itemView.findViewById(R.id.list_icon);
			// The whole row is the click target.
			itemView.setOnClickListener(this);
		}

		public void bind(SummaryCard card) {
			title = card.getType();
			titleView.setText(title);
			descriptionView.setText(card.getDescription());
			iconView.setImageDrawable(card.getIcon());
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), DetailedInfoActivity.class);
			// Stored under the key InfoListFragment_title; the value is the card type that bind
			// also displays.
			intent.putExtra("InfoListFragment_title", title);
			startActivity(intent);
		}
	}

	private class InfoAdapter extends RecyclerView.Adapter<InfoViewHolder> {

		/**
		 * Fixed at construction, because loadInfoItems builds a new list and adapter for each
		 * view.
		 */
		private final List<SummaryCard> items;

		private InfoAdapter(List<SummaryCard> items) {
			this.items = items;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(InfoViewHolder holder, int position) {
			holder.bind(items.get(position));
		}

		@NonNull
		@Override
		public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			return new InfoViewHolder(inflater, parent);
		}
	}

	/**
	 * Builds the cards in string-array order and installs a fresh adapter, so every onCreateView
	 * gets a new list.
	 */
	private void loadInfoItems() {
		List<SummaryCard> items = new ArrayList<>();
		for (String title : getResources().getStringArray(R.array.main_settings_title)) {
			items.add(new SummaryCard(title, getActivity()));
		}
		recyclerView.setAdapter(new InfoAdapter(items));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_info_list, container, false);
		recyclerView = view.findViewById(R.id.info_list_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		loadInfoItems();
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Prompt for credentials if none is saved
		if (AppPrefs.isIgnoreCredDialog(getActivity())) {
			return;
		}
		if (!Credentials.hasCredentials(getActivity())) {
			// Shown with the tag DialogCreds, and again on each activity creation while
			// credentials are missing.
			FragmentManager manager = getFragmentManager();
			CredentialsWarningDialog dialog = new CredentialsWarningDialog();
			dialog.show(manager, "DialogCreds");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only obtains the analytics instance; the result is not stored.
		FirebaseAnalytics.getInstance(getActivity());
	}

}
