/*
 * Registers handlers that keep doctors, qualification links, clinic links and per-clinic timings
 * in Backend tables, and that build nested replies for the list requests. doctorItem builds each
 * listed doctor from its row, its doctor_qualifications rows (titles looked up in
 * "qualifications") and its timings, each shaped by timingItem, which finds the timing's clinic
 * through clinicsOf. clinicsOf merges the clinics linked in doctor_locations with any "locations"
 * array in the doctor's own row, so DOC_PROC_DELETE_LOC tries both places. Timing forms send keys
 * such as doctor_clinics[7][Morning][from_time], which clinics() groups under loc_id "7" as
 * "Morning.from_time". ADD_DOCTOR_TIMINGS checks every clinic with endBeforeStart before storing
 * any, so a "Morning" from "09:30" (570 minutes) to "9:5" (545) stores nothing. get() turns a null
 * object or a missing or null field into "", so a lookup that finds nothing yields an empty title.
 */
package standin;

import static standin.Backend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in processes for doctors: the doctor with its contact, its qualifications, the clinics
 * (locations) it practises at and its practice timings per clinic, plus the reference lists of
 * qualifications, grades and specialities (doctor-seed.json).
 *
 * Stored tables: "doctors" (one row per doctor, contact fields included), "doctor_qualifications"
 * and "doctor_locations" (doctor_id links), "doctor_timings", and the shared "locations" table of
 * the organisation's locations, which a new clinic is added to. A doctor seeded for the visit
 * screens (visit-seed.json) keeps its clinics in its own row, under "locations"; they count too.
 */
class Doctors {
    static final String LOCATIONS = "locations";
    static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    static final Pattern CLINIC = Pattern.compile("doctor_clinics\\[([^\\]]*)\\]\\[([^\\]]*)\\](?:\\[([^\\]]*)\\])?");

