package alsalix.tlmdvrcms;

import java.util.ArrayList;
import java.util.List;

/**
 * A group or a camera device of the DVR server, as the SDK lists them. A node records itself in
 * {@link #nodes} when its details are set, replacing an earlier node of the same id and kind.
 */
public class PlayNode {
    public static final List<PlayNode> nodes = new ArrayList<>();

    public String id;
    /** A device's name; empty for a group. */
    public String name;
    /** A device's group id; a group's name. */
    public String parent;
    public int type;
    public boolean isGroup;
    public boolean online;

    public void setDeviceId(String id, String name, String parent, int type, boolean isGroup) {
        this.id = id;
        this.name = name;
        this.parent = parent;
        this.type = type;
        this.isGroup = isGroup;
        synchronized (nodes) {
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).id.equals(id) && nodes.get(i).isGroup == isGroup) {
                    nodes.set(i, this);
                    return;
                }
            }
            nodes.add(this);
        }
    }

    public void setCarOnline(boolean online) {
        this.online = online;
    }
}
