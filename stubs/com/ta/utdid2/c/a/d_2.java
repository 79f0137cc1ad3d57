// Stand-in for a piece of Alibaba's UTDID SDK (shrunk name com.ta.utdid2.c.a.d) that
// com/ta/utdid2/c/a/c_2.java uses: a folder of file-backed stores (see b); a(name, mode) opens the
// store kept in <folder>/<name>.xml as Java properties (values typed by a one-letter prefix).
package com.ta.utdid2.c.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class d_2 {
    private final File dir;
    private final Map<String, Store> open = new HashMap<>();

    public d_2(String dir) {
        this.dir = new File(dir);
    }

    public synchronized b a(String name, int mode) {
        Store store = open.get(name);
        if (store == null) {
            store = new Store(new File(dir, name + ".xml"));
            open.put(name, store);
        }
        return store;
    }

    private static final class Store implements b {
        private final File file;
        private final Map<String, Object> values = new LinkedHashMap<>();

        Store(File file) {
            this.file = file;
            load();
        }

        private synchronized void load() {
            values.clear();
            if (!file.isFile()) return;
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                return;
            }
            for (String key : p.stringPropertyNames()) {
                String raw = p.getProperty(key);
                if (raw.length() < 2) continue;
                String v = raw.substring(2);
                switch (raw.charAt(0)) {
                    case 'i': values.put(key, Integer.valueOf(v)); break;
                    case 'l': values.put(key, Long.valueOf(v)); break;
                    case 'f': values.put(key, Float.valueOf(v)); break;
                    case 'b': values.put(key, Boolean.valueOf(v)); break;
                    default: values.put(key, v); break;
                }
            }
        }

        synchronized boolean save(Map<String, Object> next) {
            Properties p = new Properties();
            for (Map.Entry<String, Object> e : next.entrySet()) {
                Object v = e.getValue();
                char type = v instanceof Integer ? 'i' : v instanceof Long ? 'l' : v instanceof Float ? 'f' : v instanceof Boolean ? 'b' : 's';
                p.setProperty(e.getKey(), type + ":" + v);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
            try (OutputStream out = new FileOutputStream(file)) {
                p.store(out, null);
            } catch (IOException e) {
                return false;
            }
            values.clear();
            values.putAll(next);
            return true;
        }

        @Override
        public synchronized long getLong(String key, long defValue) {
            Object v = values.get(key);
            return v instanceof Long ? (Long) v : v instanceof Integer ? (Integer) v : defValue;
        }

        @Override
        public synchronized String getString(String key, String defValue) {
            Object v = values.get(key);
            return v instanceof String ? (String) v : defValue;
        }

        @Override
        public synchronized Map<String, ?> getAll() {
            return new HashMap<>(values);
        }

        @Override
        public a a() {
            return new Editor(this);
        }

        @Override
        public boolean a_5() {
            return file.isFile();
        }

        synchronized Map<String, Object> snapshot() {
            return new LinkedHashMap<>(values);
        }
    }

    private static final class Editor implements b.a {
        private final Store store;
        private final Map<String, Object> puts = new LinkedHashMap<>();
        private final java.util.Set<String> removes = new java.util.HashSet<>();
        private boolean clear;

        Editor(Store store) {
            this.store = store;
        }

        private b.a put(String key, Object value) {
            synchronized (this) {
                puts.put(key, value);
                removes.remove(key);
            }
            return this;
        }

        @Override public b.a a(String key, String value) { return put(key, value); }

        @Override public b.a a(String key, int value) { return put(key, value); }

        @Override public b.a a(String key, long value) { return put(key, value); }

        @Override public b.a a(String key, float value) { return put(key, value); }

        @Override public b.a a(String key, boolean value) { return put(key, value); }

        @Override
        public synchronized b.a a(String key) {
            removes.add(key);
            puts.remove(key);
            return this;
        }

        @Override
        public synchronized b.a b() {
            clear = true;
            return this;
        }

        @Override
        public synchronized boolean commit() {
            Map<String, Object> next = clear ? new LinkedHashMap<String, Object>() : store.snapshot();
            for (String key : removes) next.remove(key);
            next.putAll(puts);
            clear = false;
            puts.clear();
            removes.clear();
            return store.save(next);
        }
    }
}
