/*
 * Handlers registered on the Backend answer through Backend.reply. PUSH_ORDER_DETAILS splits the
 * bracketed prod_ids and order_qty with list, so "[12,15]" and "[2,3]" give two ids and two
 * quantities. It needs equal, non-zero counts, an existing product for each id and no empty
 * quantity. party then sets foreign_type, foreign_id and dealer_id, and only after that are the
 * order row (status "4") and one order_lines row per product added. party takes the distributor
 * whenever distributor_id is sent and otherwise needs an existing entity; UPDATE_ORDER reuses it
 * and changes only the party and order_udt. item names the order's distributor or customer and
 * joins each line to its product's name, SKU and image. DELETE_ORDER also removes the order's
 * lines.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in processes for orders: the organisation's products (table "products", seeded from
 * orders-seed.json), orders (table "orders") and their lines (table "order_lines"). An order is
 * placed for a customer (foreign_type "2", foreign_id the entity of Customers) or for a
 * distributor (foreign_type "1", foreign_id a row of the table "distributors" of Distributors).
 */
class Orders {
    static void register(Backend b) {
        b.seed("orders-seed.json");

        b.on("INV_PRODUCT_LIST", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("products")) {
                JsonObject product = row.getAsJsonObject();
                if (product.get("org_id").getAsString().equals(Locations.org(form))) {
                    data.add(product);
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Products", data);
        });

        b.on("LIST_ORDERS_MOB", (backend, form, token) -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : backend.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                if (order.get("org_id").getAsString().equals(Locations.org(form))) {
                    data.add(item(backend, order));
                }
            }
            if (data.size() == 0) {
                return Backend.reply("0", "No record found!");
            }
            return Backend.reply("1", "Orders", data);
        });

        // Customer orders send foreign_id (and the customer's name as "fopreign_type"); distributor
        // orders send distributor_id and dealer_id "0". Ids and quantities come as "[12,15]", "[2,3]".
        b.on("PUSH_ORDER_DETAILS", (backend, form, token) -> {
            String[] ids = list(form.getOrDefault("prod_ids", ""));
            String[] quantities = list(form.getOrDefault("order_qty", ""));
            if (ids.length == 0 || ids.length != quantities.length) {
                return Backend.reply("0", "Select products and their quantities");
            }
            for (int i = 0; i < ids.length; i++) {
                if (backend.find("products", "inv_prod_id", ids[i]) == null) {
                    return Backend.reply("0", "Product not found");
                }
                if (quantities[i].isEmpty()) {
                    return Backend.reply("0", "Enter a quantity for each product");
                }
            }
            JsonObject order = new JsonObject();
            String problem = party(backend, form, order);
            if (problem != null) {
                return Backend.reply("0", problem);
            }
            order.addProperty("order_id", backend.newId());
            order.addProperty("org_id", Locations.org(form));
            order.addProperty("sub_id", form.getOrDefault("userid", ""));
            order.addProperty("member_id", form.getOrDefault("memberid", ""));
            order.addProperty("order_status", "4");
            order.addProperty("order_sdt", Backend.now());
            order.addProperty("order_udt", Backend.now());
            order.addProperty("user_lat", form.getOrDefault("user_loc_lat", ""));
            order.addProperty("user_lng", form.getOrDefault("user_loc_lng", ""));
            order.addProperty("user_loc_text", form.getOrDefault("user_loc_text", ""));
            backend.table("orders").add(order);
            for (int i = 0; i < ids.length; i++) {
                JsonObject line = new JsonObject();
                line.addProperty("order_details_id", backend.newId());
                line.addProperty("order_id", order.get("order_id").getAsString());
                line.addProperty("inv_product_id", ids[i]);
                line.addProperty("order_qty", quantities[i]);
                line.addProperty("order_details_sdt", Backend.now());
                line.addProperty("order_details_udt", Backend.now());
                backend.table("order_lines").add(line);
            }
            return Backend.reply("1", "Order placed successfully");
        });

        // The customer edit sends foreign_id (and the customer's name as foreign_type); the
        // distributor edit sends distributor_id with foreign_type "1".
        b.on("UPDATE_ORDER", (backend, form, token) -> {
            JsonObject order = backend.find("orders", "order_id", form.getOrDefault("order_id", ""));
            if (order == null) {
                return Backend.reply("0", "Order not found");
            }
            String problem = party(backend, form, order);
            if (problem != null) {
                return Backend.reply("0", problem);
            }
            order.addProperty("order_udt", Backend.now());
            return Backend.reply("1", "Order updated successfully");
        });

        b.on("DELETE_ORDER", (backend, form, token) -> {
            String orderId = form.getOrDefault("order_id", "");
            if (!Locations.remove(backend.table("orders"), "order_id", orderId)) {
                return Backend.reply("0", "Order not found");
            }
            Locations.remove(backend.table("order_lines"), "order_id", orderId);
            return Backend.reply("1", "Order deleted successfully");
        });

        b.on("UPDATE_PRODUCT", (backend, form, token) -> {
            JsonObject line = backend.find("order_lines", "order_details_id", form.getOrDefault("order_details_id", ""));
            if (line == null) {
                return Backend.reply("0", "Product not found in the order");
            }
            if (form.getOrDefault("order_qty", "").isEmpty()) {
                return Backend.reply("0", "Enter a quantity");
            }
            line.addProperty("order_qty", form.get("order_qty"));
            line.addProperty("order_details_udt", Backend.now());
            return Backend.reply("1", "Product updated successfully");
        });

        b.on("DELETE_PRODUCT", (backend, form, token) -> {
            if (!Locations.remove(backend.table("order_lines"), "order_details_id", form.getOrDefault("order_details_id", ""))) {
                return Backend.reply("0", "Product not found in the order");
            }
            return Backend.reply("1", "Product deleted successfully");
        });
    }

    /** "[12,15]" as its items, "[]" or "" as none. */
    static String[] list(String value) {
        String inner = value.replace("[", "").replace("]", "").trim();
        return inner.isEmpty() ? new String[0] : inner.split("\\s*,\\s*", -1);
    }

    /** Sets whom the order is for from what an add or edit sent; the reason it can't, or null. */
    static String party(Backend backend, Map<String, String> form, JsonObject order) {
        if (form.containsKey("distributor_id")) {
            if (backend.find("distributors", "distributor_id", form.get("distributor_id")) == null) {
                return "Distributor not found";
            }
            order.addProperty("foreign_type", "1");
            order.addProperty("foreign_id", form.get("distributor_id"));
            order.addProperty("dealer_id", form.getOrDefault("dealer_id", "0"));
            return null;
        }
        if (backend.find("entities", "entity_id", form.getOrDefault("foreign_id", "")) == null) {
            return "Customer not found";
        }
        order.addProperty("foreign_type", "2");
        order.addProperty("foreign_id", form.get("foreign_id"));
        order.addProperty("dealer_id", form.get("foreign_id"));
        return null;
    }

    /** An order as LIST_ORDERS_MOB sends it: its party's names and its lines under both array names. */
    static JsonObject item(Backend backend, JsonObject order) {
        JsonObject item = new JsonObject();
        String foreignId = order.get("foreign_id").getAsString();
        String name = "", catId = "", catName = "", distributorId = "", distributorName = "", dealerName = "";
        if (order.get("foreign_type").getAsString().equals("1")) {
            JsonObject distributor = backend.find("distributors", "distributor_id", foreignId);
            distributorId = foreignId;
            distributorName = distributor == null ? "" : distributor.get("distributor_name").getAsString();
            name = distributorName;
        } else {
            JsonObject entity = backend.find("entities", "entity_id", foreignId);
            if (entity != null) {
                name = entity.get("entity_name").getAsString();
                catId = entity.get("cat_id").getAsString();
                JsonObject category = backend.find("entity_categories", "cat_id", catId);
                catName = category == null ? "" : category.get("cat_name").getAsString();
            }
            dealerName = name;
        }
        for (String key : new String[]{"order_id", "foreign_type", "foreign_id", "order_status", "order_sdt", "order_udt", "user_lat", "user_lng", "dealer_id"}) {
            item.add(key, order.get(key));
        }
        item.addProperty("entity_name", name);
        item.addProperty("cat_id", catId);
        item.addProperty("cat_name", catName);
        item.addProperty("distributor_id", distributorId);
        item.addProperty("distributor_name", distributorName);
        item.addProperty("dealer_name", dealerName);
        JsonArray lines = new JsonArray();
        for (JsonElement row : backend.table("order_lines")) {
            JsonObject line = row.getAsJsonObject();
            if (line.get("order_id").getAsString().equals(order.get("order_id").getAsString())) {
                JsonObject out = line.deepCopy();
                JsonObject product = backend.find("products", "inv_prod_id", line.get("inv_product_id").getAsString());
                out.addProperty("inv_product_name", product == null ? "" : product.get("inv_prod_name").getAsString());
                out.addProperty("inv_product_sku", product == null ? "" : product.get("inv_prod_sku").getAsString());
                out.addProperty("inv_media_img_path", product == null ? "" : product.get("inv_media_img_path").getAsString());
                lines.add(out);
            }
        }
        item.add("product_detail", lines);
        item.add("products_details", lines);
        return item;
    }
}
