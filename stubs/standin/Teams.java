package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.Backend.str;

/**
 * Stand-in processes for organisations and teams: a member's invitations to organisations
 * (accepting one makes the member join it), the organisation's members, teams with their members
 * and sub-teams, and the shifts applied to a team or member with their breaks. Teams and their
 * members share the tables "teams" and "team_members" with Contacts, which answers VIEW_TEAM,
 * VIEW_TEAM_MEMBERS, CONTACT_PROC_INVITE and CHECK_SESSION_STATUS. Fields of a membership beyond
 * org_members' ids are in "org_member_details", keyed by org_member_id.
 */
class Teams {
    static final String[] MEMBER_DETAIL_KEYS = {"mem_employee_id", "member_role_id", "member_status", "reporting_to",
            "sub_gender", "member_sdt", "member_udt", "member_edt", "prov_id"};
    static final String[] TEAM_KEYS = {"team_id", "team_timezone_type", "team_name", "team_desc", "team_org_id",
            "parent_team_id", "team_status", "team_sdt", "team_udt", "team_edt", "team_creater_id", "team_admin_id"};
    static final String[] SHIFT_KEYS = {"shift_id", "shift_org_id", "shift_writer_id", "shift_name", "shift_desc",
            "shift_start_time", "shift_end_time", "shift_status", "shift_create_dtm", "shift_update_dtm",
            "shift_sun", "shift_mon", "shift_tue", "shift_wed", "shift_thu", "shift_fri", "shift_sat"};
    static final String[] SHIFT_GROUP_KEYS = {"shift_group_id", "shift_group_mem", "shift_group_team", "shift_loc_id",
            "shift_loc_radius", "shift_enforce_loc", "shift_group_sdt", "shift_group_udt", "shift_group_status"};
    static final String[] BREAK_KEYS = {"break_id", "break_name", "break_desc", "is_paid", "break_start_time",
            "break_end_time", "break_duration", "break_status", "break_sdt"};

