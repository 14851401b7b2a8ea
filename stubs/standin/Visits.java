package standin;

import static standin.Backend.str;
import static standin.Backend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in processes for visit plans: the attendee pickers of the plan wizard, visits with their
 * attendees, schedule and agenda, accepting, declining and arriving, and the meeting notes (with a
 * file when sent as multipart). LOC_PROC_GET_LOC_BY_ORGID (Locations), VIEW_TEAM_MEMBERS
 * (Contacts) and the doctor picker's LIST_ALL_DOCTORS and DOC_PROC_GET_LOC (Doctors) are answered
 * by those classes, and LIST_ALL_ORG_MEMBERS by Teams, whose org member rows (from
 * "org_members", "users" and "org_member_details") this class reads too. Teams are the shared
 * "teams" and "team_members" of Contacts and Teams, stored places "locations", doctors (with their
 * clinics' "locations") "doctors".
 */
class Visits {
    static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    static void register(Backend b) {
        b.seed("visit-seed.json");

        b.on("VIEW_ORG_TEAMS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonObject team : rows(backend, "teams", "team_org_id", form.get("orgid"))) {
                data.add(pick(team, "team_id", "team_name"));
            }
            return list(data, "Teams");
        });

        b.on("ADD_VISIT", (backend, form, token) -> {
            JsonObject refused = refuse(form);
            if (refused != null) {
                return refused;
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("visit_id", backend.newId());
            visit.addProperty("org_id", form.getOrDefault("org_id", ""));
            JsonObject creator = memberOf(backend, token, form.getOrDefault("org_id", ""));
            visit.addProperty("creator_mem_id", creator == null ? "" : str(creator, "org_member_id"));
            visit.addProperty("sdt", now());
            setVisit(backend, visit, form);
            backend.table("visits").add(visit);
            JsonObject data = new JsonObject();
            data.addProperty("visit_id", str(visit, "visit_id"));
            return Backend.reply("1", "Visit added", data);
        });

        b.on("UPDATE_VISIT", (backend, form, token) -> {
            JsonObject visit = backend.find("visits", "visit_id", form.getOrDefault("visit_id", ""));
            if (visit == null) {
                return Backend.reply("0", "Visit not found");
            }
            JsonObject refused = refuse(form);
            if (refused != null) {
                return refused;
            }
            setVisit(backend, visit, form);
            return Backend.reply("1", "Visit updated");
        });

        b.on("VIEW_VISIT_BY_MEMBER_ID", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonObject att : rows(backend, "visit_attendees", "mem_id", form.get("mem_id"))) {
                JsonObject visit = backend.find("visits", "visit_id", str(att, "visit_id"));
                if (visit == null || !str(visit, "org_id").equals(form.getOrDefault("org_id", ""))) {
                    continue;
                }
                JsonObject item = pick(visit, "visit_id", "visit_title", "visit_sdt", "visit_desc", "loc_id", "from_dtm");
                JsonObject loc = location(backend, str(visit, "loc_id"));
                item.addProperty("loc_lat", str(loc, "loclat"));
                item.addProperty("loc_lon", str(loc, "loclon"));
                item.addProperty("loc_desc", str(loc, "locdesc"));
                item.addProperty("loctext", str(loc, "loctext"));
                item.addProperty("attendees_status", str(att, "status"));
                item.addProperty("rep_status", str(att, "rep_status"));
                item.addProperty("Visit_creater_name", str(orgMember(backend, str(visit, "creator_mem_id")), "mem_name"));
                item.add("entity", entities(backend, str(visit, "visit_id")));
                data.add(item);
            }
            return list(data, "Visits");
        });

        b.on("GET_VISIT_DETAILS_BY_ID", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonObject visit : visitsAsked(backend, form)) {
                String visitId = str(visit, "visit_id");
                JsonObject creator = orgMember(backend, str(visit, "creator_mem_id"));
                JsonObject item = pick(visit, "visit_id", "visit_title", "visit_desc", "loc_id", "visit_sdt");
                item.addProperty("loctext", str(location(backend, str(visit, "loc_id")), "loctext"));
                item.addProperty("creator_name", str(creator, "mem_name"));
                item.addProperty("Creator_designation", str(creator, "mem_designation"));
                item.addProperty("sub_msisdn", str(creator, "member_msidn"));
                item.addProperty("creator_image", str(creator, "member_image"));
                item.add("entity", entities(backend, visitId));
                JsonArray attendees = new JsonArray();
                for (JsonObject att : rows(backend, "visit_attendees", "visit_id", visitId)) {
                    JsonObject m = orgMember(backend, str(att, "mem_id"));
                    JsonObject a = pick(att, "id", "visit_id", "team_id", "mem_id", "mem_type", "status", "sdt", "udt");
                    a.addProperty("sub_id", str(m, "sub_id"));
                    a.addProperty("org_id", str(visit, "org_id"));
                    a.addProperty("sub_fullname", str(m, "mem_name"));
                    a.addProperty("sub_msisdn", str(m, "member_msidn"));
                    a.addProperty("sub_image", str(m, "member_image"));
                    attendees.add(a);
                }
                item.add("attendees", attendees);
                JsonArray agenda = new JsonArray();
                for (JsonObject row : rows(backend, "agendas", "visit_id", visitId)) {
                    JsonObject m = orgMember(backend, str(row, "mem_id"));
                    JsonObject a = pick(row, "agenda_id", "visit_id", "mem_id", "creater_id", "agenda_title",
                            "agenda_desc", "agenda_type", "sdt", "udt");
                    a.addProperty("mem_name", str(m, "mem_name"));
                    a.addProperty("sub_image", str(m, "member_image"));
                    a.add("Agenda_comments", notes(backend, visitId, str(row, "agenda_id")));
                    agenda.add(a);
                }
                item.add("agenda", agenda);
                item.add("Visit_comments", notes(backend, visitId, ""));
                data.add(item);
            }
            return list(data, "Visit details");
        });

        b.on("VIEW_SCHEDULE", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonObject visit : visitsAsked(backend, form)) {
                JsonObject item = pick(visit, "visit_id", "visit_title", "sdt", "udt", "sched_type", "sched_dt",
                        "from_dtm", "to_dtm", "sched_value");
                item.addProperty("sched_dtm", str(visit, "from_dtm"));
                item.addProperty("status", "1");
                JsonObject details = new JsonObject();
                List<String> ticked = java.util.Arrays.asList(str(visit, "sched_value").split(","));
                for (int i = 0; i < DAYS.length; i++) {
                    details.addProperty(DAYS[i], ticked.contains(String.valueOf(i + 1)) ? "1" : "0");
                }
                item.add("sched_details", details);
                data.add(item);
            }
            return list(data, "Schedules");
        });

        b.on("ACCEPT_VISIT", (backend, form, token) -> answerVisit(backend, form, "1", "Visit accepted"));
        b.on("DECLINE_VISIT", (backend, form, token) -> answerVisit(backend, form, "2", "Visit declined"));

        b.on("SET_REP_LOC", (backend, form, token) -> {
            JsonObject att = attendee(backend, form.get("visit_id"), form.get("mem_id"));
            if (att == null) {
                return Backend.reply("0", "You are not an attendee of this visit");
            }
            att.addProperty("rep_status", "1");
            att.addProperty("rep_lat", form.getOrDefault("rep_lat", ""));
            att.addProperty("rep_lng", form.getOrDefault("rep_lng", ""));
            att.addProperty("rep_dtm", sentTime(form));
            att.addProperty("rep_note", form.getOrDefault("note_desc", ""));
            att.addProperty("udt", now());
            return Backend.reply("1", "Arrival recorded");
        });

        b.on("ADD_AGENDA", (backend, form, token) -> {
            JsonObject visit = backend.find("visits", "visit_id", form.getOrDefault("visit_id", ""));
            if (visit == null) {
                return Backend.reply("0", "Visit not found");
            }
            JsonObject creator = memberOf(backend, token, str(visit, "org_id"));
            JsonObject agenda = new JsonObject();
            agenda.addProperty("agenda_id", backend.newId());
            agenda.addProperty("visit_id", str(visit, "visit_id"));
            agenda.addProperty("mem_id", form.getOrDefault("mem_id", ""));
            agenda.addProperty("creater_id", creator == null ? "" : str(creator, "org_member_id"));
            agenda.addProperty("agenda_title", form.getOrDefault("agenda_title", ""));
            agenda.addProperty("agenda_desc", form.getOrDefault("agenda_desc", ""));
            agenda.addProperty("agenda_type", "1");
            agenda.addProperty("sdt", now());
            agenda.addProperty("udt", now());
            backend.table("agendas").add(agenda);
            return Backend.reply("1", "Agenda added");
        });

        b.on("UPDATE_AGENDA", (backend, form, token) -> {
            JsonObject agenda = backend.find("agendas", "agenda_id", form.getOrDefault("visit_agenda_id", ""));
            if (agenda == null) {
                return Backend.reply("0", "Agenda not found");
            }
            agenda.addProperty("agenda_title", form.getOrDefault("agenda_title", ""));
            agenda.addProperty("mem_id", form.getOrDefault("mem_id", ""));
            agenda.addProperty("udt", now());
            return Backend.reply("1", "Agenda updated");
        });

        b.on("DELETE_AGENDA", (backend, form, token) -> {
            JsonObject agenda = backend.find("agendas", "agenda_id", form.getOrDefault("visit_agenda_id", ""));
            if (agenda == null) {
                return Backend.reply("0", "Agenda not found");
            }
            backend.table("agendas").remove(agenda);
            for (JsonObject note : rows(backend, "notes", "agenda_id", str(agenda, "agenda_id"))) {
                backend.table("notes").remove(note);
            }
            return Backend.reply("1", "Agenda deleted");
        });

        b.on("ADD_NOTE", (backend, form, token) -> {
            JsonObject visit = backend.find("visits", "visit_id", form.getOrDefault("visit_id", ""));
            if (visit == null) {
                return Backend.reply("0", "Visit not found");
            }
            JsonObject note = new JsonObject();
            note.addProperty("note_id", backend.newId());
            note.addProperty("visit_id", str(visit, "visit_id"));
            note.addProperty("agenda_id", form.getOrDefault("visit_agenda_id", ""));
            for (String key : new String[]{"mem_id", "note_desc", "lat", "lng"}) {
                note.addProperty(key, form.getOrDefault(key, ""));
            }
            note.addProperty("media_path", form.getOrDefault("file", ""));
            note.addProperty("sdt", now());
            backend.table("notes").add(note);
            return Backend.reply("1", "Note added");
        });
    }

    /** The reply a plan can't be stored with, or null. */
    static JsonObject refuse(Map<String, String> form) {
        if (!form.containsKey("member_ids[0][id]")) {
            return Backend.reply("0", "Kindly add attendees");
        }
        if (form.getOrDefault("loc_id", "").isEmpty()) {
            return Backend.reply("0", "Kindly choose the place of the visit");
        }
        if (dtm(form.get("todate_time")).compareTo(dtm(form.get("fromdate_time"))) < 0) {
            return Backend.reply("0", "The visit can't end before it starts");
        }
        return null;
    }

    /** Copies what the plan wizard sent onto the visit and its attendees. */
    static void setVisit(Backend backend, JsonObject visit, Map<String, String> form) {
        for (String key : new String[]{"visit_title", "visit_desc", "loc_id", "foreign_id", "foreign_type",
                "sched_type", "sched_value", "sched_dt"}) {
            visit.addProperty(key, form.getOrDefault(key, ""));
        }
        visit.addProperty("from_dtm", dtm(form.get("fromdate_time")));
        visit.addProperty("to_dtm", dtm(form.get("todate_time")));
        visit.addProperty("visit_sdt", dtm(form.get("fromdate_time")));
        visit.addProperty("udt", now());
        String visitId = str(visit, "visit_id");
        List<JsonObject> old = rows(backend, "visit_attendees", "visit_id", visitId);
        for (int i = 0; form.containsKey("member_ids[" + i + "][id]"); i++) {
            String id = form.get("member_ids[" + i + "][id]");
            String teamId = "0";
            // in team mode the wizard sends team_mem_ids
            JsonObject teamMember = backend.find("team_members", "team_mem_id", id);
            if (teamMember != null) {
                id = str(teamMember, "org_member_id");
                teamId = str(teamMember, "team_id");
            }
            JsonObject att = attendee(backend, visitId, id);
            if (att == null) {
                att = new JsonObject();
                att.addProperty("id", backend.newId());
                att.addProperty("visit_id", visitId);
                att.addProperty("mem_id", id);
                att.addProperty("status", "4");
                att.addProperty("rep_status", "");
                att.addProperty("sdt", now());
                backend.table("visit_attendees").add(att);
                JsonObject invited = backend.find("org_members", "org_member_id", id);
                if (invited != null) {
                    Notifications.notify(backend, str(invited, "sub_id"), "17", "Visit plan",
                            "You are invited to " + str(visit, "visit_title"), "");
                }
            }
            old.remove(att);
            att.addProperty("team_id", teamId);
            att.addProperty("mem_type", form.getOrDefault("member_ids[" + i + "][mem_type]", "0"));
            att.addProperty("udt", now());
        }
        for (JsonObject gone : old) {
            backend.table("visit_attendees").remove(gone);
        }
    }

    static JsonObject answerVisit(Backend backend, Map<String, String> form, String status, String message) {
        JsonObject att = attendee(backend, form.get("visit_id"), form.get("mem_id"));
        if (att == null) {
            return Backend.reply("0", "You are not an attendee of this visit");
        }
        att.addProperty("status", status);
        att.addProperty("status_dtm", sentTime(form));
        att.addProperty("udt", now());
        return Backend.reply("1", message);
    }

    /** The visit asked for by visit_id, or every visit of the member mem_id. */
    static List<JsonObject> visitsAsked(Backend backend, Map<String, String> form) {
        List<JsonObject> visits = new ArrayList<>();
        if (form.containsKey("visit_id")) {
            JsonObject visit = backend.find("visits", "visit_id", form.get("visit_id"));
            if (visit != null) {
                visits.add(visit);
            }
        } else {
            for (JsonObject att : rows(backend, "visit_attendees", "mem_id", form.get("mem_id"))) {
                visits.add(backend.find("visits", "visit_id", str(att, "visit_id")));
            }
        }
        return visits;
    }

    static JsonArray notes(Backend backend, String visitId, String agendaId) {
        JsonArray notes = new JsonArray();
        for (JsonObject note : rows(backend, "notes", "visit_id", visitId)) {
            if (str(note, "agenda_id").equals(agendaId)) {
                JsonObject n = pick(note, "mem_id", "agenda_id", "note_desc", "sdt", "lat", "lng", "media_path", "visit_id");
                JsonObject m = orgMember(backend, str(note, "mem_id"));
                n.addProperty("mem_name", str(m, "mem_name"));
                n.addProperty("sub_image", str(m, "member_image"));
                notes.add(n);
            }
        }
        return notes;
    }

    static JsonArray entities(Backend backend, String visitId) {
        JsonArray entities = new JsonArray();
        for (JsonObject row : rows(backend, "visit_entities", "vis_id", visitId)) {
            entities.add(pick(row, "sub_vis_id", "vis_id", "entity_name", "cat_name"));
        }
        return entities;
    }

    /** An organisation location or a doctor's, by loc_id; an empty object if there is none. */
    static JsonObject location(Backend backend, String locId) {
        JsonObject loc = backend.find("locations", "loc_id", locId);
        if (loc != null) {
            return loc;
        }
        for (JsonElement doctor : backend.table("doctors")) {
            JsonObject d = doctor.getAsJsonObject();
            for (JsonElement l : d.has("locations") ? d.getAsJsonArray("locations") : new JsonArray()) {
                if (str(l.getAsJsonObject(), "loc_id").equals(locId)) {
                    return l.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    static JsonObject attendee(Backend backend, String visitId, String memId) {
        for (JsonObject att : rows(backend, "visit_attendees", "visit_id", visitId)) {
            if (str(att, "mem_id").equals(memId)) {
                return att;
            }
        }
        return null;
    }

    /** The org_members row of the signed-in user in an organisation, or null. */
    static JsonObject memberOf(Backend backend, String subId, String orgId) {
        for (JsonObject row : rows(backend, "org_members", "sub_id", subId)) {
            if (str(row, "org_id").equals(orgId)) {
                return row;
            }
        }
        return null;
    }

    /** An org member as LIST_ALL_ORG_MEMBERS lists it; fields are empty for an unknown id. */
    static JsonObject orgMember(Backend backend, String orgMemberId) {
        return Teams.orgMember(backend, backend.find("org_members", "org_member_id", orgMemberId));
    }

    static List<JsonObject> rows(Backend backend, String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : backend.table(table)) {
            if (str(row.getAsJsonObject(), field).equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject list(JsonArray data, String message) {
        return data.size() == 0 ? Backend.reply("0", "No record found!") : Backend.reply("1", message, data);
    }

    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, str(row, key));
        }
        return o;
    }

    /** The app's "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" as "yyyy-MM-dd HH:mm:ss", which its readers split. */
    static String dtm(String sent) {
        String s = sent == null ? "" : sent.trim();
        return s.length() == 10 ? s + " 00:00:00" : s.length() == 16 ? s + ":00" : s;
    }

    /** When the app says it happened: "datetime" online, "date" and "time" from its offline queue. */
    static String sentTime(Map<String, String> form) {
        return form.containsKey("datetime") ? form.get("datetime")
                : form.getOrDefault("date", "") + " " + form.getOrDefault("time", "");
    }

}
