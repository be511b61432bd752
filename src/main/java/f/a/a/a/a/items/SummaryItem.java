package f.a.a.a.a.items;

/**
 * One row of the usage summary: what the figure is and its formatted value.
 */
public class SummaryItem {

    private final String description;
    private final String value;

    public SummaryItem(String description, String value) {
        this.description = description;
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
