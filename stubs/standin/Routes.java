package standin;

import static standin.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in processes for route plans and surveys: a member's route plans (also the inventory
 * screen's list) and their stops, arriving at a stop and starting and completing its meeting
 * (visit_status "4" pending, "12" arrived, "13" started, "15" done), the surveys with their
 * questions (survey_type "3" are the surveys of route stops, asked by a stop's task_id) and the
 * answers (a form, or multipart with a photo whose address the backend gives in "file"). Route
 * plans, stops, surveys and questions come from routes-seed.json, as the app creates none.
 */
class Routes {
    static final String[] ROUTE = {"visit_id", "visit_title", "visit_desc", "creator_id", "foreign_type",
            "foreign_id", "visit_status", "visit_sdt", "entity_name", "loc_id", "loctext", "loc_desc", "loc_lat", "loc_lon"};
    static final String[] STOP = {"sub_visit_id", "visit_id", "visit_sdt", "visit_status", "loc_id", "entity_name",
            "loc_lat", "loc_lng", "loc_desc", "loc_text", "loc_city_name", "loc_city_id", "task_id", "duration",
            "visit_done_one_time"};
    static final String[] QUESTION = {"question_id", "question_type", "question_title", "question_option1",
            "question_option2", "question_option3", "question_option4", "survey_id"};

    static void register(Backend b) {
        b.seed("routes-seed.json");

        b.on("VIEW_ROUTEPLAN_BY_MEMBER_ID", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("routes")) {
                JsonObject route = row.getAsJsonObject();
                if (str(route, "mem_id").equals(form.get("mem_id")) && str(route, "org_id").equals(form.get("org_id"))) {
                    JsonObject item = pick(route, ROUTE);
                    item.addProperty("visit_count", String.valueOf(stops(backend, form.get("mem_id"), str(route, "visit_id")).size()));
                    data.add(item);
                }
            }
            return list(data, "Route plans");
        });

        b.on("VIEW_CHILD_VISITS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement stop : stops(backend, form.get("mem_id"), form.get("visit_id"))) {
                JsonObject route = backend.find("routes", "visit_id", str(stop.getAsJsonObject(), "visit_id"));
                if (str(route, "org_id").equals(form.get("org_id"))) {
                    data.add(pick(stop.getAsJsonObject(), STOP));
                }
            }
            return list(data, "Route stops");
        });

        b.on("ARRIVE_ROUTEPLAN", (backend, form, token) -> step(backend, form, "4", "12", "arrived_at", "Arrived"));
        b.on("ROUTEPLAN_MEETING_STARTED", (backend, form, token) -> step(backend, form, "12", "13", "started_at", "Meeting started"));
        b.on("ROUTEPLAN_MEETING_COMPLETED", (backend, form, token) -> step(backend, form, "13", "15", "completed_at", "Meeting completed"));

        b.on("LIST_SERVEY", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("surveys")) {
                JsonObject survey = row.getAsJsonObject();
                if (!str(survey, "survey_type").equals("3") && member(backend, form.get("userid"), str(survey, "org_id"))) {
                    JsonObject item = pick(survey, "surveyid", "survey_title", "survey_description");
                    item.addProperty("survey_submitted", unanswered(backend, form.get("userid"), str(survey, "surveyid")) == 0 ? "1" : "0");
                    data.add(item);
                }
            }
            return list(data, "Surveys");
        });

        b.on("LIST_SERVEY_BY_ID", (backend, form, token) -> {
            JsonObject survey = backend.find("surveys", "surveyid", form.getOrDefault("survey_id", ""));
            if (survey == null || form.containsKey("survey_type") && !str(survey, "survey_type").equals(form.get("survey_type"))) {
                return Backend.reply("0", "No record found!");
            }
            JsonObject item = pick(survey, "surveyid", "survey_title", "survey_description");
            JsonArray questions = new JsonArray();
            for (JsonElement row : backend.table("survey_questions")) {
                if (str(row.getAsJsonObject(), "survey_id").equals(str(survey, "surveyid"))) {
                    questions.add(pick(row.getAsJsonObject(), QUESTION));
                }
            }
            item.add("survey_questions", questions);
            JsonArray data = new JsonArray();
            data.add(item);
            return Backend.reply("1", "Survey", data);
        });

        b.on("ADD_ANSWER", (backend, form, token) -> {
            JsonObject question = backend.find("survey_questions", "question_id", form.getOrDefault("question_id", ""));
            if (question == null || !str(question, "survey_id").equals(form.get("survey_id"))) {
                return Backend.reply("0", "No such question in this survey");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("answer_id", backend.newId());
            for (String key : new String[]{"userid", "survey_id", "question_id", "answer", "answer_option",
                    "attempt_lat", "attempt_lng", "attempt_address", "foreign_id", "file"}) {
                answer.addProperty(key, form.getOrDefault(key, ""));
            }
            backend.table("survey_answers").add(answer);
            return Backend.reply("1", "Answer saved");
        });
    }

    /** Moves the member's stop (sent as visit_id) from one visit_status to the next. */
    static JsonObject step(Backend backend, Map<String, String> form, String from, String to, String when, String message) {
        JsonObject stop = backend.find("route_stops", "sub_visit_id", form.getOrDefault("visit_id", ""));
        if (stop == null || !str(stop, "mem_id").equals(form.get("mem_id"))) {
            return Backend.reply("0", "Route stop not found");
        }
        if (!str(stop, "visit_status").equals(from)) {
            return Backend.reply("0", "This stop is not ready for that step");
        }
        stop.addProperty("visit_status", to);
        stop.addProperty(when, form.getOrDefault("meeting_date", "") + " " + form.getOrDefault("meeting_time", ""));
        stop.addProperty("rep_lat", form.getOrDefault("rep_lat", ""));
        stop.addProperty("rep_lng", form.getOrDefault("rep_lng", ""));
        if (to.equals("15")) {
            stop.addProperty("visit_done_one_time", "1");
        }
        return Backend.reply("1", message);
    }

    /** The member's stops, of one route when visitId is given. */
    static JsonArray stops(Backend backend, String memId, String visitId) {
        JsonArray stops = new JsonArray();
        for (JsonElement row : backend.table("route_stops")) {
            JsonObject stop = row.getAsJsonObject();
            if (str(stop, "mem_id").equals(memId) && (visitId == null || str(stop, "visit_id").equals(visitId))) {
                stops.add(stop);
            }
        }
        return stops;
    }

    static boolean member(Backend backend, String subId, String orgId) {
        for (JsonElement row : backend.table("org_members")) {
            JsonObject m = row.getAsJsonObject();
            if (str(m, "sub_id").equals(subId) && str(m, "org_id").equals(orgId)) {
                return true;
            }
        }
        return false;
    }

    /** How many of the survey's questions the user has not answered yet. */
    static int unanswered(Backend backend, String subId, String surveyId) {
        int count = 0;
        for (JsonElement row : backend.table("survey_questions")) {
            JsonObject question = row.getAsJsonObject();
            if (!str(question, "survey_id").equals(surveyId)) continue;
            boolean answered = false;
            for (JsonElement a : backend.table("survey_answers")) {
                JsonObject answer = a.getAsJsonObject();
                answered |= str(answer, "userid").equals(subId) && str(answer, "question_id").equals(str(question, "question_id"));
            }
            if (!answered) count++;
        }
        return count;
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

}
