package fragments.HomeVehicle.Database;

import java.io.Serializable;

/** One vehicle group of the account. */
public class GroupTable implements Serializable {
    public String assetGroupID;
    public String groupname;

    @Override
    public String toString() {
        return groupname;
    }
}
