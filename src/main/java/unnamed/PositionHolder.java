package unnamed;

/**
 * Entity holding one int position value that is written to the database.
 */
public class PositionHolder implements DbEntity {
    int position;

    public PositionHolder() {
    }

    public void setPosition(int position)
    {
        this.position = position;
    }
}
