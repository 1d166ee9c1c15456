/*
 * Implements MultiValueMap over a LinkedHashMap of lists. keySet iterates keys in first-add order,
 * and each key's values keep their add order, duplicates included.
 */
package com.elsanix.myframe.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按键的添加顺序保存的一键多值映射
 */
public class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {
    private final Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

    @Override
    public void add(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    @Override
    public List<V> getValues(K key) {
        // Returns the stored list itself, so changes made through it change the map. A key that
        // was never added gives null.
        return map.get(key);
    }

    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public void clear() {
        map.clear();
    }
}
