/*
 * Contract for a map from each key to a list of values, filled one value at a time by add.
 */
package com.elsanix.myframe.utils;

import java.util.List;
import java.util.Set;

/**
 * 一个键对应多个值的映射
 */
public interface MultiValueMap<K, V> {
    /**
     * 给键添加一个值
     */
    void add(K key, V value);

    /**
     * 键的全部值，没有时为null
     */
    List<V> getValues(K key);

    Set<K> keySet();

    void clear();
}
