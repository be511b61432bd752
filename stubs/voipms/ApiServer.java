/*
 * Serves requests whose path ends in /rest.php; any other path gets 404. The data file is read
 * once, at construction, and audio file names are resolved against that file's folder. For each
 * request, `serve` keeps only the first value of each parameter and finds the account whose
 * username and password both match. `answer` then fills the reply map and returns the status that
 * is put beside it. Call and message dates are recomputed from the current UTC date on each
 * request. A failed audio read gives 500 with the error text; other replies are JSON with 200.
 */
package voipms;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the voip.ms REST API, which can't be reached here: a small server on loopback
 * that answers the five methods the app calls (getBalance, getCDR, getVoicemails,
 * getVoicemailMessages, getVoicemailMessageFile), each computed from the accounts, calls and
 * mailboxes of a JSON data file. Dates in the file are days before today (UTC) and a UTC time.
 *
 * Start: java voipms.ApiServer DATA_FILE PORT
 */
public class ApiServer extends NanoHTTPD {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> DISPOSITION_FLAGS = Map.of(
            "ANSWERED", "answered", "NO ANSWER", "noanswer", "BUSY", "busy", "FAILED", "failed");

    static class Data {
        List<Account> accounts;
    }

    static class Account {
        String api_username, api_password;
        BigDecimal credit;
        List<Call> calls;
        List<Mailbox> mailboxes;
    }

    static class Call {
        int days_ago;
        String time, callerid, destination, description, account, disposition, duration, total;
    }

    static class Mailbox {
        String mailbox, name;
        List<Message> messages;
    }

    static class Message {
        int message_num, days_ago;
        String time, folder, callerid, duration, listened, urgent, audio;
    }

    private final Data data;
    private final File folder;
    private final Gson gson = new Gson();

    public ApiServer(File dataFile, int port) throws IOException {
        super("127.0.0.1", port);
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        folder = dataFile.getParentFile();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(new File(args[0]), Integer.parseInt(args[1]));
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("API replacement at http://127.0.0.1:" + server.getListeningPort() + "/");
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!session.getUri().endsWith("/rest.php")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        Map<String, String> params = new LinkedHashMap<>();
        session.getParameters().forEach((key, values) -> params.put(key, values.get(0)));
        Map<String, Object> reply = new LinkedHashMap<>();
        Account account = findAccount(params.get("api_username"), params.get("api_password"));
        try {
            reply.put("status", account == null ? "invalid_credentials" : answer(account, params, reply));
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(reply));
    }

    private Account findAccount(String username, String password) {
        for (Account account : data.accounts) {
            if (account.api_username.equals(username) && account.api_password.equals(password)) {
                return account;
            }
        }
        return null;
    }

    /** Fills reply for the requested method and returns its status. */
    private String answer(Account account, Map<String, String> params, Map<String, Object> reply) throws IOException {
        switch (String.valueOf(params.get("method"))) {
            case "getBalance":
                reply.put("balance", balance(account, "true".equals(params.get("advanced"))));
                return "success";
            case "getCDR":
                return callRecords(account, params, reply);
            case "getVoicemails":
                List<Map<String, Object>> voicemails = new ArrayList<>();
                for (Mailbox mailbox : account.mailboxes) {
                    if (params.get("mailbox") == null || mailbox.mailbox.equals(params.get("mailbox"))) {
                        voicemails.add(Map.of("mailbox", mailbox.mailbox, "name", mailbox.name,
                                "new", mailbox.messages.stream().filter(m -> "INBOX".equals(m.folder) && "no".equals(m.listened)).count(),
                                "urgent", mailbox.messages.stream().filter(m -> "yes".equals(m.urgent)).count()));
                    }
                }
                reply.put("voicemails", voicemails);
                return "success";
            case "getVoicemailMessages":
                Mailbox mailbox = findMailbox(account, params.get("mailbox"));
                if (mailbox == null) {
                    return "invalid_mailbox";
                }
                List<Map<String, Object>> messages = new ArrayList<>();
                for (Message message : mailbox.messages) {
                    if (params.get("folder") == null || message.folder.equals(params.get("folder"))) {
                        messages.add(Map.of("mailbox", mailbox.mailbox, "folder", message.folder,
                                "message_num", message.message_num,
                                "date", at(message.days_ago, message.time).format(DATE_TIME),
                                "callerid", message.callerid, "duration", message.duration,
                                "urgent", message.urgent, "listened", message.listened));
                    }
                }
                reply.put("messages", messages);
                return messages.isEmpty() ? "no_messages" : "success";
            case "getVoicemailMessageFile":
                Mailbox box = findMailbox(account, params.get("mailbox"));
                for (Message message : box == null ? List.<Message>of() : box.messages) {
                    if (String.valueOf(message.message_num).equals(params.get("message_num"))
                            && message.folder.equals(params.get("folder"))) {
                        byte[] audio = Files.readAllBytes(new File(folder, message.audio).toPath());
                        reply.put("message", Map.of("data", Base64.getEncoder().encodeToString(audio)));
                        return "success";
                    }
                }
                return "invalid_message";
            default:
                return "invalid_method";
        }
    }

