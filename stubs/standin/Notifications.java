package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in processes for the member's notifications: listing them (NOTIFICATION_PROC_LIST) and
 * marking them read (NOTIFICATION_PROC_UPDATE). A notification is a row of the table
 * "notifications" addressed to one user (sub_id), status "4" while unread and "1" once read. Other
 * processes record one with notify(...) when they do something a member would be told about;
 * notifications-seed.json holds what the organisation had sent before. GET /app
 * (Constant.App_Url, notification type 22) is the page about the app's latest version.
 */
public class Notifications {
    static final String[] KEYS = {"notification_id", "notification_title", "notification_text",
            "notification_status", "notification_type", "notification_udt", "sub_image"};
    static final Pattern ID_KEY = Pattern.compile("notification_ids\\[\\d+\\]\\[notification_id\\]");

    static void register(Backend b) {
        b.seed("notifications-seed.json");

        b.on("NOTIFICATION_PROC_LIST", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            JsonArray rows = backend.table("notifications");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject n = rows.get(i).getAsJsonObject();
                if (!n.get("sub_id").getAsString().equals(form.getOrDefault("userid", ""))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String key : KEYS) {
                    item.add(key, n.get(key));
                }
                data.add(item);
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Notifications", data);
        });

        // Marks the listed notifications of the user read
        b.on("NOTIFICATION_PROC_UPDATE", (backend, form, token) -> {
            int marked = 0;
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (!ID_KEY.matcher(field.getKey()).matches()) {
                    continue;
                }
                JsonObject n = backend.find("notifications", "notification_id", field.getValue());
                if (n != null && n.get("sub_id").getAsString().equals(form.getOrDefault("userid", ""))) {
                    n.addProperty("notification_status", "1");
                    marked++;
                }
            }
            return Backend.reply("1", marked + " notifications marked as read");
        });
    }

    /**
     * Records an unread notification for the user subId about something fromSubId did (whose photo
     * the row shows; "" for none). The type names the screen a tap opens: 1 contacts, 9 an
     * organisation's invitation, 12 situation reports, 17 visit plans, 18 route plans, 36 surveys,
     * 22 the app's latest version.
     */
    public static JsonObject notify(Backend backend, String subId, String type, String title, String text, String fromSubId) {
        JsonObject from = backend.find("users", "sub_id", fromSubId);
        JsonObject n = new JsonObject();
        n.addProperty("notification_id", backend.newId());
        n.addProperty("sub_id", subId);
        n.addProperty("notification_title", title);
        n.addProperty("notification_text", text);
        n.addProperty("notification_status", "4");
        n.addProperty("notification_type", type);
        n.addProperty("notification_udt", Backend.now());
        n.addProperty("sub_image", from == null || !from.has("sub_image") ? "" : from.get("sub_image").getAsString());
        backend.table("notifications").add(n);
        Backend.log("notification to " + subId + ": " + text);
        return n;
    }

    /** GET /app (Constant.App_Url): the page about the app's latest version. */
    static void appPage(HttpExchange exchange) throws IOException {
        byte[] page = ("<html><head><title>Latest version</title></head><body>"
                + "<h1>Latest version</h1>"
                + "<p>A new version of the app is out. Your organisation's administrator hands out the"
                + " installer.</p>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(page);
        }
    }
}
