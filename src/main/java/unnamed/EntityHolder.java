package unnamed;

/**
 * This class acts as a wrapper for the objects which needs to be persisted usually used for indicating which objects needs to be used for the where clause for find,update and delete api.
 */
public class EntityHolder {

    /**
     * Wraps an entity so that its non-null fields select rows for find, update and delete.
     */
    DbEntity entity;

    public EntityHolder(DbEntity entity) {
        this.entity = entity;
    }

    /**
     * Method acts as an getter for the object that is stored in the holder class
     * @return Object
     */
    public DbEntity getEntity() {
        return this.entity;
    }
}
