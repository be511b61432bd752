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

public class MailboxFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private MessageAdapter adapter;

    MediaPlayer mediaPlayer;
    private Call<ApiResponse> pendingCall;

    private VoipmsClient apiClient;
    private long mailboxNumber;

    private List<ListItem> messages = new ArrayList<>();

    //Google cast members
    AudioWebServer castServer;
    private boolean castPlaybackStarted = false;
    private MediaRouteButton castButton;
    private CastContext castContext;
    private SessionManager sessionManager;
    private final SessionManagerListener castListener = new CastListener();

    public static MailboxFragment newInstance(long mailboxNumber) {
        Bundle args = new Bundle();
        MailboxFragment fragment = new MailboxFragment();
        // The same key is read back in c().
        args.putLong("Mailbox Number", mailboxNumber);
        fragment.m(args);

        return fragment;
    }

    /**
     * Downloads one message's audio and plays it either on the cast device or on the local
     * MediaPlayer.
     */
    private void playMessage(VoicemailMessage voicemailMessage) {
        String email  = AppPrefs.getApiEmail(f());
        String apiPassword = AppPrefs.getApiPassword(f());

        // Set before the request so the row shows the stop icon during the download, and a stop
        // press in that window can cancel playback at the check below.
        voicemailMessage.setPlaying(true);
        updateList();

        apiClient.getService().getVoicemailMessageFile(
                email, apiPassword, mailboxNumber,
                voicemailMessage.getMessageNum(), voicemailMessage.getFolder()).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.a();
                if (body == null) {
                    showLongToast(a(R.string.response_error));
                    return;
                }

                String status = body.getStatus();
                // Any status other than "success", in any letter case, is shown to the user in the
                // toast.
                if (!status.equalsIgnoreCase("success")) {
                    showLongToast(a(R.string.api_error, status));
                    return;
                }

                String base64Audio  = body.getMessageFile().getData();
                String audioDataUri = "data:audio/mp3;base64," + base64Audio;

                try {
                    // Any message already playing locally is stopped before the new one starts.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }

                    // Only the chosen message keeps its playing flag, so at most one row shows the
                    // stop icon.
                    for (ListItem msg : messages) {
                        if (msg instanceof VoicemailMessage && !msg.equals(voicemailMessage)) {
                            ((VoicemailMessage) msg).setPlaying(false);
                        }
                    }

                    //If this is a second "play" button press (i.e. a "stop play" request)
                    if (!voicemailMessage.isPlaying()) {
                        return;
                    }

                    //We are currently casting
                    if (castContext.b() == 4) {

                        //Reset this on each new message
                        castPlaybackStarted = false;
                        // The cast path serves the raw base64 through the local server, while the
                        // local path below wraps it in a data URI.
                        castServer.setAudioBase64(base64Audio);

                        //Create Java metadata for cast device
                        MediaMetadata audioMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
                        // The caller ID is sent as the track title shown on the cast device.
                        audioMetadata.putString(
                                "com.google.android.gms.cast.metadata.TITLE",
                                voicemailMessage.getCallerId());

                        //Get device local IP address to serve audio stream
                        WifiManager wm = (WifiManager) f()
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                        // The cast device fetches the audio from this phone, so the URL uses the
                        // Wi-Fi address plus the local server's port.
                        String ip = Formatter
                                .formatIpAddress(wm.getConnectionInfo().getIpAddress());

                        //Build cast media object
                        MediaInfo.Builder audioObjectBuilder = new MediaInfo.Builder(
                                "http://" + ip + ":" + castServer.getPort()
                        );
                        audioObjectBuilder.a(MediaInfo.STREAM_TYPE_BUFFERED);
                        audioObjectBuilder.a("audio/mpeg");
                        audioObjectBuilder.a(audioMetadata);

                        //Determine media duration in milliseconds
                        int seconds = CallFormatUtils.durationToSeconds(voicemailMessage.getDuration());
                        // Converts to milliseconds, so 90 seconds becomes 90000.
                        audioObjectBuilder.a((long)(seconds * 1000));

                        MediaInfo audioObject = audioObjectBuilder.a();

                        final RemoteMediaClient remoteClient = CastContext
                                .getSharedInstance(f()).d().b().g();

                        MediaLoadOptions.Builder remoteOptionsBuilder = new MediaLoadOptions.Builder();
                        remoteOptionsBuilder.a(true);
                        remoteOptionsBuilder.a(0L);
                        MediaLoadOptions remoteOptions = remoteOptionsBuilder.a();

                        remoteClient.a(new RemoteMediaClient.Callback() {
                            @Override
                            public void f() {
                                super.f();

                                //Media is playing
                                if (remoteClient.j() ==
                                        MediaStatus.PLAYER_STATE_PLAYING) {
                                    castPlaybackStarted = true;
                                }

                                //Media just finished
                                if (remoteClient.j() ==
                                        MediaStatus.PLAYER_STATE_IDLE && castPlaybackStarted) {
                                    voicemailMessage.setPlaying(false);
                                    updateList();
                                }
                            }
                        });

                        //If playback in progress, stop it before the new load() call
                        if (remoteClient.j() == MediaStatus.PLAYER_STATE_PLAYING) {
                            remoteClient.w();
                        }

                        remoteClient.load(audioObject, remoteOptions);

                    }
                    //We are playing locally on mobile device
                    else {

                        // reset() returns the player to idle from any earlier state, which
                        // setDataSource() requires.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioDataUri);
                        mediaPlayer.setOnCompletionListener(
                                new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        voicemailMessage.setPlaying(false);
                                        updateList();
                                    }
                                }
                        );
                        // prepare() must finish before start(); it loads the whole data URI first.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }

                    // Redraws rows so the cleared flags of other messages show as play icons.
                    updateList();
                } catch (IOException e) {
                    // Reached when setDataSource() or prepare() cannot read the audio.
                    showLongToast(a(R.string.unexpected_error));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (H()) {
                    showLongToast(a(R.string.retrofit_error, t.getMessage()));
                }

            }
        });
    }

    private void initViews(View v) {
        refreshLayout = v.findViewById(R.id.mailbox_swipe_refresh);
        recyclerView  = v.findViewById(R.id.mailbox_recycler_view);
        progressBar   = v.findViewById(R.id.mailbox_loading);

        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMailbox();
            }
        });

        // Dividers come from the divider drawable through SectionHeaderDecoration.
        Drawable decorator = b.g.h.a_2.c(f(), R.drawable.divider);
        SectionHeaderDecoration dividers = new SectionHeaderDecoration(decorator);
        recyclerView.addItemDecoration(dividers);

        recyclerView.setLayoutManager(new LinearLayoutManager(f()));
        progressBar.setVisibility(View.INVISIBLE);

        castButton = v.findViewById(R.id.media_route_button);
        CastButtonFactory
                .setUpMediaRouteButton(f(), castButton);
    }

    private void loadMailbox() {
        // The adapter holds this same list object until setMessages() runs, so clearing it empties
        // the visible list before the request is sent.
        messages.clear();
        progressBar.setVisibility(View.VISIBLE);
        updateList();

        String email  = AppPrefs.getApiEmail(f());
        String apiPassword = AppPrefs.getApiPassword(f());

        pendingCall = apiClient.getService().getVoicemailMessages(email, apiPassword, mailboxNumber);
        pendingCall.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.a();
                if (body == null) {
                    showLongToast(a(R.string.response_error));
                    return;
                } else {
                    String status = body.getStatus();

                    if (status.equalsIgnoreCase("success")) {
                        // This replaces the list object rather than filling it, so the adapter
                        // sees the new items only through updateList(), which hands it the new
                        // reference.
                        messages = body.buildVoicemailItems();
                    } else {
                        showLongToast(a(R.string.api_error, status));
                    }
                }

                // Runs for both success and API error status, so the spinner stops in either case.
                hideLoading();
                updateList();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // UI updates happen only when H() holds.
                if (H()) {
                    showLongToast(a(R.string.retrofit_error, t.getMessage()));
                    hideLoading();
                    updateList();
                }
            }
        });
    }

    private void hideLoading() {
        // refreshLayout may still be null if this runs before initViews().
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void refreshMailbox() {
        // The host must be a MailboxActivity, or this cast fails.
        MailboxActivity parentActivity = (MailboxActivity) f();

        if (parentActivity.isNetworkAvailable()) {
            loadMailbox();
        } else {
            // Without a network, no request is made and both loading indicators are hidden.
            showLongToast(a(R.string.no_internet));
            progressBar.setVisibility(View.INVISIBLE);
            hideLoading();
        }
    }

    private void updateList() {
        // No adapter work is done while H() is false.
        if (!H()) {
            return;
        }

        // The adapter is created on the first call; later calls only swap in the current list and
        // notify.
        if (adapter == null) {
            adapter = new MessageAdapter(messages);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setMessages(messages);
        }
    }

    @Override
    public void P() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        // Only the mailbox list request is kept in pendingCall; audio file requests are not
        // tracked.
        if (pendingCall != null) {
            Log.i("MailboxFragment", "request cancelled");
            pendingCall.cancel();
        }

        super.P();

        // Stops the server started in c(); it is stopped even if start() failed.
        castServer.stop();
    }

    @Override
    public void T() {
        super.T();
        // Removes the listener that U() adds, so the two must stay paired.
        sessionManager.b(castListener);
    }

    @Override
    public void U() {
        super.U();

        sessionManager.b();
        sessionManager.a(castListener);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MailboxActivity parentActivity = (MailboxActivity) f();
        parentActivity.setToolbarTitle(a(R.string.mailbox_title, mailboxNumber));

        View v = inflater.inflate(R.layout.fragment_mailbox, container, false);
        initViews(v);

        refreshMailbox();

        return v;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);

        inflater.inflate(R.menu.cast, menu);
        CastButtonFactory
                .setUpMediaRouteButton(f(), menu, R.id.media_route_menu_item);
    }

    @Override
    public boolean b(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.generic_refresh:
                // Refresh runs only after the views exist, because refreshMailbox() touches the
                // progress bar.
                if (recyclerView != null) {
                    refreshMailbox();
                }
                return true;

            default:
                return super.b(item);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        g(true);
        mediaPlayer   = new MediaPlayer();
        // The key must match the one written in newInstance().
        mailboxNumber = k().getLong("Mailbox Number");
        apiClient     = VoipmsClient.getInstance();
        castContext   = CastContext.getSharedInstance(f());

        castServer = new AudioWebServer();
        sessionManager = castContext.d();

        // A failed start only disables casting; local playback does not need the server.
        try {
            castServer.start();
        } catch (IOException e) {
            Log.e("MailboxFragment", "Failed to start web server, cannot cast");
        }
    }

    private class CastListener implements SessionManagerListener {
        @Override
        public void a(Session session) {

        }

        @Override
        public void b(Session session) {

        }

        @Override
        public void a(Session session, int error) {

        }

        @Override
        public void b(Session session, int i) {
        }

        @Override
        public void c(Session session, int error) {
            // Clears every playing flag and redraws, so no row keeps a stop icon.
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
        public void d(Session session, int i) {
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {

        }

        @Override
        public void a(Session session, String s) {

        }

        @Override
        public void b(Session session, String sessionId) {

        }
    }

    private class VoicemailViewHolder extends BaseViewHolder<VoicemailMessage> {

        private TextView callerIdText;
        private TextView dateText;
        private TextView durationText;

        private ImageView playButton;
        private VoicemailMessage message;

        public VoicemailViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.list_item_voicemail_message, parent, false));

            callerIdText = itemView.findViewById(R.id.voicemail_message_caller_id);
            dateText     = itemView.findViewById(R.id.voicemail_message_date);
            durationText = itemView.findViewById(R.id.voicemail_message_duration);
            playButton   = itemView.findViewById(R.id.voicemail_message_play);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the message from the most recent bind(), since recycled holders get
                    // new messages.
                    if (!message.isPlaying()) {
                        MailboxActivity parentActivity = (MailboxActivity) MailboxFragment.this.f();

                        if (parentActivity.isNetworkAvailable()) {
                            showToast(MailboxFragment.this.a(R.string.voicemail_load), true);
                            playMessage(message);
                        } else {
                            showLongToast(MailboxFragment.this.a(R.string.no_internet));
                        }
                    } else {
                        if (castContext.b() == 4) {
                            CastSession castSession =
                                    CastContext
                                            .getSharedInstance(MailboxFragment.this.f()).d().b();

                            // The session may be absent even when the state check passes; then
                            // nothing is stopped remotely.
                            if (castSession != null) {
                                castSession.g().w();
                            }
                        } else {
                            mediaPlayer.stop();
                        }

                        // The icon is changed directly here instead of through updateList().
                        message.setPlaying(false);
                        playButton.setImageDrawable(b.g.h.a_2.c(MailboxFragment.this.f(), R.drawable.ic_play_button));
                    }
                }
            });
        }

        @Override
        public void bind(VoicemailMessage message) {
            this.message = message;

            callerIdText.setText(message.getCallerId());
            dateText.setText(message.getDateString());
            durationText.setText(message.getDuration());

            // The icon follows the playing flag, so flags must be updated before a redraw.
            playButton.setImageDrawable(message.isPlaying()?
                b.g.h.a_2.c(MailboxFragment.this.f(), R.drawable.ic_stop_button):
                b.g.h.a_2.c(MailboxFragment.this.f(), R.drawable.ic_play_button)
            );
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<ListItem> messages;

        MessageAdapter(List<ListItem> messages) {
            this.messages = messages;
        }

        @Override
        public int a() {
            return messages.size();
        }

        @Override
        public void b(BaseViewHolder h, int i) {
            h.bind(messages.get(i));
        }

        /**
         * Takes the new list reference and redraws everything.
         */
        void setMessages(List<ListItem> messages) {
            this.messages = messages;
            d();
        }

        @Override
        public int b(int position) {
            return messages.get(position).getType();
        }

        @Override
        public BaseViewHolder b(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(MailboxFragment.this.f());

            // 0: date header, 1: voicemail message
            switch (viewType) {
                case 0:
                    return new DateViewHolder(inflater, parent);

                case 1:
                    return new VoicemailViewHolder(inflater, parent);

                default:
                    // Any other view type fails fast instead of binding an item to the wrong
                    // holder.
                    throw new IllegalArgumentException("Invalid list item with view type: " + viewType);
            }
        }
    }
}
