package standin;

import static standin.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in processes for the account: sign-up with a code, setting, resetting and changing the
 * password, the time zones, the profile and its photo, and a second e-mail verified by a code.
 * Codes a real server would mail or text go to the log. A phone account's sign-in name is its
 * country code and number ("+923001234567"); it also signs in with the number alone.
 */
class Account {
    static void register(Backend b) {
        // The rows of account-seed.json join the same in-memory tables that seed.json filled, and
        // nothing is written back, so every sign-up, password or profile change is lost when the
        // process ends.
        b.seed("account-seed.json");

        b.on("ADD_USER", (backend, form, token) -> {
            String ident = form.getOrDefault("country_code", "") + form.getOrDefault("useremail", "");
            JsonObject user = user(backend, ident);
            if (user != null && !user.get("password").getAsString().isEmpty()) {
                return Backend.reply("0", "An account with " + ident + " already exists");
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("sub_id", backend.newId());
                user.addProperty("sub_email", ident);
                user.addProperty("sub_country_code", form.getOrDefault("country_code", ""));
                user.addProperty("sub_msisdn", form.containsKey("country_code") ? ident : "");
                user.addProperty("password", "");
                user.addProperty("user_type", "2");
                backend.table("users").add(user);
            }
            user.addProperty("sub_fullname", form.getOrDefault("loginusername", ""));
            user.addProperty("verified", "0");
            sendCode(user, "verification_code", ident);
            return Backend.reply("1", "We have sent a verification code to " + ident);
        });

        b.on("RESEND_VERIFICATION_CODE", (backend, form, token) -> {
            JsonObject user = user(backend, form.getOrDefault("useremail", ""));
            if (user == null) {
                return Backend.reply("0", "No account found for " + form.get("useremail"));
            }
            sendCode(user, "verification_code", user.get("sub_email").getAsString());
            return Backend.reply("1", "We have sent a new verification code to " + user.get("sub_email").getAsString());
        });

        b.on("NEW_ACCOUNT_VERIFICATION", (backend, form, token) -> {
            JsonObject user = user(backend, form.getOrDefault("country_code", "") + form.getOrDefault("useremail", ""));
            if (user == null || !str(user, "verification_code").equals(form.get("verificationcode"))) {
                return Backend.reply("0", "Invalid verification code");
            }
            user.addProperty("verified", "1");
            return Backend.reply("1", "Your account is verified, now set your password");
        });

        b.on("ALL_TIMEZONE", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("timezones")) {
                JsonObject zone = new JsonObject();
                zone.add("time_zone", row.getAsJsonObject().get("time_zone"));
                zone.add("offset", row.getAsJsonObject().get("offset"));
                data.add(zone);
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Time zones", data);
        });

        b.on("SET_PASSWORD", (backend, form, token) -> {
            JsonObject user = user(backend, form.getOrDefault("country_code", "") + form.getOrDefault("useremail", ""));
            if (user == null || !str(user, "verified").equals("1")) {
                return Backend.reply("0", "Verify your account first");
            }
            if (!form.getOrDefault("newpassword", "").equals(form.get("confirmpassword"))) {
                return Backend.reply("0", "Passwords do not match");
            }
            user.addProperty("password", form.get("newpassword"));
            user.addProperty("sub_timezone", form.getOrDefault("usertimezone", ""));
            return Backend.reply("1", "Your account is ready, please sign in");
        });

        b.on("FORGOT_PASSWORD", (backend, form, token) -> {
            JsonObject user = user(backend, form.getOrDefault("useremail", ""));
            if (user == null || user.get("password").getAsString().isEmpty()) {
                return Backend.reply("0", "No account found for " + form.get("useremail"));
            }
            sendCode(user, "reset_code", user.get("sub_email").getAsString());
            return Backend.reply("1", "We have sent a verification code to " + user.get("sub_email").getAsString());
        });

        b.on("RESET_PASSWORD", (backend, form, token) -> {
            JsonObject user = user(backend, form.getOrDefault("useremail", ""));
            if (user == null || str(user, "reset_code").isEmpty()
                    || !str(user, "reset_code").equals(form.get("verificationcode"))) {
                return Backend.reply("0", "Invalid verification code");
            }
            if (!form.getOrDefault("newpassword", "").equals(form.get("confirmpassword"))) {
                return Backend.reply("0", "Passwords do not match");
            }
            user.addProperty("password", form.get("newpassword"));
            user.remove("reset_code");
            return Backend.reply("1", "Your password has been reset, please sign in");
        });

        b.on("CHANGE_PASSWORD", (backend, form, token) -> {
            JsonObject user = me(backend, token);
            if (user == null) {
                return Backend.reply("2", "Your session has expired. Please sign in again.");
            }
            if (!user.get("password").getAsString().equals(form.get("oldpassword"))) {
                return Backend.reply("0", "Current password is incorrect");
            }
            if (!form.getOrDefault("newpassword", "").equals(form.get("confirmpassword"))) {
                return Backend.reply("0", "Passwords do not match");
            }
            user.addProperty("password", form.get("newpassword"));
            return Backend.reply("1", "Your password has been changed");
        });

