package f.a.a.a.a.items;

/**
 * Visual element for call logs and their parent dates.
 *
 * @see DateItem
 */
public abstract class ListItem {
    /**
     * Values returned by getType to tell date headers from general entries.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;

    public abstract int getType();
}
