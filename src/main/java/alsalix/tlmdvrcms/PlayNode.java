package alsalix.tlmdvrcms;

import java.util.ArrayList;
import java.util.List;

/** A group or camera device of the DVR server; recorded in nodes (once per id and kind) when set. */
public class PlayNode {
    public static final List<PlayNode> nodes = new ArrayList<>();

    public String id;
    public boolean isGroup;
    public boolean online;

    public void setDeviceId(String id, String name, String parent, int type, boolean isGroup) {
        this.id = id;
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
