package org.litepal.crud;

/**
 * Stand-in for LitePal's entity base class (LitePal is not served; see org.litepal.LitePal).
 * Rows live in the table named after the subclass; Mapper does the SQL.
 */
public class LitePalSupport {
    /** Row id once saved or loaded; also copied into the subclass's own {@code id} field if it has one. */
    private transient long baseObjId;

    long getSavedId() {
        return baseObjId > 0 ? baseObjId : Mapper.ownId(this);
    }

    void setSavedId(long id) {
        baseObjId = id;
        Mapper.setOwnId(this, id);
    }

    /**
     * Inserts the row (first saving linked entities that are not saved yet), or, when the object
     * already has a row, writes its fields there. False when a constraint rejects the row.
     */
    public boolean save() {
        long id = getSavedId();
        if (id > 0 && Mapper.update(this, id) > 0) {
            return true;
        }
        return Mapper.insert(this);
    }

    /** Writes this object's fields into the row with the given id; returns the rows changed. */
    public int update(long id) {
        return Mapper.update(this, id);
    }

    /** Deletes this object's row; the object counts as unsaved afterwards. */
    public int delete() {
        long id = getSavedId();
        if (id <= 0) {
            return 0;
        }
        int rows = Mapper.delete(getClass(), "id = ?", String.valueOf(id));
        setSavedId(0);
        return rows;
    }

    /** Updates the rows matching the conditions with this object's fields, or saves it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        long[] ids = Mapper.ids(getClass(), conditions);
        if (ids.length == 0) {
            return save();
        }
        for (long id : ids) {
            Mapper.update(this, id);
        }
        setSavedId(ids[0]);
        return true;
    }
}
