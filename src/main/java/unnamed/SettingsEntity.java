package unnamed;

/**
 * Key/value row for the settings store; the key has a setter only.
 */
public class SettingsEntity implements DbEntity {
    private String key;
    private String value;

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