        b.on("VIEW_USER_PROFILE", (backend, form, token) -> {
            JsonObject user = me(backend, token);
            if (user == null) {
                return Backend.reply("2", "Your session has expired. Please sign in again.");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"sub_id", "sub_fullname", "sub_email", "sub_msisdn", "sub_dob",
                    "sub_gender", "sub_timezone", "profile_photo_path"}) {
                data.addProperty(key, str(user, key));
            }
            return Backend.reply("1", "Profile", data);
        });

        b.on("UPDATE_USER_PROFILE", (backend, form, token) -> {
            JsonObject user = me(backend, token);
            if (user == null) {
                return Backend.reply("2", "Your session has expired. Please sign in again.");
            }
            user.addProperty("sub_fullname", form.getOrDefault("loginusername", ""));
            user.addProperty("sub_dob", form.getOrDefault("userdob", ""));
            user.addProperty("sub_gender", form.getOrDefault("usergender", ""));
            user.addProperty("sub_msisdn", form.getOrDefault("usermsisdn", ""));
            user.addProperty("sub_timezone", form.getOrDefault("usertimezone", ""));
            return Backend.reply("1", "Your profile has been updated");
        });

        // multipart: Backend has put the kept file's address in "file"
        b.on("UPDATE_USER_PROFILE_IMAGE", (backend, form, token) -> {
            JsonObject user = me(backend, token);
            if (user == null) {
                return Backend.reply("2", "Your session has expired. Please sign in again.");
            }
            if (!form.containsKey("file")) {
                return Backend.reply("0", "No file received");
            }
            user.addProperty("profile_photo_path", form.get("file"));
            return Backend.reply("1", "Your photo has been updated");
        });

        b.on("ADD_PROVIDER", (backend, form, token) -> {
            JsonObject user = me(backend, token);
            if (user == null) {
                return Backend.reply("2", "Your session has expired. Please sign in again.");
            }
            String ident = form.getOrDefault("useremail", "");
            JsonObject provider = provider(backend, user, ident);
            if (user(backend, ident) != null || (provider != null && str(provider, "verified").equals("1"))) {
                return Backend.reply("0", ident + " is already in use");
            }
            if (provider == null) {
                provider = new JsonObject();
                provider.addProperty("sub_provider_id", backend.newId());
                provider.addProperty("sub_id", user.get("sub_id").getAsString());
                provider.addProperty("sub_provider_ident", ident);
                provider.addProperty("verified", "0");
                backend.table("providers").add(provider);
            }
            sendCode(provider, "verification_code", ident);
            return Backend.reply("1", "We have sent a verification code to " + ident);
        });

        b.on("VERIFY_PROVIDER", (backend, form, token) -> {
            JsonObject user = me(backend, token);
            if (user == null) {
                return Backend.reply("2", "Your session has expired. Please sign in again.");
            }
            JsonObject provider = provider(backend, user, form.getOrDefault("useremail", ""));
            if (provider == null || !str(provider, "verification_code").equals(form.get("verificationcode"))) {
                return Backend.reply("0", "Invalid verification code");
            }
            provider.addProperty("verified", "1");
            return Backend.reply("1", provider.get("sub_provider_ident").getAsString() + " has been verified");
        });
    }

    /** The user who signs in as name: an e-mail, or a phone account's number with or without its country code. */
    static JsonObject user(Backend backend, String name) {
        for (JsonElement row : backend.table("users")) {
            JsonObject u = row.getAsJsonObject();
            String email = u.get("sub_email").getAsString();
            String countryCode = str(u, "sub_country_code");
            if (email.equalsIgnoreCase(name) || (!countryCode.isEmpty() && email.equals(countryCode + name))) {
                return u;
            }
        }
        return null;
    }

    /** The user of the request's token, or null. */
    private static JsonObject me(Backend backend, String token) {
        // The token here is the sub_id that Backend.answer already looked up from the
        // x-access-token header, so it can be matched straight against users.sub_id.
        return token == null ? null : backend.find("users", "sub_id", token);
    }

    private static JsonObject provider(Backend backend, JsonObject user, String ident) {
        for (JsonElement row : backend.table("providers")) {
            JsonObject p = row.getAsJsonObject();
            if (p.get("sub_id").getAsString().equals(user.get("sub_id").getAsString())
                    && p.get("sub_provider_ident").getAsString().equalsIgnoreCase(ident)) {
                return p;
            }
        }
        return null;
    }

    /** A new four-digit code stored under key; the mail or SMS that would carry it goes to the log. */
    private static void sendCode(JsonObject row, String key, String to) {
        // The code only reaches Backend.log, which prints it to standard output; no mail or SMS
        // leaves this process, so a tester reads the code from the console.
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        row.addProperty(key, code);
        Backend.log("code for " + to + ": " + code);
    }

    /** GET /privacy (Constant.Privacy): the terms of service. */
    static void privacy(HttpExchange exchange) throws IOException {
        byte[] page = ("<html><head><title>Terms of Service</title></head><body>"
                + "<h1>Terms of Service</h1>"
                + "<p>The app records your location while you are signed in and on duty, and shares it"
                + " with the organisations you are a member of.</p>"
                + "<p>Your profile, visits and reports are kept by your organisation.</p>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(page);
        }
    }
}
