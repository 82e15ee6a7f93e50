/*
 * Stand-in for the xUtils library's Selector (com.lidroid.xutils.db.sqlite), which no registry serves;
 * written for this project from its callers (GlobalExceptionDao: Selector.from(entity class), handed to
 * DbUtils.findAll, which reads every row of that entity's table).
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }
}
