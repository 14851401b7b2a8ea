package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in processes for situation reports: adding one (a form, or multipart with a photo whose
 * address the backend gives in the "file" field) and listing the organisation's reports.
 */
class Sitreps {
    static void register(Backend b) {
        b.on("SITUATION_REPORT_ADD", (backend, form, token) -> {
            String desc = form.getOrDefault("situation_desc", "");
            if (desc.isEmpty()) {
                return Backend.reply("0", "Situation description is required");
            }
            String subId = form.getOrDefault("userid", "");
            String orgId = form.getOrDefault("orgid", "");
            JsonObject user = backend.find("users", "sub_id", subId);
            String memId = "";
            for (JsonElement row : backend.table("org_members")) {
                JsonObject m = row.getAsJsonObject();
                if (m.get("sub_id").getAsString().equals(subId) && m.get("org_id").getAsString().equals(orgId)) {
                    memId = m.get("org_member_id").getAsString();
                }
            }
            JsonObject sitrep = new JsonObject();
            sitrep.addProperty("sit_id", backend.newId());
            sitrep.addProperty("sit_sub_id", subId);
            sitrep.addProperty("sit_org_id", orgId);
            sitrep.addProperty("sit_mem_id", memId);
            sitrep.addProperty("sit_description", desc);
            sitrep.addProperty("sit_udt", form.getOrDefault("report_time", ""));
            sitrep.addProperty("user_loc_lat", form.getOrDefault("situation_lat", ""));
            sitrep.addProperty("user_loc_lng", form.getOrDefault("situation_lng", ""));
            sitrep.addProperty("user_loc_text", form.getOrDefault("situation_address", ""));
            sitrep.addProperty("sit_status", "1");
            sitrep.addProperty("mem_name", user == null ? "" : user.get("sub_fullname").getAsString());
            sitrep.addProperty("mem_image", user == null || !user.has("sub_image") ? "" : user.get("sub_image").getAsString());
            sitrep.addProperty("sit_attachement", form.getOrDefault("file", ""));
            backend.table("sitreps").add(sitrep);
            for (JsonElement row : backend.table("org_members")) {
                JsonObject m = row.getAsJsonObject();
                if (m.get("org_id").getAsString().equals(orgId) && !m.get("sub_id").getAsString().equals(subId)) {
                    Notifications.notify(backend, m.get("sub_id").getAsString(), "12", "Situation report", desc, subId);
                }
            }
            return Backend.reply("1", "Situation report sent");
        });

        b.on("SITUATION_REPORT_LIST", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            JsonArray sitreps = backend.table("sitreps");
            for (int i = sitreps.size() - 1; i >= 0; i--) {
                JsonObject s = sitreps.get(i).getAsJsonObject();
                if (s.get("sit_org_id").getAsString().equals(form.get("orgid"))) {
                    data.add(s);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Situation reports", data);
        });
    }
}
