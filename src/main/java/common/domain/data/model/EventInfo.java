package common.domain.data.model;

/** An event row of the recharge success dialog: id, cover image url, name and description. */
public class EventInfo {
    public int id;
    public String cover;
    public String name;
    public String desc;
}
