// Stand-in server for the app's back end: in-memory tables (one JSON array file per table in the data folder).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rows are JSONObjects; writes stay in memory until the next load. Strings in the data files that
 * start with "/img/", "/files/" or "/page/" are made absolute with the server's base URL.
 * Callers synchronize on the store (the server does so around every endpoint handler).
 */
public class Store {
    public final String base;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    Store(String base) {
        this.base = base;
    }

    synchronized void load(File dir) throws IOException {
        tables.clear();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".json")) {
                continue;
            }
            JSONArray rows = JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            List<JSONObject> table = table(name.substring(0, name.length() - 5));
            for (int i = 0; i < rows.size(); i++) {
                table.add((JSONObject) absolute(rows.get(i)));
            }
        }
    }

    private Object absolute(Object value) {
        if (value instanceof String) {
            String s = (String) value;
            return s.startsWith("/img/") || s.startsWith("/files/") || s.startsWith("/page/") ? url(s) : s;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        }
        return value;
    }

    /** "/img/a.png" → "http://127.0.0.1:PORT/img/a.png". */
    public String url(String path) {
        return base + path;
    }

    /** The rows of a table; an unknown table is created empty. */
    public List<JSONObject> table(String name) {
        List<JSONObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** Values compare as text, so 1 and "1" match. */
    private static boolean matches(JSONObject row, String field, Object value) {
        return value != null && String.valueOf(value).equals(String.valueOf(row.get(field)));
    }

    public JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (matches(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    public List<JSONObject> findAll(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (matches(row, field, value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** One more than the largest integer in the id field (1 for an empty table). */
    public int nextId(String table, String idField) {
        int max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, row.getIntValue(idField));
        }
        return max + 1;
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    /** Removes every row whose field matches; true when any was removed. */
    public boolean delete(String table, String field, Object value) {
        boolean removed = false;
        for (Iterator<JSONObject> it = table(table).iterator(); it.hasNext(); ) {
            if (matches(it.next(), field, value)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
