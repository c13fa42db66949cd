package unnamed;

/**
 * Marks a class whose objects are kept as rows of the table named after its simple name.
 */
public interface DbEntity {
}
