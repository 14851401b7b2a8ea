/*
 * Registers handlers on the Backend for listing, adding, updating and deleting dealers, and for
 * adding or editing their locations, all reading and changing tables that Backend holds. The list
 * handler keeps the dealers whose org_id matches the form. To each it adds the distributor's name,
 * which is empty when no distributor row is found, and the dealer's locations from locations(),
 * which Distributors also uses. Deleting a dealer also drops its rows from the shared locations
 * table. Adds and updates write through dealerFields and locationFields, so any named field the
 * form omits becomes an empty string.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in processes for dealers and their locations. Dealers are kept in the table "dealers", and
 * their locations with every other location (Locations), under f_type "dealer" and f_key the
 * dealer's id. The distributors they pick from are answered by Distributors, seeded here.
 */
class Dealers {
    static void register(Backend b) {
        b.seed("dealer-seed.json");

        b.on("DEALER_PROC_LIST", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("dealers")) {
                JsonObject d = row.getAsJsonObject();
                if (d.get("org_id").getAsString().equals(form.get("org_id"))) {
                    JsonObject item = d.deepCopy();
                    JsonObject distributor = backend.find("distributors", "distributor_id", d.get("distributor_id").getAsString());
                    item.addProperty("distributor_name", distributor == null ? "" : distributor.get("distributor_name").getAsString());
                    item.add("locations", locations(backend, "dealer", d.get("dealer_id").getAsString()));
                    data.add(item);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Dealers", data);
        });

        b.on("DEALER_PROC_ADD", (backend, form, token) -> {
            JsonObject d = new JsonObject();
            d.addProperty("dealer_id", backend.newId());
            d.addProperty("org_id", form.getOrDefault("org_id", ""));
            d.addProperty("dealer_status", "1");
            d.addProperty("dealer_sdt", Backend.now());
            d.addProperty("dealer_edt", "");
            dealerFields(d, form);
            backend.table("dealers").add(d);
            JsonObject data = new JsonObject();
            data.add("dealer_id", d.get("dealer_id"));
            return Backend.reply("1", "Dealer added successfully", data);
        });

        b.on("DEALER_PROC_UPDATE", (backend, form, token) -> {
            JsonObject d = backend.find("dealers", "dealer_id", form.getOrDefault("dealer_id", ""));
            if (d == null) {
                return Backend.reply("0", "Dealer not found");
            }
            dealerFields(d, form);
            return Backend.reply("1", "Dealer updated successfully");
        });

        b.on("DEALER_PROC_DELETE", (backend, form, token) -> {
            JsonObject d = backend.find("dealers", "dealer_id", form.getOrDefault("dealer_id", ""));
            if (d == null) {
                return Backend.reply("0", "Dealer not found");
            }
            backend.table("dealers").remove(d);
            for (Iterator<JsonElement> it = backend.table("locations").iterator(); it.hasNext(); ) {
                JsonObject l = it.next().getAsJsonObject();
                if (l.get("f_type").getAsString().equals("dealer") && l.get("f_key").getAsString().equals(d.get("dealer_id").getAsString())) {
                    it.remove();
                }
            }
            return Backend.reply("1", "Dealer deleted successfully");
        });

        b.on("DEALER_PROC_SET_LOC", (backend, form, token) -> {
            if (backend.find("dealers", "dealer_id", form.getOrDefault("dealer_id", "")) == null) {
                return Backend.reply("0", "Dealer not found");
            }
            JsonObject l = new JsonObject();
            l.addProperty("loc_id", backend.newId());
            l.addProperty("sub_id", form.getOrDefault("userid", ""));
            l.addProperty("team_id", "0");
            l.addProperty("f_type", "dealer");
            l.addProperty("f_key", form.get("dealer_id"));
            l.addProperty("locsdt", Backend.now());
            locationFields(l, form);
            backend.table("locations").add(l);
            return Backend.reply("1", "Location added successfully");
        });

        b.on("DEALER_PROC_UPDATE_LOC_BY_LOCID", (backend, form, token) -> {
            JsonObject l = backend.find("locations", "loc_id", form.getOrDefault("loc_id", ""));
            if (l == null) {
                return Backend.reply("0", "Location not found");
            }
            locationFields(l, form);
            return Backend.reply("1", "Location updated successfully");
        });
    }

    /** What the add and update forms send, stored under the names the lists send back. */
    static void dealerFields(JsonObject d, Map<String, String> form) {
        for (String key : new String[]{"distributor_id", "dealer_name", "dealer_email", "dealer_contact", "dealer_fax"}) {
            d.addProperty(key, form.getOrDefault(key, ""));
        }
        d.addProperty("poc_name", form.getOrDefault("deal_poc_name", ""));
        d.addProperty("poc_email", form.getOrDefault("deal_poc_email", ""));
        d.addProperty("poc_contact", form.getOrDefault("deal_poc_contact", ""));
        d.addProperty("dealer_udt", Backend.now());
    }

    static void locationFields(JsonObject l, Map<String, String> form) {
        l.addProperty("org_id", form.getOrDefault("org_id", ""));
        l.addProperty("mem_id", form.getOrDefault("member_id", ""));
        l.addProperty("loclat", form.getOrDefault("lat", ""));
        l.addProperty("loclon", form.getOrDefault("lon", ""));
        for (String key : new String[]{"loctext", "locdesc", "loctype", "loc_city", "loc_area"}) {
            l.addProperty(key, form.getOrDefault(key, ""));
        }
        l.addProperty("locudt", Backend.now());
    }

    /** The PARTYLOC rows of one dealer or distributor, with the city's name beside its id. */
    static JsonArray locations(Backend backend, String fType, String fKey) {
        JsonArray out = new JsonArray();
        for (JsonElement row : backend.table("locations")) {
            JsonObject l = row.getAsJsonObject();
            if (l.get("f_type").getAsString().equals(fType) && l.get("f_key").getAsString().equals(fKey)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"loc_id", "loc_city", "loc_area", "loclat", "loclon", "loctext", "locdesc", "loctype", "locsdt", "locudt"}) {
                    item.add(key, l.get(key));
                }
                item.addProperty("loc_city_name", Locations.cityName(backend, l.get("loc_city").getAsString()));
                out.add(item);
            }
        }
        return out;
    }
}
