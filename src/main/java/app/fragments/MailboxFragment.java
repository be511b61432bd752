/*
 * Shows the voicemail messages of one mailbox in a list and plays a chosen message either on the
 * phone or on a connected Cast device. The list is fetched from the API in loadMailbox, kept in
 * messages, and handed to MessageAdapter through updateList, which every state change goes
 * through. Pressing play in a row calls playMessage, which fetches the audio as Base64 and either
 * plays it in the MediaPlayer as a data URI or gives it to the local AudioWebServer, whose address
 * the cast receiver then loads. Each message's playing flag is the shared state behind the play or
 * stop icon. Completion listeners, the cast session listener and the stop button all clear that
 * flag. onCreate runs before onCreateView, so the mailbox number, player, API client and cast
 * objects are ready when the view code uses them.
 */
package app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import f.a.a.a.a.items.ListItem;
import f.a.a.a.a.viewholders.BaseViewHolder;
import f.a.a.a.a.viewholders.DateViewHolder;

import app.network.api.ApiResponse;
import app.network.api.VoipmsClient;
import app.settings.AppPrefs;
import app.ui.CallFormatUtils;
import app.ui.SectionHeaderDecoration;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.MailboxActivity;
import io.github.dalsavan.voipmstools.networking.bean.VoicemailMessage;
import io.github.dalsavan.voipmstools.networking.google_cast.AudioWebServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Create this fragment through newInstance, so the mailbox number argument exists when onCreate
 * reads it.
 */
