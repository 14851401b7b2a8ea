package standin;

import static standin.Backend.str;
import static standin.Backend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in processes for contacts and chat: the member's contacts and team groups, invitations,
 * a group's details, name and members, a member's last location and the session check. Teams and
 * their members live in the tables "teams" and "team_members".
 */
class Contacts {
    static final String[] CONTACT_KEYS = {"contact_id", "sub_id", "contact_sub_id", "contact_prov_id", "contact_name",
            "contact_party", "contact_status", "contact_sdt", "contact_udt", "contact_edt", "sub_provider_ident",
            "sub_image", "team_id", "team_name", "team_desc", "team_creater_id", "isGroup"};
    static final String[] LOC_KEYS = {"sub_id", "org_id", "mem_id", "loclat", "loclon", "loctext", "locextra", "loctype", "locdtm"};

    static void register(Backend b) {
        b.seed("contacts-seed.json");

        // The member's contacts (either side of a stored contact) and the groups of the teams they belong to
        b.on("CONTACT_PROC_LIST", (backend, form, token) -> {
            String me = form.getOrDefault("sub_id", form.get("userid"));
            String org = form.getOrDefault("org_id", "");
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("contacts")) {
                JsonObject c = row.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : CONTACT_KEYS) {
                    item.addProperty(key, str(c, key));
                }
                item.addProperty("isGroup", "0");
                if (str(c, "sub_id").equals(me)) {
                    item.addProperty("sub_image", str(backend.find("users", "sub_id", str(c, "contact_sub_id")), "sub_image"));
                } else if (str(c, "contact_sub_id").equals(me)) {
                    JsonObject other = backend.find("users", "sub_id", str(c, "sub_id"));
                    item.addProperty("sub_id", me);
                    item.addProperty("contact_sub_id", str(c, "sub_id"));
                    item.addProperty("contact_name", str(other, "sub_fullname"));
                    item.addProperty("contact_party", str(other, "sub_email"));
                    item.addProperty("sub_provider_ident", str(other, "sub_email"));
                    item.addProperty("sub_image", str(other, "sub_image"));
                } else {
                    continue;
                }
                data.add(item);
            }
            for (JsonElement row : backend.table("team_members")) {
                JsonObject m = row.getAsJsonObject();
                JsonObject team = backend.find("teams", "team_id", str(m, "team_id"));
                if (team == null || !str(m, "sub_id").equals(me) || !(org.isEmpty() || str(team, "team_org_id").equals(org))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String key : CONTACT_KEYS) {
                    item.addProperty(key, str(team, key));
                }
                item.addProperty("sub_id", me);
                item.addProperty("isGroup", "1");
                data.add(item);
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Contacts", data);
        });

        // Invites a phone number or email; it links to the user who has it, if any
        b.on("CONTACT_PROC_INVITE", (backend, form, token) -> {
            String me = form.getOrDefault("sub_id", "");
            String contactData = form.getOrDefault("contact_data", "").trim();
            if (contactData.isEmpty()) {
                return Backend.reply("0", "Contact number or email is required");
            }
            JsonObject user = null;
            for (JsonElement row : backend.table("users")) {
                JsonObject u = row.getAsJsonObject();
                if (str(u, "sub_email").equalsIgnoreCase(contactData) || (!digits(contactData).isEmpty()
                        && digits(str(u, "sub_msisdn")).equals(digits(contactData)))) {
                    user = u;
                }
            }
            String contactSubId = user == null ? form.getOrDefault("contact_sub_id", "0") : str(user, "sub_id");
            for (JsonElement row : backend.table("contacts")) {
                JsonObject c = row.getAsJsonObject();
                boolean mine = str(c, "sub_id").equals(me) && (str(c, "contact_party").equals(contactData)
                        || (user != null && str(c, "contact_sub_id").equals(contactSubId)));
                boolean theirs = user != null && str(c, "sub_id").equals(contactSubId) && str(c, "contact_sub_id").equals(me);
                if (mine || theirs) {
                    return Backend.reply("0", "Contact already Exists");
                }
            }
            String now = now();
            JsonObject c = new JsonObject();
            c.addProperty("contact_id", backend.newId());
            c.addProperty("sub_id", me);
            c.addProperty("contact_sub_id", contactSubId);
            c.addProperty("contact_prov_id", contactData.contains("@") ? "1" : "2");
            c.addProperty("contact_name", form.getOrDefault("contact_name", ""));
            c.addProperty("contact_party", contactData);
            c.addProperty("contact_status", user == null ? "0" : "1");
            c.addProperty("contact_sdt", now);
            c.addProperty("contact_udt", now);
            c.addProperty("contact_edt", "");
            c.addProperty("sub_provider_ident", contactData);
            backend.table("contacts").add(c);
            Backend.log("invitation to " + form.get("contact_name") + " <" + contactData + ">: "
                    + str(backend.find("users", "sub_id", me), "sub_fullname") + " invites you to chat");
            if (user != null) {
                Notifications.notify(backend, contactSubId, "1", "New contact",
                        str(backend.find("users", "sub_id", me), "sub_fullname") + " added you as a contact", me);
            }
            return Backend.reply("1", "Invitation sent to " + form.get("contact_name"));
        });

