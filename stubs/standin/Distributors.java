/*
 * Registers list, add, update and delete handlers for rows in the Backend's "distributors" table,
 * shaped like the dealer handlers. The list keeps rows whose org_id matches the form and attaches
 * their locations through Dealers.locations. Deleting a distributor also removes its rows from the
 * shared "locations" table. distributorFields overwrites every field it names, so an update that
 * omits one clears it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in processes for distributors, which the distributor screens list, add, edit and delete and
 * the dealer screens pick from. Distributors are kept in the table "distributors" (one seeded in
 * dealer-seed.json), their locations with every other location (Locations), under f_type
 * "distributor" and f_key the distributor's id.
 */
class Distributors {
    static void register(Backend b) {
        b.on("DISTRIBUTOR_PROC_LIST", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("distributors")) {
                JsonObject d = row.getAsJsonObject();
                if (d.get("org_id").getAsString().equals(form.get("org_id"))) {
                    JsonObject item = d.deepCopy();
                    item.add("locations", Dealers.locations(backend, "distributor", d.get("distributor_id").getAsString()));
                    data.add(item);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Distributors", data);
        });

        b.on("DISTRIBUTOR_PROC_ADD", (backend, form, token) -> {
            JsonObject d = new JsonObject();
            d.addProperty("distributor_id", backend.newId());
            d.addProperty("org_id", form.getOrDefault("org_id", ""));
            d.addProperty("distributor_status", "1");
            d.addProperty("distributor_sdt", Backend.now());
            d.addProperty("distributor_edt", "");
            distributorFields(d, form);
            backend.table("distributors").add(d);
            JsonObject data = new JsonObject();
            data.add("distributor_id", d.get("distributor_id"));
            return Backend.reply("1", "Distributor added successfully", data);
        });

        b.on("DISTRIBUTOR_PROC_UPDATE", (backend, form, token) -> {
            JsonObject d = backend.find("distributors", "distributor_id", form.getOrDefault("distributor_id", ""));
            if (d == null) {
                return Backend.reply("0", "Distributor not found");
            }
            distributorFields(d, form);
            return Backend.reply("1", "Distributor updated successfully");
        });

        b.on("DISTRIBUTOR_PROC_DELETE", (backend, form, token) -> {
            JsonObject d = backend.find("distributors", "distributor_id", form.getOrDefault("distributor_id", ""));
            if (d == null) {
                return Backend.reply("0", "Distributor not found");
            }
            backend.table("distributors").remove(d);
            for (Iterator<JsonElement> it = backend.table("locations").iterator(); it.hasNext(); ) {
                JsonObject l = it.next().getAsJsonObject();
                if (l.get("f_type").getAsString().equals("distributor") && l.get("f_key").getAsString().equals(d.get("distributor_id").getAsString())) {
                    it.remove();
                }
            }
            return Backend.reply("1", "Distributor deleted successfully");
        });
    }

    /** What the add and update forms send, stored under the names the lists send back. */
    static void distributorFields(JsonObject d, Map<String, String> form) {
        for (String key : new String[]{"distributor_name", "distributor_email", "distributor_contact", "distributor_fax"}) {
            d.addProperty(key, form.getOrDefault(key, ""));
        }
        d.addProperty("poc_name", form.getOrDefault("dist_poc_name", ""));
        d.addProperty("poc_email", form.getOrDefault("dist_poc_email", ""));
        d.addProperty("poc_contact", form.getOrDefault("dist_poc_contact", ""));
        d.addProperty("distributor_udt", Backend.now());
    }
}