public class MailboxFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * The first updateList call creates this adapter, and it is then kept, so later updates only
     * swap its list.
     */
    private MessageAdapter adapter;

    /**
     * Created in onCreate and released in onDestroy; it is reset before each local play, so one
     * player serves every message.
     */
    MediaPlayer mediaPlayer;
    /**
     * Holds the latest mailbox list request so that onDestroy can cancel it.
     */
    private Call<ApiResponse> pendingCall;

    private VoipmsClient apiClient;
    private long mailboxNumber;

    /**
     * Date headers and VoicemailMessage rows in display order. loadMailbox clears this list and
     * later replaces it with a new one, so updateList must run to give the current list to the
     * adapter.
     */
    private List<ListItem> messages = new ArrayList<>();

    //Google cast members
    AudioWebServer castServer;
    /**
     * Set once the receiver reports PLAYING for the current message, so that an IDLE state seen
     * before playback begins is not taken as the end.
     */
    private boolean castPlaybackStarted = false;
    private MediaRouteButton castButton;
    private CastContext castContext;
    private SessionManager sessionManager;
    /**
     * A single instance, so that onPause removes exactly the listener that onResume added.
     */
    private final SessionManagerListener castListener = new CastListener();

    /**
     * The number goes into the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static MailboxFragment newInstance(long mailboxNumber) {
        Bundle args = new Bundle();
        MailboxFragment fragment = new MailboxFragment();
        // The same key is read back in onCreate().
        args.putLong("Mailbox Number", mailboxNumber);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fetches one message's audio and plays it. The flag is set before the request, so the row
     * shows the stop icon while the file loads, and each error path below clears it again.
     */
    private void playMessage(VoicemailMessage voicemailMessage) {
        String email  = AppPrefs.getApiEmail(getActivity());
        String apiPassword = AppPrefs.getApiPassword(getActivity());

        voicemailMessage.setPlaying(true);
        updateList();

        // Sent with the stored API email and password, and the message is named by mailbox,
        // message number and folder. Retrofit calls back on the main thread, so the callback can
        // touch views.
        apiClient.getService().getVoicemailMessageFile(
                email, apiPassword, mailboxNumber,
                voicemailMessage.getMessageNum(), voicemailMessage.getFolder()).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An answer that comes after the screen is gone starts nothing.
                if (!isAdded()) {
                    return;
                }
                ApiResponse body = response.body();
                if (body == null) {
                    showLongToast(getString(R.string.response_error));
                    voicemailMessage.setPlaying(false);
                    updateList();
                    return;
                }

                String status = body.getStatus();
                // The status is compared without case; any other status text is shown in the error
                // toast.
                if (!status.equalsIgnoreCase("success")) {
                    showLongToast(getString(R.string.api_error, status));
                    voicemailMessage.setPlaying(false);
                    updateList();
                    return;
                }

                String base64Audio  = body.getMessageFile().getData();
                // The Base64 text is wrapped as an inline URI, so "AAAA" becomes
                // "data:audio/mp3;base64,AAAA" for the local player.
                String audioDataUri = "data:audio/mp3;base64," + base64Audio;

                try {
                    // One player serves all rows, so a message that is already playing is stopped
                    // before another starts.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }

                    // Only one row may show the stop icon, so the flag of every other message is
                    // cleared; equals decides which item is the current one.
                    for (ListItem msg : messages) {
                        if (msg instanceof VoicemailMessage && !msg.equals(voicemailMessage)) {
                            ((VoicemailMessage) msg).setPlaying(false);
                        }
                    }

                    //If this is a second "play" button press (i.e. a "stop play" request)
                    if (!voicemailMessage.isPlaying()) {
                        // The row's stop button clears the flag while the file is still loading,
                        // so a stop pressed during the request ends here and nothing starts.
                        return;
                    }

                    //We are currently casting
                    if (castContext.getCastState() == CastState.CONNECTED) {

                        //Reset this on each new message
                        castPlaybackStarted = false;
                        // The receiver fetches the audio from castServer at the URL built below,
                        // so the data is set before load() is called.
                        castServer.setAudioBase64(base64Audio);

                        //Create Java metadata for cast device
                        MediaMetadata audioMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
                        // The caller ID is used as the track title on the receiver.
                        audioMetadata.putString(
                                MediaMetadata.KEY_TITLE,
                                voicemailMessage.getCallerId());

                        //Get device local IP address to serve audio stream
                        WifiManager wm = (WifiManager) getActivity()
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                        String ip = Formatter
                                .formatIpAddress(wm.getConnectionInfo().getIpAddress());

                        //Build cast media object
                        MediaInfo.Builder audioObjectBuilder = new MediaInfo.Builder(
                                "http://" + ip + ":" + castServer.getListeningPort()
                        );
                        // Marked as a buffered MP3 stream rather than live content.
                        audioObjectBuilder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
                        audioObjectBuilder.setContentType("audio/mpeg");
                        audioObjectBuilder.setMetadata(audioMetadata);

                        //Determine media duration in milliseconds
                        int seconds = CallFormatUtils.parseTimeToSeconds(voicemailMessage.getDuration());
                        // Cast durations are in milliseconds, so a parsed 95 seconds becomes
                        // 95000.
                        audioObjectBuilder.setStreamDuration(seconds * 1000);

                        MediaInfo audioObject = audioObjectBuilder.build();

                        // The CONNECTED check above means a current cast session is expected here.
                        final RemoteMediaClient remoteClient = CastContext
                                .getSharedInstance(getActivity()).getSessionManager().getCurrentCastSession().getRemoteMediaClient();

                        MediaLoadOptions.Builder remoteOptionsBuilder = new MediaLoadOptions.Builder();
                        // The receiver starts playing at once, from the beginning.
                        remoteOptionsBuilder.setAutoplay(true);
                        remoteOptionsBuilder.setPlayPosition(0L);
                        MediaLoadOptions remoteOptions = remoteOptionsBuilder.build();

                        // A new callback is added for each play to watch this load. It clears the
                        // row's flag and removes itself only after PLAYING has been seen and the
                        // player has returned to IDLE.
                        remoteClient.registerCallback(new RemoteMediaClient.Callback() {
                            @Override
                            public void onStatusUpdated() {
                                super.onStatusUpdated();

                                //Media is playing
                                if (remoteClient.getPlayerState() ==
                                        MediaStatus.PLAYER_STATE_PLAYING) {
                                    castPlaybackStarted = true;
                                }

                                //Media just finished
                                if (remoteClient.getPlayerState() ==
                                        MediaStatus.PLAYER_STATE_IDLE && castPlaybackStarted) {
                                    voicemailMessage.setPlaying(false);
                                    updateList();
                                    remoteClient.unregisterCallback(this);
                                }
                            }
                        });

                        //If playback in progress, stop it before the new load() call
                        if (remoteClient.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                            remoteClient.stop();
                        }

                        // Hands the media and options to the receiver; progress is then reported
                        // through the callback above.
                        remoteClient.load(audioObject, remoteOptions);

                    }
                    //We are playing locally on mobile device
                    else {

                        // reset() puts the player back into its idle state, so setDataSource can
                        // be called again after an earlier message.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioDataUri);
                        // When the clip ends on its own, the row goes back to the play icon.
                        mediaPlayer.setOnCompletionListener(
                                new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        voicemailMessage.setPlaying(false);
                                        updateList();
                                    }
                                }
                        );
                        // prepare() is the synchronous form, so it decodes the data URI on the
                        // main thread; it and setDataSource can throw the IOException caught
                        // below.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }

                    // Redraws the rows, so the flags cleared on the other messages show.
                    updateList();
                } catch (IOException e) {
                    // A failed local or cast setup leaves the row in its stopped state.
                    showLongToast(getString(R.string.unexpected_error));
                    voicemailMessage.setPlaying(false);
                    updateList();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // After the fragment is detached, a network failure is dropped without a toast.
                if (isAdded()) {
                    showLongToast(getString(R.string.retrofit_error, t.getMessage()));
                    voicemailMessage.setPlaying(false);
                    updateList();
                }

            }
        });
    }

    /**
     * Binds the layout's views. It runs on each onCreateView, so the listeners, decoration and
     * cast button are set up again on each new view.
     */
    private void initViews(View v) {
        refreshLayout = v.findViewById(R.id.mailbox_swipe_refresh);
        recyclerView  = v.findViewById(R.id.mailbox_recycler_view);
        progressBar   = v.findViewById(R.id.mailbox_loading);

        // Sets the two colours the pull-to-refresh spinner cycles through.
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMailbox();
            }
        });

        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        // The decoration draws the divider drawable between list sections.
        SectionHeaderDecoration decoration = new SectionHeaderDecoration(divider);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A view made again, as on a return from the back stack, takes the adapter kept so far.
        recyclerView.setAdapter(adapter);
        // Hidden until loadMailbox shows it.
        progressBar.setVisibility(View.INVISIBLE);

        castButton = v.findViewById(R.id.media_route_button);
        // Links the cast button in the layout to the shared cast context; a second button is set
        // up in the options menu.
        CastButtonFactory
                .setUpMediaRouteButton(getActivity(), castButton);
    }

    /**
     * messages.clear() empties the same list the adapter holds, so the old rows vanish and the
     * spinner shows before the request goes out.
     */
    private void loadMailbox() {
        messages.clear();
        progressBar.setVisibility(View.VISIBLE);
        updateList();

        String email  = AppPrefs.getApiEmail(getActivity());
        String apiPassword = AppPrefs.getApiPassword(getActivity());

        // Kept in pendingCall so that onDestroy can cancel it.
        pendingCall = apiClient.getService().getVoicemailMessages(email, apiPassword, mailboxNumber);
        pendingCall.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                if (body == null) {
                    showLongToast(getString(R.string.response_error));
                } else {
                    String status = body.getStatus();

                    if (status.equalsIgnoreCase("success")) {
                        // A new list replaces messages, so the adapter keeps the old one until
                        // updateList below passes this one on.
                        messages = body.buildVoicemailItems();
                    } else {
                        showLongToast(getString(R.string.api_error, status));
                    }
                }

                // Runs for success, an API error status and an empty body, so the spinner stops in
                // each case.
                hideLoading();
                updateList();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // UI updates happen only when isAdded() holds.
                if (isAdded()) {
                    showLongToast(getString(R.string.retrofit_error, t.getMessage()));
                    hideLoading();
                    updateList();
                }
            }
        });
    }

    /**
     * refreshLayout is null until initViews runs, so it is checked; progressBar is not.
     */
    private void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads only when the parent activity reports a network. Otherwise it shows a toast and stops
     * both loading indicators. The cast requires that the host is a MailboxActivity.
     */
    private void refreshMailbox() {
        MailboxActivity parentActivity = (MailboxActivity) getActivity();

        if (parentActivity.isNetworkConnected()) {
            loadMailbox();
        } else {
            showLongToast(getString(R.string.no_internet));
            progressBar.setVisibility(View.INVISIBLE);
            hideLoading();
        }
    }

    /**
     * The one place the adapter is given the current list; every flag or list change calls it to
     * redraw.
     */
    private void updateList() {
        // No adapter work is done while isAdded() is false.
        if (!isAdded()) {
            return;
        }

        // A null adapter means no list has been shown yet, so one is created around the current
        // messages.
        if (adapter == null) {
            adapter = new MessageAdapter(messages);
            recyclerView.setAdapter(adapter);
        } else {
            // Otherwise the adapter gets the current list, which may be a new one from
            // loadMailbox.
            adapter.setMessages(messages);
        }
    }

    /**
     * Stops local playback, releases the player, and cancels the list request before the base
     * class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // After release the player cannot be used again; a new one is only made in onCreate.
        mediaPlayer.release();

        // Only the mailbox list request is kept in pendingCall; audio file requests are not
        // tracked, and their answers start nothing once the fragment is gone.
        if (pendingCall != null) {
            Log.i("MailboxFragment", "request cancelled");
            pendingCall.cancel();
        }

        super.onDestroy();

        // Stops the server started in onCreate(); it is stopped even if start() failed.
        castServer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener that onResume() adds, so the two must stay paired.
        sessionManager.removeSessionManagerListener(castListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens to cast sessions only while the fragment is resumed.
        sessionManager.addSessionManagerListener(castListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MailboxActivity parentActivity = (MailboxActivity) getActivity();
        // The title is built with the mailbox number that onCreate read from the arguments.
        parentActivity.showTitle(getString(R.string.mailbox_title, mailboxNumber));

        View v = inflater.inflate(R.layout.fragment_mailbox, container, false);
        initViews(v);

        // Each new view loads the mailbox again.
        refreshMailbox();

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds the cast menu and attaches its route button to the shared cast context.
        inflater.inflate(R.menu.cast, menu);
        CastButtonFactory
                .setUpMediaRouteButton(getActivity(), menu, R.id.media_route_menu_item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.generic_refresh:
                // refreshMailbox uses progressBar, so a refresh is ignored until initViews has
                // run.
                if (recyclerView != null) {
                    refreshMailbox();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        mediaPlayer   = new MediaPlayer();
        // Reads the key that newInstance wrote; the fragment needs these arguments.
        mailboxNumber = getArguments().getLong("Mailbox Number");
        apiClient     = VoipmsClient.getInstance();
        // The shared cast context of the app; its session manager is taken below for the listener.
        castContext   = CastContext.getSharedInstance(getActivity());

        castServer = new AudioWebServer();
        sessionManager = castContext.getSessionManager();

        // A start failure is only logged, and local playback still works without the server.
        try {
            castServer.start();
        } catch (IOException e) {
            Log.e("MailboxFragment", "Failed to start web server, cannot cast");
        }
    }

    /**
     * Only onSessionEnded acts; the other session callbacks are left empty.
     */
    private class CastListener implements SessionManagerListener {
        @Override
        public void onSessionStarting(Session session) {

        }

        @Override
        public void onSessionEnding(Session session) {

        }

        @Override
        public void onSessionStartFailed(Session session, int error) {

        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
        }

        @Override
        public void onSessionEnded(Session session, int error) {
            // When a cast session ends, the flag of every row, local or cast, is cleared and the
            // list is redrawn.
            if (messages != null) {
                for (ListItem item : messages) {
                    if (item instanceof VoicemailMessage) {
                        ((VoicemailMessage)item).setPlaying(false);
                    }
                }
                updateList();
            }
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {

        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {

        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {

        }
    }

    /**
     * One voicemail row showing caller ID, date, duration and a play or stop button.
     */
    private class VoicemailViewHolder extends BaseViewHolder<VoicemailMessage> {

        private TextView callerIdText;
        private TextView dateText;
        private TextView durationText;

        private ImageView playButton;
        /**
         * The message last bound to this holder; holders are reused, so it changes with each bind.
         */
        private VoicemailMessage message;

        public VoicemailViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.list_item_voicemail_message, parent, false));

            callerIdText = itemView.findViewById(R.id.voicemail_message_caller_id);
            dateText     = itemView.findViewById(R.id.voicemail_message_date);
            durationText = itemView.findViewById(R.id.voicemail_message_duration);
            playButton   = itemView.findViewById(R.id.voicemail_message_play);

            // One listener per holder, and it acts on whichever message was bound last.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stopped row starts a play only when the activity reports a network.
                    if (!message.isPlaying()) {
                        MailboxActivity parentActivity = (MailboxActivity) MailboxFragment.this.getActivity();

                        if (parentActivity.isNetworkConnected()) {
                            showToast(MailboxFragment.this.getString(R.string.voicemail_load), true);
                            playMessage(message);
                        } else {
                            showLongToast(MailboxFragment.this.getString(R.string.no_internet));
                        }
                    } else {
                        // Stop goes to the receiver when casting and to the local player
                        // otherwise.
                        if (castContext.getCastState() == CastState.CONNECTED) {
                            CastSession castSession =
                                    CastContext
                                            .getSharedInstance(MailboxFragment.this.getActivity()).getSessionManager().getCurrentCastSession();

                            if (castSession != null) {
                                castSession.getRemoteMediaClient().stop();
                            }
                        } else if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }

                        // The flag and icon change here directly, without updateList; a file still
                        // loading then stops at the flag check in playMessage.
                        message.setPlaying(false);
                        playButton.setImageDrawable(ContextCompat.getDrawable(MailboxFragment.this.getActivity(), R.drawable.ic_play_button));
                    }
                }
            });
        }

        @Override
        public void bind(VoicemailMessage message) {
            // Keeps the message for the click listener above.
            this.message = message;

            callerIdText.setText(message.getCallerId());
            dateText.setText(message.getDateString());
            durationText.setText(message.getDuration());

            // The playing flag picks the stop icon; a stopped row shows play.
            playButton.setImageDrawable(message.isPlaying()?
                ContextCompat.getDrawable(MailboxFragment.this.getActivity(), R.drawable.ic_stop_button):
                ContextCompat.getDrawable(MailboxFragment.this.getActivity(), R.drawable.ic_play_button)
            );
        }
    }

    /**
     * Shows date header rows and voicemail rows from one list, chosen by each item's type.
     */
    private class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * At first the same list object as the fragment's messages, then whichever list
         * setMessages last gave it.
         */
        private List<ListItem> messages;

        MessageAdapter(List<ListItem> messages) {
            this.messages = messages;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        /**
         * notifyDataSetChanged redraws every row, so changed flags and new lists both show.
         */
        void setMessages(List<ListItem> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's own type code decides which holder onCreateViewHolder makes.
            return messages.get(position).getType();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(MailboxFragment.this.getActivity());

            // 0: date header, 1: voicemail message
            switch (viewType) {
                case ListItem.TYPE_DATE:
                    return new DateViewHolder(inflater, parent);

                case ListItem.TYPE_GENERAL:
                    return new VoicemailViewHolder(inflater, parent);

                default:
                    // Any type other than date or general is rejected with its value in the
                    // message.
                    throw new IllegalArgumentException("Invalid list item with view type: " + viewType);
            }
        }
    }
}