        b.on("VIEW_TEAM", (backend, form, token) -> {
            JsonObject team = backend.find("teams", "team_id", form.getOrDefault("teamid", ""));
            if (team == null) {
                return Backend.reply("0", "No record found!");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"team_id", "team_name", "team_desc", "team_org_id", "team_timezone_type",
                    "team_creater_id", "team_admin_id", "team_create_dtm"}) {
                data.addProperty(key, str(team, key));
            }
            data.addProperty("team_creater_name", memberName(backend, str(team, "team_creater_id")));
            data.addProperty("team_admin_name", memberName(backend, str(team, "team_admin_id")));
            return Backend.reply("1", "Team", data);
        });

        b.on("VIEW_TEAM_MEMBERS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("team_members")) {
                JsonObject m = row.getAsJsonObject();
                if (!str(m, "team_id").equals(form.get("teamid"))) {
                    continue;
                }
                JsonObject user = backend.find("users", "sub_id", str(m, "sub_id"));
                JsonObject loc = lastLocation(backend, str(m, "sub_id"));
                JsonObject item = new JsonObject();
                for (String key : new String[]{"team_id", "team_mem_id", "is_supervisor", "sub_id", "mem_designation",
                        "mem_status", "member_added_dtm"}) {
                    item.addProperty(key, str(m, key));
                }
                item.addProperty("mem_image", str(user, "sub_image"));
                item.addProperty("mem_name", str(user, "sub_fullname"));
                item.addProperty("sub_email", str(user, "sub_email"));
                item.addProperty("loc_lat", loc == null ? "null" : str(loc, "loclat"));
                item.addProperty("loc_lng", loc == null ? "null" : str(loc, "loclon"));
                item.addProperty("loc_text", str(loc, "loctext"));
                item.addProperty("loc_dtm", str(loc, "locdtm"));
                data.add(item);
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Team members", data);
        });

        b.on("UPDATE_GROUP", (backend, form, token) -> {
            JsonObject team = backend.find("teams", "team_id", form.getOrDefault("groupid", ""));
            String name = form.getOrDefault("groupname", "").trim();
            if (team == null) {
                return Backend.reply("0", "Group not found");
            }
            if (!isAdmin(backend, team, form.get("user_id"))) {
                return Backend.reply("0", "Only the group's creator or admin can change it");
            }
            if (name.isEmpty()) {
                return Backend.reply("0", "Group name is required");
            }
            team.addProperty("team_name", name);
            return Backend.reply("1", "Group name updated");
        });

        b.on("DELETE_GROUP_MEMBER", (backend, form, token) -> {
            JsonObject team = backend.find("teams", "team_id", form.getOrDefault("groupid", ""));
            JsonObject member = backend.find("team_members", "team_mem_id", form.getOrDefault("groupmemberid", ""));
            if (team == null || member == null || !str(member, "team_id").equals(str(team, "team_id"))) {
                return Backend.reply("0", "Member not found in this group");
            }
            if (!isAdmin(backend, team, form.get("user_id"))) {
                return Backend.reply("0", "Only the group's creator or admin can remove members");
            }
            backend.table("team_members").remove(member);
            return Backend.reply("1", "Member removed from the group");
        });

        b.on("UL_PROC_GET_LAST_LOC_BY_SUBID", (backend, form, token) -> {
            JsonObject loc = lastLocation(backend, form.getOrDefault("sub_id", ""));
            if (loc == null) {
                return Backend.reply("0", "No record found!");
            }
            JsonObject item = new JsonObject();
            for (String key : LOC_KEYS) {
                item.addProperty(key, str(loc, key));
            }
            JsonArray inner = new JsonArray();
            inner.add(item);
            JsonArray data = new JsonArray();
            data.add(inner);
            return Backend.reply("1", "Last location", data);
        });

        // Backend answers "2" to a token it doesn't hold (signed out, or removed from backend.tokens)
        b.on("CHECK_SESSION_STATUS", (backend, form, token) -> token == null
                ? Backend.reply("2", "Your session has expired. Please sign in again.")
                : Backend.reply("1", "Session active"));
    }

    static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /** The full name of the user behind an org member id. */
    static String memberName(Backend backend, String orgMemberId) {
        JsonObject member = backend.find("org_members", "org_member_id", orgMemberId);
        return str(backend.find("users", "sub_id", str(member, "sub_id")), "sub_fullname");
    }

    /** Whether the user's membership of the team's organisation is the team's creator or admin. */
    static boolean isAdmin(Backend backend, JsonObject team, String subId) {
        for (JsonElement row : backend.table("org_members")) {
            JsonObject m = row.getAsJsonObject();
            if (str(m, "sub_id").equals(subId) && str(m, "org_id").equals(str(team, "team_org_id"))) {
                String id = str(m, "org_member_id");
                return id.equals(str(team, "team_creater_id")) || id.equals(str(team, "team_admin_id"));
            }
        }
        return false;
    }

    /** The user's stored location with the latest locdtm, or null. */
    static JsonObject lastLocation(Backend backend, String subId) {
        JsonObject last = null;
        for (JsonElement row : backend.table("user_locations")) {
            JsonObject l = row.getAsJsonObject();
            // Timestamps are compared as text, which orders them correctly only while every locdtm
            // has the zero-padded "yyyy-MM-dd HH:mm:ss" form that Backend.now() writes.
            if (str(l, "sub_id").equals(subId) && (last == null || str(l, "locdtm").compareTo(str(last, "locdtm")) > 0)) {
                last = l;
            }
        }
        return last;
    }
}