    static void register(Backend b) {
        b.seed("teams-seed.json");

        b.on("LIST_MEM_INVITATIONS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("org_invitations")) {
                JsonObject invite = row.getAsJsonObject();
                if (str(invite, "sub_id").equals(form.get("userid")) && str(invite, "invite_status").equals("0")) {
                    JsonObject org = backend.find("orgs", "org_id", str(invite, "org_id"));
                    JsonObject item = new JsonObject();
                    item.addProperty("invite_id", str(invite, "invite_id"));
                    item.addProperty("org_id", str(org, "org_id"));
                    item.addProperty("org_name", str(org, "org_name"));
                    item.addProperty("org_desc", str(org, "org_desc"));
                    item.addProperty("org_log", str(org, "org_logo"));
                    data.add(item);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Invitations", data);
        });

        // The member joins the organisation: a new membership, with the role the invitation offered
        b.on("ACCEPT_INVITATION", (backend, form, token) -> {
            JsonObject invite = pendingInvite(backend, form);
            if (invite == null) {
                return Backend.reply("0", "Invitation not found");
            }
            JsonObject org = backend.find("orgs", "org_id", str(invite, "org_id"));
            invite.addProperty("invite_status", "1");
            JsonObject member = new JsonObject();
            member.addProperty("org_member_id", backend.newId());
            member.addProperty("sub_id", str(invite, "sub_id"));
            member.addProperty("org_id", str(invite, "org_id"));
            backend.table("org_members").add(member);
            JsonObject detail = new JsonObject();
            detail.add("org_member_id", member.get("org_member_id"));
            for (String key : new String[]{"mem_designation", "member_role_id", "member_role_name"}) {
                detail.addProperty(key, str(invite, key));
            }
            detail.addProperty("member_status", "1");
            detail.addProperty("member_sdt", Backend.now());
            backend.table("org_member_details").add(detail);
            return Backend.reply("1", "You have joined " + str(org, "org_name"));
        });

        b.on("REJECT_INVITATION", (backend, form, token) -> {
            JsonObject invite = pendingInvite(backend, form);
            if (invite == null) {
                return Backend.reply("0", "Invitation not found");
            }
            invite.addProperty("invite_status", "2");
            return Backend.reply("1", "Invitation declined");
        });

        b.on("LIST_ALL_ORG_MEMBERS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("org_members")) {
                JsonObject m = row.getAsJsonObject();
                if (str(m, "org_id").equals(form.get("org_id"))) {
                    data.add(orgMember(backend, m));
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Organization members", data);
        });

        // The teams the org member is in
        b.on("TEAMS_BY_MEMBER_ID", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("teams")) {
                JsonObject team = row.getAsJsonObject();
                for (JsonElement m : backend.table("team_members")) {
                    if (str(m.getAsJsonObject(), "team_id").equals(str(team, "team_id"))
                            && str(m.getAsJsonObject(), "org_member_id").equals(form.get("teammemberid"))) {
                        data.add(teamItem(backend, team));
                        break;
                    }
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Teams", data);
        });

        b.on("VIEW_CHILD_TEAMS", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            String parent = form.getOrDefault("parent_team_id", "");
            for (JsonElement row : backend.table("teams")) {
                JsonObject team = row.getAsJsonObject();
                if (!parent.isEmpty() && str(team, "parent_team_id").equals(parent)
                        && str(team, "team_org_id").equals(form.get("orgid"))) {
                    data.add(teamItem(backend, team));
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Sub teams", data);
        });

        // The creator becomes the new team's supervisor, so it is in their team list
        b.on("ADD_TEAM", (backend, form, token) -> {
            String name = form.getOrDefault("teamname", "").trim();
            if (name.isEmpty()) {
                return Backend.reply("0", "Team name is required");
            }
            String creator = form.getOrDefault("teamcreatorid", "");
            JsonObject member = backend.find("org_members", "org_member_id", creator);
            if (member == null || !str(member, "org_id").equals(form.get("orgid"))) {
                return Backend.reply("0", "You are not a member of this organization");
            }
            String now = Backend.now();
            JsonObject team = new JsonObject();
            team.addProperty("team_id", backend.newId());
            team.addProperty("team_name", name);
            team.addProperty("team_desc", form.getOrDefault("teamdesc", ""));
            team.addProperty("team_org_id", form.get("orgid"));
            team.addProperty("parent_team_id", form.getOrDefault("parent_team_id", ""));
            team.addProperty("team_timezone_type", form.getOrDefault("teamtimezonetype", "1"));
            team.addProperty("team_creater_id", creator);
            team.addProperty("team_admin_id", form.getOrDefault("teamadminid", creator));
            team.addProperty("team_create_dtm", now);
            team.addProperty("team_status", "1");
            team.addProperty("team_sdt", now);
            team.addProperty("team_udt", now);
            backend.table("teams").add(team);
            backend.table("team_members").add(teamMember(backend, str(team, "team_id"), member, "1", creator));
            return Backend.reply("1", "Team " + name + " created");
        });

        b.on("ADD_TEAM_MEMBER", (backend, form, token) -> {
            JsonObject team = backend.find("teams", "team_id", form.getOrDefault("teamid", ""));
            JsonObject member = backend.find("org_members", "org_member_id", form.getOrDefault("teammemberid", ""));
            if (team == null) {
                return Backend.reply("0", "Team not found");
            }
            if (member == null || !str(member, "org_id").equals(str(team, "team_org_id"))) {
                return Backend.reply("0", "Not a member of this team's organization");
            }
            for (JsonElement row : backend.table("team_members")) {
                JsonObject m = row.getAsJsonObject();
                if (str(m, "team_id").equals(str(team, "team_id")) && str(m, "org_member_id").equals(str(member, "org_member_id"))) {
                    return Backend.reply("0", "Member already exists in this team");
                }
            }
            String addedBy = "";
            for (JsonElement row : backend.table("org_members")) {
                JsonObject m = row.getAsJsonObject();
                if (str(m, "sub_id").equals(token) && str(m, "org_id").equals(str(team, "team_org_id"))) {
                    addedBy = str(m, "org_member_id");
                }
            }
            backend.table("team_members").add(teamMember(backend, str(team, "team_id"), member, "0", addedBy));
            return Backend.reply("1", Contacts.memberName(backend, str(member, "org_member_id")) + " added to " + str(team, "team_name"));
        });

        // teammemberid is the row's team_mem_id here
        b.on("REMOVE_TEAM_MEMBER", (backend, form, token) -> {
            JsonObject m = backend.find("team_members", "team_mem_id", form.getOrDefault("teammemberid", ""));
            if (m == null || !str(m, "team_id").equals(form.get("teamid"))) {
                return Backend.reply("0", "Member not found in this team");
            }
            backend.table("team_members").remove(m);
            return Backend.reply("1", "Member removed from the team");
        });

        // The shifts applied to the team or to the member, one row per assignment
        b.on("VIEW_APPLIED_SHIFT", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            JsonObject org = backend.find("orgs", "org_id", form.getOrDefault("orgid", ""));
            for (JsonElement row : backend.table("shift_groups")) {
                JsonObject group = row.getAsJsonObject();
                JsonObject shift = backend.find("shifts", "shift_id", str(group, "shift_id"));
                boolean toTeam = !str(group, "shift_group_team").isEmpty() && str(group, "shift_group_team").equals(form.get("team_id"));
                boolean toMember = !str(group, "shift_group_mem").isEmpty() && str(group, "shift_group_mem").equals(form.get("memberid"));
                if (shift == null || !str(shift, "shift_org_id").equals(form.get("orgid")) || !(toTeam || toMember)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String key : SHIFT_KEYS) {
                    item.addProperty(key, str(shift, key));
                }
                for (String key : SHIFT_GROUP_KEYS) {
                    item.addProperty(key, str(group, key));
                }
                item.addProperty("no_of_breaks", String.valueOf(breaks(backend, str(shift, "shift_id")).size()));
                item.addProperty("org_timezone", str(org, "org_timezone"));
                item.addProperty("applied_to", toTeam ? "team" : "member");
                item.addProperty("applied_to_name", toTeam
                        ? str(backend.find("teams", "team_id", str(group, "shift_group_team")), "team_name")
                        : Contacts.memberName(backend, str(group, "shift_group_mem")));
                data.add(item);
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Applied shifts", data);
        });

        b.on("VIEW_SHIFT", (backend, form, token) -> {
            JsonObject shift = backend.find("shifts", "shift_id", form.getOrDefault("shiftid", ""));
            if (shift == null) {
                return Backend.reply("0", "No record found!");
            }
            JsonObject item = new JsonObject();
            for (String key : SHIFT_KEYS) {
                item.addProperty(key, str(shift, key));
            }
            item.addProperty("shift_writer_name", Contacts.memberName(backend, str(shift, "shift_writer_id")));
            item.add("shift_breaks", breaks(backend, str(shift, "shift_id")));
            JsonArray data = new JsonArray();
            data.add(item);
            return Backend.reply("1", "Shift", data);
        });
    }

    static JsonObject pendingInvite(Backend backend, Map<String, String> form) {
        JsonObject invite = backend.find("org_invitations", "invite_id", form.getOrDefault("invite_id", ""));
        return invite != null && str(invite, "sub_id").equals(form.get("userid")) && str(invite, "invite_status").equals("0")
                ? invite : null;
    }

    /**
     * An org_members row with the user's name, contact and last location and the membership's
     * details, as the member lists read it (the visit screens read their people the same way).
     */
    static JsonObject orgMember(Backend backend, JsonObject m) {
        String id = str(m, "org_member_id");
        JsonObject detail = backend.find("org_member_details", "org_member_id", id);
        JsonObject user = backend.find("users", "sub_id", str(m, "sub_id"));
        JsonObject loc = Contacts.lastLocation(backend, str(m, "sub_id"));
        JsonObject item = new JsonObject();
        item.addProperty("org_member_id", id);
        item.addProperty("sub_id", str(m, "sub_id"));
        item.addProperty("org_id", str(m, "org_id"));
        item.addProperty("member_image", str(user, "sub_image"));
        item.addProperty("member_msidn", str(user, "sub_msisdn"));
        item.addProperty("mem_name", str(user, "sub_fullname"));
        item.addProperty("member_email", str(user, "sub_email"));
        for (String key : new String[]{"mem_designation", "member_role_id", "member_role_name", "member_status",
                "reporting_to", "member_sdt"}) {
            item.addProperty(key, str(detail, key));
        }
        item.addProperty("reporting_to_name", Contacts.memberName(backend, str(detail, "reporting_to")));
        item.addProperty("loc_lat", loc == null ? "null" : str(loc, "loclat"));
        item.addProperty("loc_lng", loc == null ? "null" : str(loc, "loclon"));
        item.addProperty("loc_text", str(loc, "loctext"));
        return item;
    }

    /** A team with its member count and members, as the team lists read it. */
    static JsonObject teamItem(Backend backend, JsonObject team) {
        JsonObject item = new JsonObject();
        for (String key : TEAM_KEYS) {
            item.addProperty(key, str(team, key));
        }
        if (str(team, "team_sdt").isEmpty()) {
            item.addProperty("team_sdt", str(team, "team_create_dtm"));
        }
        JsonArray members = new JsonArray();
        for (JsonElement row : backend.table("team_members")) {
            JsonObject m = row.getAsJsonObject();
            if (!str(m, "team_id").equals(str(team, "team_id"))) {
                continue;
            }
            JsonObject orgMember = backend.find("org_members", "org_member_id", str(m, "org_member_id"));
            JsonObject detail = backend.find("org_member_details", "org_member_id", str(m, "org_member_id"));
            JsonObject user = backend.find("users", "sub_id", str(m, "sub_id"));
            JsonObject member = new JsonObject();
            for (String key : MEMBER_DETAIL_KEYS) {
                member.addProperty(key, str(detail, key));
            }
            for (String key : new String[]{"team_id", "team_mem_id", "sub_id", "org_member_id", "is_supervisor",
                    "mem_designation", "added_by_id", "cv_id"}) {
                member.addProperty(key, str(m, key));
            }
            member.addProperty("id", str(m, "team_mem_id"));
            member.addProperty("org_id", str(orgMember, "org_id"));
            member.addProperty("mem_name", str(user, "sub_fullname"));
            member.addProperty("sub_image", str(user, "sub_image"));
            member.addProperty("team_mem_status", str(m, "mem_status"));
            member.addProperty("team_mem_sdt", str(m, "member_added_dtm"));
            member.addProperty("team_mem_udt", str(m, "member_added_dtm"));
            member.addProperty("team_mem_edt", "");
            members.add(member);
        }
        item.addProperty("mem_count", String.valueOf(members.size()));
        item.add("team_members", members);
        return item;
    }

    /** A team_members row for the org member, in the shape Contacts reads it back. */
    static JsonObject teamMember(Backend backend, String teamId, JsonObject member, String supervisor, String addedBy) {
        JsonObject detail = backend.find("org_member_details", "org_member_id", str(member, "org_member_id"));
        JsonObject m = new JsonObject();
        m.addProperty("team_mem_id", backend.newId());
        m.addProperty("team_id", teamId);
        m.addProperty("sub_id", str(member, "sub_id"));
        m.addProperty("org_member_id", str(member, "org_member_id"));
        m.addProperty("is_supervisor", supervisor);
        m.addProperty("mem_designation", str(detail, "mem_designation"));
        m.addProperty("mem_status", "1");
        m.addProperty("member_added_dtm", Backend.now());
        m.addProperty("added_by_id", addedBy);
        return m;
    }

    static JsonArray breaks(Backend backend, String shiftId) {
        JsonArray list = new JsonArray();
        for (JsonElement row : backend.table("shift_breaks")) {
            JsonObject br = row.getAsJsonObject();
            if (str(br, "shift_id").equals(shiftId)) {
                JsonObject item = new JsonObject();
                for (String key : BREAK_KEYS) {
                    item.addProperty(key, str(br, key));
                }
                list.add(item);
            }
        }
        return list;
    }
}
