package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in processes for signing in and for the member's organisations.
 */
class SignIn {
    static void register(Backend b) {
        b.on("LOGIN", (backend, form, token) -> {
            // an e-mail, or a phone account's number (Account.user)
            JsonObject user = Account.user(backend, form.getOrDefault("useremail", ""));
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return Backend.reply("0", "Invalid email or password");
            }
            String subId = user.get("sub_id").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("sub_id", subId);
            data.addProperty("token", backend.newToken(subId));
            data.addProperty("user_type", user.get("user_type").getAsString());
            data.addProperty("sub_email", user.get("sub_email").getAsString());
            data.addProperty("sub_fullname", user.get("sub_fullname").getAsString());
            // the profile as UPDATE_USER_PROFILE and the photo upload stored it
            for (String key : new String[]{"sub_dob", "sub_gender", "sub_msisdn", "sub_timezone", "profile_photo_path"}) {
                data.addProperty(key, Backend.str(user, key));
            }
            JsonObject member = backend.find("org_members", "sub_id", subId);
            JsonObject org = member == null ? null : backend.find("orgs", "org_id", member.get("org_id").getAsString());
            data.addProperty("org_member_id", member == null ? "" : member.get("org_member_id").getAsString());
            for (String key : new String[]{"org_id", "org_name", "org_desc", "org_logo"}) {
                data.addProperty(key, org == null ? "" : org.get(key).getAsString());
            }
            return Backend.reply("1", "Signed in", data);
        });

        b.on("LIST_ALL_MEMBER_ORG", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("org_members")) {
                JsonObject m = row.getAsJsonObject();
                if (m.get("sub_id").getAsString().equals(form.get("sub_id"))) {
                    JsonObject org = backend.find("orgs", "org_id", m.get("org_id").getAsString());
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"org_id", "org_name", "org_desc", "org_logo"}) {
                        item.add(key, org.get(key));
                    }
                    item.add("org_member_id", m.get("org_member_id"));
                    data.add(item);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Organizations", data);
        });
    }
}
