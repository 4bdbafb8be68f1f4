/*
 * Contract for loading the collection list.
 */
package com.dralarex.aijiabao.logic.collection_logic;

public interface ICollection_logic {
    void getCollection();
}
