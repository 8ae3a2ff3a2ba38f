/*
 * Per-page FIFO queues. putModel appends and creates the queue on first use. popModel removes the
 * oldest item and gives null when the page has none or was never registered.
 */
package com.qualatra.wenavi.model;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 等待页面取走的数据项, 按页面类名登记
 */
public class ModelRegistry {
    private final HashMap<String, LinkedList<ModelItem>> models = new HashMap<String, LinkedList<ModelItem>>();

    public void putModel(String pageName, ModelItem item) {
        if (!models.containsKey(pageName)) {
            models.put(pageName, new LinkedList<ModelItem>());
        }
        models.get(pageName).add(item);
    }

    public ModelItem popModel(String pageName) {
        LinkedList<ModelItem> items = models.get(pageName);
        return items == null ? null : items.poll();
    }
}