    private static Mailbox findMailbox(Account account, String number) {
        for (Mailbox mailbox : account.mailboxes) {
            if (mailbox.mailbox.equals(number)) {
                return mailbox;
            }
        }
        return null;
    }

    /** Today's and all-time spending, calls and talk time, and the credit left. */
    private static Map<String, Object> balance(Account account, boolean advanced) {
        BigDecimal spentToday = BigDecimal.ZERO, spentTotal = BigDecimal.ZERO;
        Duration timeToday = Duration.ZERO, timeTotal = Duration.ZERO;
        int callsToday = 0;
        for (Call call : account.calls) {
            Duration length = Duration.between(LocalTime.MIDNIGHT, LocalTime.parse(call.duration));
            spentTotal = spentTotal.add(new BigDecimal(call.total));
            timeTotal = timeTotal.plus(length);
            if (call.days_ago == 0) {
                spentToday = spentToday.add(new BigDecimal(call.total));
                timeToday = timeToday.plus(length);
                callsToday++;
            }
        }
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("current_balance", account.credit.subtract(spentTotal));
        if (advanced) {
            balance.put("spent_total", spentTotal);
            balance.put("calls_total", account.calls.size());
            balance.put("time_total", clock(timeTotal));
            balance.put("spent_today", spentToday);
            balance.put("calls_today", callsToday);
            balance.put("time_today", clock(timeToday));
        }
        return balance;
    }

    /** The calls between date_from and date_to in the given timezone, of the flagged outcomes, newest first. */
    private static String callRecords(Account account, Map<String, String> params, Map<String, Object> reply) {
        LocalDate from, to;
        int timezone;
        try {
            from = LocalDate.parse(params.get("date_from"));
            to = LocalDate.parse(params.get("date_to"));
            timezone = Integer.parseInt(params.get("timezone"));
        } catch (RuntimeException e) {
            return "invalid_date";
        }
        List<Call> calls = new ArrayList<>(account.calls);
        calls.sort(Comparator.comparing((Call call) -> at(call.days_ago, call.time)).reversed());
        List<Map<String, Object>> records = new ArrayList<>();
        for (Call call : calls) {
            LocalDateTime local = at(call.days_ago, call.time).plusHours(timezone);
            if (!local.toLocalDate().isBefore(from) && !local.toLocalDate().isAfter(to)
                    && "1".equals(params.get(DISPOSITION_FLAGS.get(call.disposition)))) {
                records.add(Map.of("date", local.format(DATE_TIME), "callerid", call.callerid,
                        "destination", call.destination, "description", call.description,
                        "account", call.account, "disposition", call.disposition,
                        "duration", call.duration, "total", call.total));
            }
        }
        reply.put("cdr", records);
        return records.isEmpty() ? "no_cdr" : "success";
    }

    private static LocalDateTime at(int daysAgo, String time) {
        return LocalDate.now(ZoneOffset.UTC).minusDays(daysAgo).atTime(LocalTime.parse(time));
    }

    private static String clock(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
