/*
 * Registers handlers over the Backend's shared "locations" table and its seeded "cities" table.
 * The organisation list groups matching locations into one inner array per f_type, in the order
 * each type first appears, and org() reads org_id with orgid as the fallback. Adding needs a
 * non-empty f_key, copies the sent fields through copy() and fills any that are still missing with
 * "". Updating copies only the fields sent. cityName gives back the loc_city value itself when no
 * city row matches it.
 */
package standin;

import static standin.Backend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in processes for the organisation's locations, shared by every kind of entity (customers,
 * dealers, distributors, doctors): a location belongs to one through f_type and f_key. Also the
 * city list the location forms pick from, seeded from locations-seed.json.
 */
class Locations {
    static final String[] FIELDS = {"loc_id", "sub_id", "org_id", "mem_id", "team_id", "loclat", "loclon",
            "loctext", "locdesc", "loctype", "locsdt", "locudt", "loc_city", "loc_area"};

    static void register(Backend b) {
        b.seed("locations-seed.json");

        b.on("LIST_ALL_CITIES", (backend, form, token) -> {
            JsonArray data = backend.table("cities");
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Cities", data);
        });

        // One inner array per kind of entity the locations belong to.
        b.on("LOC_PROC_GET_LOC_BY_ORGID", (backend, form, token) -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement row : backend.table("locations")) {
                JsonObject loc = row.getAsJsonObject();
                if (loc.get("org_id").getAsString().equals(org(form))) {
                    JsonObject item = new JsonObject();
                    for (String key : FIELDS) {
                        item.add(key, loc.get(key));
                    }
                    groups.computeIfAbsent(loc.get("f_type").getAsString(), k -> new JsonArray()).add(item);
                }
            }
            if (groups.isEmpty()) {
                return Backend.reply("0", "No record found!");
            }
            JsonArray data = new JsonArray();
            for (JsonArray group : groups.values()) {
                data.add(group);
            }
            return Backend.reply("1", "Locations", data);
        });

        b.on("LOC_PROC_SET_LOC_BY_MEMID", (backend, form, token) -> {
            if (form.getOrDefault("f_key", "").isEmpty()) {
                return Backend.reply("0", "No record to add the location to");
            }
            JsonObject loc = new JsonObject();
            loc.addProperty("loc_id", backend.newId());
            loc.addProperty("sub_id", form.getOrDefault("userid", ""));
            loc.addProperty("org_id", org(form));
            loc.addProperty("mem_id", form.getOrDefault("member_id", ""));
            loc.addProperty("team_id", form.getOrDefault("team_id", "0"));
            loc.addProperty("locsdt", now());
            loc.addProperty("locudt", "");
            copy(form, loc);
            for (String key : new String[]{"loclat", "loclon", "loctext", "locdesc", "loctype", "loc_city",
                    "loc_area", "f_key", "f_type", "poc_name", "poc_email", "poc_msisdn"}) {
                if (!loc.has(key)) {
                    loc.addProperty(key, "");
                }
            }
            backend.table("locations").add(loc);
            return Backend.reply("1", "Location added");
        });

        b.on("LOC_PROC_UPDATE_LOC_BY_LOCID", (backend, form, token) -> {
            JsonObject loc = backend.find("locations", "loc_id", form.getOrDefault("loc_id", ""));
            if (loc == null) {
                return Backend.reply("0", "Location not found");
            }
            copy(form, loc);
            loc.addProperty("locudt", now());
            return Backend.reply("1", "Location updated");
        });

        b.on("LOC_PROC_DELETE_LOC_BY_LOCID", (backend, form, token) -> {
            if (!remove(backend.table("locations"), "loc_id", form.getOrDefault("loc_id", ""))) {
                return Backend.reply("0", "Location not found");
            }
            return Backend.reply("1", "Location deleted");
        });
    }

    /** The organisation a request names, as org_id or orgid. */
    static String org(Map<String, String> form) {
        return form.getOrDefault("org_id", form.getOrDefault("orgid", ""));
    }

    /** Copies the location fields a request sent onto a stored location, under their stored names. */
    static void copy(Map<String, String> form, JsonObject loc) {
        String[][] names = {{"lat", "loclat"}, {"lon", "loclon"}, {"loctext", "loctext"}, {"locdesc", "locdesc"},
                {"loctype", "loctype"}, {"loc_city", "loc_city"}, {"loc_area", "loc_area"}, {"f_key", "f_key"},
                {"f_type", "f_type"}, {"poc_name", "poc_name"}, {"poc_email", "poc_email"}, {"poc_msisdn", "poc_msisdn"}};
        for (String[] name : names) {
            if (form.containsKey(name[0])) {
                loc.addProperty(name[1], form.get(name[0]));
            }
        }
    }

    /** The city name of a location's loc_city: a city id, or the free text doctor screens send. */
    static String cityName(Backend backend, String cityId) {
        JsonObject city = backend.find("cities", "city_id", cityId);
        return city == null ? cityId : city.get("city_name").getAsString();
    }

    /** Removes the rows of table whose field equals value; true if there was one. */
    static boolean remove(JsonArray table, String field, String value) {
        boolean removed = false;
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get(field).getAsString().equals(value)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