    static void register(Backend b) {
        b.seed("doctor-seed.json");

        b.on("LIST_ALL_DOCTORS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("doctors")) {
                JsonObject d = row.getAsJsonObject();
                if (get(d, "org_id").equals(form.getOrDefault("org_id", ""))) {
                    data.add(doctorItem(backend, d));
                }
            }
            return list(data, "Doctors");
        });

        b.on("LIST_DOCTOR_BY_ID", (backend, form, token) -> {
            JsonObject d = backend.find("doctors", "doctor_id", form.getOrDefault("doctor_id", ""));
            JsonArray data = new JsonArray();
            if (d != null) {
                data.add(doctorItem(backend, d));
            }
            return list(data, "Doctor");
        });

        b.on("ADD_DOCTOR", (backend, form, token) -> {
            JsonObject d = new JsonObject();
            d.addProperty("doctor_id", backend.newId());
            d.addProperty("org_id", form.getOrDefault("org_id", ""));
            d.addProperty("contact_detail_id", backend.newId());
            d.addProperty("doctor_sdt", now());
            setDoctor(backend, d, form);
            backend.table("doctors").add(d);
            return Backend.reply("1", "Doctor added successfully", idData(d));
        });

        b.on("UPDATE_DOCTOR", (backend, form, token) -> {
            JsonObject d = backend.find("doctors", "doctor_id", form.getOrDefault("doctor_id", ""));
            if (d == null) {
                return Backend.reply("0", "Doctor not found");
            }
            setDoctor(backend, d, form);
            return Backend.reply("1", "Doctor updated successfully", idData(d));
        });

        b.on("DELETE_DOCTOR", (backend, form, token) -> {
            String id = form.getOrDefault("doctor_id", "");
            if (!remove(backend, "doctors", "doctor_id", id, null, null)) {
                return Backend.reply("0", "Doctor not found");
            }
            remove(backend, "doctor_qualifications", "doctor_id", id, null, null);
            remove(backend, "doctor_locations", "doctor_id", id, null, null);
            remove(backend, "doctor_timings", "doctor_id", id, null, null);
            return Backend.reply("1", "Doctor deleted successfully");
        });

        b.on("LIST_DOCTOR_QUALIFICATION", (backend, form, token) -> list(backend.table("qualifications").deepCopy(), "Qualifications"));
        b.on("LIST_DOCTOR_GRADING", (backend, form, token) -> list(backend.table("grades").deepCopy(), "Grades"));
        b.on("LIST_DOCTOR_SPECIALITIES", (backend, form, token) -> list(backend.table("specialities").deepCopy(), "Specialities"));

        b.on("DOC_PROC_DELETE_QUALIFICATION", (backend, form, token) -> {
            if (!remove(backend, "doctor_qualifications", "doctor_id", form.getOrDefault("doctor_id", ""),
                    "qualification_id", form.getOrDefault("qualification_id", ""))) {
                return Backend.reply("0", "Qualification not found");
            }
            return Backend.reply("1", "Qualification deleted successfully");
        });

        b.on("DOC_PROC_GET_LOC", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonObject loc : clinicsOf(backend, form.getOrDefault("doctor_id", ""))) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"loc_id", "loclat", "loclon", "loctext", "locdesc", "loctype", "locsdt", "locudt", "loc_city", "loc_area"}) {
                    item.addProperty(k, get(loc, k));
                }
                data.add(item);
            }
            return list(data, "Locations");
        });

        b.on("DOC_PROC_SET_LOC", (backend, form, token) -> {
            String doctorId = form.getOrDefault("doctor_id", "");
            if (backend.find("doctors", "doctor_id", doctorId) == null) {
                return Backend.reply("0", "Doctor not found");
            }
            JsonObject loc = "1".equals(form.get("existing_loc")) ? backend.find(LOCATIONS, "loc_id", form.getOrDefault("loc_id", "")) : null;
            if (loc == null) {
                loc = new JsonObject();
                loc.addProperty("loc_id", backend.newId());
                loc.addProperty("sub_id", token == null ? form.getOrDefault("userid", "") : token);
                loc.addProperty("org_id", form.getOrDefault("org_id", ""));
                loc.addProperty("mem_id", form.getOrDefault("member_id", ""));
                loc.addProperty("team_id", "0");
                loc.addProperty("loclat", form.getOrDefault("lat", ""));
                loc.addProperty("loclon", form.getOrDefault("lon", ""));
                for (String k : new String[]{"loctext", "locdesc", "loctype", "loc_city", "loc_area", "f_key", "f_type"}) {
                    loc.addProperty(k, form.getOrDefault(k, ""));
                }
                loc.addProperty("locsdt", now());
                loc.addProperty("locudt", "");
                backend.table(LOCATIONS).add(loc);
            }
            JsonObject link = new JsonObject();
            link.addProperty("doctor_id", doctorId);
            link.addProperty("loc_id", get(loc, "loc_id"));
            backend.table("doctor_locations").add(link);
            return Backend.reply("1", "Location added successfully");
        });

        b.on("DOC_PROC_DELETE_LOC", (backend, form, token) -> {
            String doctorId = form.getOrDefault("doctor_id", "");
            String locId = form.getOrDefault("loc_id", "");
            JsonObject d = backend.find("doctors", "doctor_id", doctorId);
            boolean seeded = d != null && d.has("locations") && remove(d.getAsJsonArray("locations"), "loc_id", locId);
            if (!remove(backend, "doctor_locations", "doctor_id", doctorId, "loc_id", locId) && !seeded) {
                return Backend.reply("0", "Location not found");
            }
            remove(backend, "doctor_timings", "doctor_id", doctorId, "loc_id", locId);
            return Backend.reply("1", "Location deleted successfully");
        });

        b.on("ADD_DOCTOR_TIMINGS", (backend, form, token) -> {
            Map<String, Map<String, String>> clinics = clinics(form);
            for (Map<String, String> clinic : clinics.values()) {
                if (endBeforeStart(clinic)) {
                    return Backend.reply("0", "End time must be after start time");
                }
            }
            for (Map.Entry<String, Map<String, String>> clinic : clinics.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("timing_id", backend.newId());
                t.addProperty("doctor_id", clinic.getValue().getOrDefault("doctor_id", ""));
                t.addProperty("timing_status", "1");
                t.addProperty("timing_sdt", now());
                t.addProperty("timing_udt", "");
                t.addProperty("timing_edt", "");
                setTiming(t, clinic.getKey(), clinic.getValue());
                backend.table("doctor_timings").add(t);
            }
            return clinics.isEmpty() ? Backend.reply("0", "No clinic given") : Backend.reply("1", "Timing added successfully");
        });

        b.on("UPDATE_DOCTOR_TIMINGS", (backend, form, token) -> {
            JsonObject t = backend.find("doctor_timings", "timing_id", form.getOrDefault("timing_id", ""));
            Map<String, Map<String, String>> clinics = clinics(form);
            if (t == null || clinics.isEmpty()) {
                return Backend.reply("0", "Timing not found");
            }
            Map.Entry<String, Map<String, String>> clinic = clinics.entrySet().iterator().next();
            if (endBeforeStart(clinic.getValue())) {
                return Backend.reply("0", "End time must be after start time");
            }
            setTiming(t, clinic.getKey(), clinic.getValue());
            t.addProperty("timing_udt", now());
            return Backend.reply("1", "Timing updated successfully");
        });

        b.on("DELETE_DOCTOR_TIMINGS", (backend, form, token) -> {
            if (!remove(backend, "doctor_timings", "timing_id", form.getOrDefault("timing_id", ""), null, null)) {
                return Backend.reply("0", "Timing not found");
            }
            return Backend.reply("1", "Timing deleted successfully");
        });
    }

    /** Name, ids and contact from an add or update form; qualification_ids[i] are added to the doctor's. */
    static void setDoctor(Backend backend, JsonObject d, Map<String, String> form) {
        for (String k : new String[]{"doctor_name", "doctor_employee_id", "grade_id", "speciality_id"}) {
            d.addProperty(k, form.getOrDefault(k, ""));
        }
        d.addProperty("grade_title", get(backend.find("grades", "grade_id", get(d, "grade_id")), "grade_title"));
        d.addProperty("speciality_title", get(backend.find("specialities", "speciality_id", get(d, "speciality_id")), "speciality_title"));
        d.addProperty("contact_email", form.getOrDefault("doctor_email", ""));
        d.addProperty("contact_landline", form.getOrDefault("doctor_landline", ""));
        d.addProperty("contact_mobile_1", form.getOrDefault("mobile_1", ""));
        // ADD_DOCTOR sends Mobile_2, UPDATE_DOCTOR mobile_2
        d.addProperty("contact_mobile_2", form.getOrDefault("mobile_2", form.getOrDefault("Mobile_2", "")));
        String id = get(d, "doctor_id");
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().startsWith("qualification_ids[") && !e.getValue().isEmpty()
                    && backend.find("qualifications", "qualification_id", e.getValue()) != null
                    && !has(backend, "doctor_qualifications", id, "qualification_id", e.getValue())) {
                JsonObject q = new JsonObject();
                q.addProperty("doctor_id", id);
                q.addProperty("qualification_id", e.getValue());
                backend.table("doctor_qualifications").add(q);
            }
        }
    }

    /** A doctor as LIST_ALL_DOCTORS and LIST_DOCTOR_BY_ID send it. */
    static JsonObject doctorItem(Backend backend, JsonObject d) {
        String id = get(d, "doctor_id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"doctor_id", "doctor_name", "grade_id", "speciality_id", "doctor_employee_id"}) {
            o.addProperty(k, get(d, k));
        }
        o.addProperty("grade_title", get(d, "grade_title"));
        o.addProperty("speciality_title", get(d, "speciality_title"));
        JsonObject contact = new JsonObject();
        for (String k : new String[]{"doctor_id", "contact_detail_id", "contact_landline", "contact_mobile_1", "contact_mobile_2", "contact_email"}) {
            contact.addProperty(k, get(d, k));
        }
        JsonArray contacts = new JsonArray();
        contacts.add(contact);
        o.add("contact", contacts);
        JsonArray qualifications = new JsonArray();
        for (JsonElement row : backend.table("doctor_qualifications")) {
            JsonObject q = row.getAsJsonObject();
            if (get(q, "doctor_id").equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("qualification_id", get(q, "qualification_id"));
                item.addProperty("qualification_title", get(backend.find("qualifications", "qualification_id", get(q, "qualification_id")), "qualification_title"));
                item.addProperty("doctor_id", id);
                qualifications.add(item);
            }
        }
        o.add("qualifications", qualifications);
        JsonArray timings = new JsonArray();
        for (JsonElement row : backend.table("doctor_timings")) {
            if (get(row.getAsJsonObject(), "doctor_id").equals(id)) {
                timings.add(timingItem(backend, row.getAsJsonObject()));
            }
        }
        o.add("timings", timings);
        return o;
    }

    /** A timing in both forms the callers read: nested days/morning/evening/poc, and flat. */
    static JsonObject timingItem(Backend backend, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"timing_id", "doctor_id", "loc_id", "timing_loc_details", "timing_status", "timing_sdt", "timing_udt", "timing_edt"}) {
            o.addProperty(k, get(t, k));
        }
        JsonObject days = new JsonObject();
        for (String day : DAYS) {
            String k = "timing_" + day.toLowerCase();
            days.addProperty(k, get(t, k));
            o.addProperty(k, get(t, k));
        }
        o.add("days", days);
        o.add("morning", pair(get(t, "morning_from"), get(t, "morning_to")));
        o.add("evening", pair(get(t, "evening_from"), get(t, "evening_to")));
        o.addProperty("from_time", get(t, "morning_from"));
        o.addProperty("to_time", get(t, "morning_to"));
        JsonObject poc = new JsonObject();
        for (String k : new String[]{"poc_name", "poc_contact", "poc_email"}) {
            poc.addProperty(k, get(t, k));
        }
        o.add("poc", poc);
        JsonObject loc = null;
        for (JsonObject clinic : clinicsOf(backend, get(t, "doctor_id"))) {
            if (get(clinic, "loc_id").equals(get(t, "loc_id"))) {
                loc = clinic;
            }
        }
        o.addProperty("loc_text", get(loc, "loctext"));
        o.addProperty("loc_desc", get(loc, "locdesc"));
        o.addProperty("loc_area", get(loc, "loc_area"));
        o.addProperty("loc_city", get(loc, "loc_city"));
        o.addProperty("loc_type", get(loc, "loctype"));
        o.addProperty("loc_lat", get(loc, "loclat"));
        o.addProperty("loc_lon", get(loc, "loclon"));
        return o;
    }

    static JsonObject pair(String from, String to) {
        JsonObject o = new JsonObject();
        o.addProperty("from_time", from);
        o.addProperty("to_time", to);
        return o;
    }

    /** doctor_clinics[<loc_id>][Morning][from_time]... grouped by loc_id, keyed "Morning.from_time", "days.Mon", "doctor_id". */
    static Map<String, Map<String, String>> clinics(Map<String, String> form) {
        Map<String, Map<String, String>> clinics = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : form.entrySet()) {
            Matcher m = CLINIC.matcher(e.getKey());
            if (m.matches()) {
                String key = m.group(3) == null ? m.group(2) : m.group(2) + "." + m.group(3);
                clinics.computeIfAbsent(m.group(1), k -> new LinkedHashMap<>()).put(key, e.getValue());
            }
        }
        return clinics;
    }

    static void setTiming(JsonObject t, String locId, Map<String, String> clinic) {
        t.addProperty("loc_id", locId);
        t.addProperty("timing_loc_details", clinic.getOrDefault("loc_details", ""));
        for (String day : DAYS) {
            t.addProperty("timing_" + day.toLowerCase(), clinic.getOrDefault("days." + day, "0"));
        }
        t.addProperty("morning_from", clinic.getOrDefault("Morning.from_time", ""));
        t.addProperty("morning_to", clinic.getOrDefault("Morning.to_time", ""));
        t.addProperty("evening_from", clinic.getOrDefault("Evening.from_time", ""));
        t.addProperty("evening_to", clinic.getOrDefault("Evening.to_time", ""));
        for (String k : new String[]{"poc_name", "poc_contact", "poc_email"}) {
            t.addProperty(k, clinic.getOrDefault(k, ""));
        }
    }

    static boolean endBeforeStart(Map<String, String> clinic) {
        for (String shift : new String[]{"Morning", "Evening"}) {
            int from = minutes(clinic.getOrDefault(shift + ".from_time", ""));
            int to = minutes(clinic.getOrDefault(shift + ".to_time", ""));
            if (from >= 0 && to >= 0 && to < from) {
                return true;
            }
        }
        return false;
    }

    /** "9:5" or "09:05" as minutes of the day; -1 when empty or not a time. */
    static int minutes(String time) {
        String[] parts = time.split(":");
        try {
            return parts.length < 2 ? -1 : Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A doctor's clinics: the linked organisation locations, and those kept in a seeded doctor's row. */
    static java.util.List<JsonObject> clinicsOf(Backend backend, String doctorId) {
        java.util.List<JsonObject> clinics = new java.util.ArrayList<>();
        for (JsonElement row : backend.table("doctor_locations")) {
            JsonObject loc = backend.find(LOCATIONS, "loc_id", get(row.getAsJsonObject(), "loc_id"));
            if (get(row.getAsJsonObject(), "doctor_id").equals(doctorId) && loc != null) {
                clinics.add(loc);
            }
        }
        JsonObject d = backend.find("doctors", "doctor_id", doctorId);
        if (d != null && d.has("locations")) {
            for (JsonElement loc : d.getAsJsonArray("locations")) {
                clinics.add(loc.getAsJsonObject());
            }
        }
        return clinics;
    }

    static JsonObject list(JsonArray data, String message) {
        return data.size() == 0 ? Backend.reply("0", "No record found!") : Backend.reply("1", message, data);
    }

    static JsonObject idData(JsonObject d) {
        JsonObject data = new JsonObject();
        data.addProperty("doctor_id", get(d, "doctor_id"));
        return data;
    }

    static boolean has(Backend backend, String table, String doctorId, String field, String value) {
        for (JsonElement row : backend.table(table)) {
            if (get(row.getAsJsonObject(), "doctor_id").equals(doctorId) && get(row.getAsJsonObject(), field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the rows whose field equals value (and field2 equals value2 when given); true if any. */
    static boolean remove(Backend backend, String table, String field, String value, String field2, String value2) {
        return remove(backend.table(table), field, value, field2, value2);
    }

    static boolean remove(JsonArray rows, String field, String value) {
        return remove(rows, field, value, null, null);
    }

    static boolean remove(JsonArray rows, String field, String value, String field2, String value2) {
        boolean removed = false;
        for (Iterator<JsonElement> it = rows.iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (get(row, field).equals(value) && (field2 == null || get(row, field2).equals(value2))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    static String get(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

}
