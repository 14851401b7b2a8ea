/*
 * Handlers registered on the Backend under process names read the form map and answer through
 * Backend.reply with "1" plus a message and data, or "0" plus a reason. Rows are JSON objects in
 * the Backend tables, and the lists keep only those whose org_id equals Locations.org(form). Add
 * and update write the same customer fields through store. item builds each listed customer from a
 * deep copy, adding the category name, discount description, meta values with their head text, and
 * the ENTITY locations with city names. Deleting a customer also removes its entity_meta rows and
 * its ENTITY locations.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in processes for customers (entities): the customers themselves, their categories and
 * discounts, the extra-information heads (lu meta) and each customer's extra-information values.
 * A customer's locations are the locations (Locations) with f_type "ENTITY" and f_key its id.
 */
class Customers {
    static void register(Backend b) {
        b.on("LIST_ENTITY", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("entities")) {
                JsonObject entity = row.getAsJsonObject();
                if (entity.get("org_id").getAsString().equals(Locations.org(form))) {
                    data.add(item(backend, entity));
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Customers", data);
        });

        b.on("LIST_ENTITY_BY_ID", (backend, form, token) -> {
            JsonObject entity = backend.find("entities", "entity_id", form.getOrDefault("entity_id", ""));
            if (entity == null) {
                return Backend.reply("0", "No record found!");
            }
            JsonArray data = new JsonArray();
            data.add(item(backend, entity));
            return Backend.reply("1", "Customer", data);
        });

        b.on("ADD_ENTITY", (backend, form, token) -> {
            if (form.getOrDefault("name", "").isEmpty()) {
                return Backend.reply("0", "Name is required");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("entity_id", backend.newId());
            entity.addProperty("org_id", Locations.org(form));
            entity.addProperty("sub_id", form.getOrDefault("sub_id", ""));
            entity.addProperty("unique_id", form.getOrDefault("unique_id", ""));
            store(form, entity);
            backend.table("entities").add(entity);
            JsonObject data = new JsonObject();
            data.addProperty("LastInsertID", entity.get("entity_id").getAsString());
            return Backend.reply("1", "Customer added", data);
        });

        b.on("UPDATE_ENTITY", (backend, form, token) -> {
            JsonObject entity = backend.find("entities", "entity_id", form.getOrDefault("entity_id", ""));
            if (entity == null) {
                return Backend.reply("0", "Customer not found");
            }
            if (form.getOrDefault("name", "").isEmpty()) {
                return Backend.reply("0", "Name is required");
            }
            store(form, entity);
            return Backend.reply("1", "Customer updated");
        });

        b.on("DELETE_ENTITY", (backend, form, token) -> {
            String entityId = form.getOrDefault("entity_id", "");
            if (!Locations.remove(backend.table("entities"), "entity_id", entityId)) {
                return Backend.reply("0", "Customer not found");
            }
            Locations.remove(backend.table("entity_meta"), "entity_id", entityId);
            JsonArray locations = backend.table("locations");
            for (int i = locations.size() - 1; i >= 0; i--) {
                JsonObject loc = locations.get(i).getAsJsonObject();
                if (loc.get("f_type").getAsString().equals("ENTITY") && loc.get("f_key").getAsString().equals(entityId)) {
                    locations.remove(i);
                }
            }
            return Backend.reply("1", "Customer deleted");
        });

        b.on("LIST_ENTITY_CATEGORIES", (backend, form, token) ->
                list(backend, "entity_categories", Locations.org(form), "Categories"));

        b.on("ADD_ENTITY_CATEGORY", (backend, form, token) -> {
            if (form.getOrDefault("name", "").isEmpty()) {
                return Backend.reply("0", "Category is required");
            }
            JsonObject category = new JsonObject();
            category.addProperty("cat_id", backend.newId());
            category.addProperty("cat_name", form.get("name"));
            category.addProperty("org_id", Locations.org(form));
            category.addProperty("sub_id", form.getOrDefault("sub_id", ""));
            backend.table("entity_categories").add(category);
            return Backend.reply("1", "Category added");
        });

        b.on("LIST_DISCOUNT", (backend, form, token) ->
                list(backend, "discounts", Locations.org(form), "Discounts"));

        b.on("ADD_DISCOUNT", (backend, form, token) -> {
            if (form.getOrDefault("discount", "").isEmpty()) {
                return Backend.reply("0", "Discount is required");
            }
            JsonObject discount = new JsonObject();
            discount.addProperty("discount_id", backend.newId());
            discount.addProperty("discount", form.get("discount"));
            discount.addProperty("discount_desc", form.getOrDefault("discount_desc", ""));
            discount.addProperty("org_id", Locations.org(form));
            discount.addProperty("sub_id", form.getOrDefault("sub_id", ""));
            backend.table("discounts").add(discount);
            return Backend.reply("1", "Discount added");
        });

        // Heads belong to an organisation and a module (customers are module 14).
        b.on("ALL_LU_META", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("lu_meta")) {
                JsonObject head = row.getAsJsonObject();
                if (head.get("org_id").getAsString().equals(Locations.org(form))
                        && head.get("module_id").getAsString().equals(form.getOrDefault("module_id", ""))) {
                    data.add(head);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Heads", data);
        });

        b.on("ADD_LU_META", (backend, form, token) -> {
            if (form.getOrDefault("lu_meta_head", "").isEmpty()) {
                return Backend.reply("0", "Head is required");
            }
            JsonObject head = new JsonObject();
            head.addProperty("meta_id", backend.newId());
            head.addProperty("meta_info", form.get("lu_meta_head"));
            head.addProperty("meta_status", "1");
            head.addProperty("org_id", Locations.org(form));
            head.addProperty("module_id", form.getOrDefault("module_id", ""));
            backend.table("lu_meta").add(head);
            return Backend.reply("1", "Head added");
        });

        b.on("ENTITY_META_ADD", (backend, form, token) -> {
            if (backend.find("entities", "entity_id", form.getOrDefault("entity_id", "")) == null) {
                return Backend.reply("0", "Customer not found");
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("meta_id", backend.newId());
            meta.addProperty("entity_id", form.get("entity_id"));
            meta.addProperty("lu_meta_id", form.getOrDefault("meta_head_id", ""));
            meta.addProperty("meta_value", form.getOrDefault("meta_value", ""));
            backend.table("entity_meta").add(meta);
            return Backend.reply("1", "Information added");
        });

        b.on("ENTITY_META_UPDATE", (backend, form, token) -> {
            JsonObject meta = backend.find("entity_meta", "meta_id", form.getOrDefault("meta_id", ""));
            if (meta == null) {
                return Backend.reply("0", "Information not found");
            }
            meta.addProperty("lu_meta_id", form.getOrDefault("meta_head_id", meta.get("lu_meta_id").getAsString()));
            meta.addProperty("meta_value", form.getOrDefault("meta_value", ""));
            return Backend.reply("1", "Information updated");
        });

        b.on("ENTITY_META_DELETE", (backend, form, token) -> {
            if (!Locations.remove(backend.table("entity_meta"), "meta_id", form.getOrDefault("meta_id", ""))) {
                return Backend.reply("0", "Information not found");
            }
            return Backend.reply("1", "Information deleted");
        });
    }

    /** Stores the customer fields an add or update sent, under the names the lists return. */
    static void store(Map<String, String> form, JsonObject entity) {
        entity.addProperty("entity_name", form.getOrDefault("name", ""));
        entity.addProperty("entity_email", form.getOrDefault("email", ""));
        entity.addProperty("entity_contact", form.getOrDefault("contact", ""));
        entity.addProperty("entity_fax", form.getOrDefault("fax", ""));
        entity.addProperty("cat_id", form.getOrDefault("entity_cat_id", ""));
        entity.addProperty("discount_id", form.getOrDefault("discount_id", "0"));
        if (form.containsKey("unique_id")) {
            entity.addProperty("unique_id", form.get("unique_id"));
        }
    }

    /** The rows of table that belong to org, or the no-record reply. */
    static JsonObject list(Backend backend, String table, String org, String message) {
        JsonArray data = new JsonArray();
        for (JsonElement row : backend.table(table)) {
            if (row.getAsJsonObject().get("org_id").getAsString().equals(org)) {
                data.add(row);
            }
        }
        if (data.size() == 0) {
            return Backend.reply("0", "No record found!");
        }
        return Backend.reply("1", message, data);
    }

    /** A customer as the lists return it: its fields, category and discount names, extra information and locations. */
    static JsonObject item(Backend backend, JsonObject entity) {
        JsonObject item = entity.deepCopy();
        String entityId = entity.get("entity_id").getAsString();
        JsonObject category = backend.find("entity_categories", "cat_id", entity.get("cat_id").getAsString());
        item.addProperty("cat_name", category == null ? "" : category.get("cat_name").getAsString());
        JsonObject discount = backend.find("discounts", "discount_id", entity.get("discount_id").getAsString());
        item.addProperty("discount_desc", discount == null ? "" : discount.get("discount_desc").getAsString());

        JsonArray metaData = new JsonArray();
        for (JsonElement row : backend.table("entity_meta")) {
            JsonObject meta = row.getAsJsonObject();
            if (meta.get("entity_id").getAsString().equals(entityId)) {
                JsonObject m = meta.deepCopy();
                m.addProperty("f_key", entityId);
                JsonObject head = backend.find("lu_meta", "meta_id", meta.get("lu_meta_id").getAsString());
                m.addProperty("meta_head", head == null ? "" : head.get("meta_info").getAsString());
                metaData.add(m);
            }
        }
        item.add("meta_data", metaData);

        JsonArray locations = new JsonArray();
        for (JsonElement row : backend.table("locations")) {
            JsonObject loc = row.getAsJsonObject();
            if (loc.get("f_type").getAsString().equals("ENTITY") && loc.get("f_key").getAsString().equals(entityId)) {
                JsonObject l = new JsonObject();
                l.addProperty("entity_id", entityId);
                for (String key : new String[]{"loc_id", "loc_city", "loc_area", "loclat", "loclon", "loctext",
                        "locdesc", "loctype", "locsdt", "locudt", "poc_name", "poc_email", "poc_msisdn"}) {
                    l.add(key, loc.get(key));
                }
                l.addProperty("loc_city_name", Locations.cityName(backend, loc.get("loc_city").getAsString()));
                locations.add(l);
            }
        }
        item.add("locations", locations);
        return item;
    }
}
